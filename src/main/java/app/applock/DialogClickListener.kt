package app.applock

import android.content.Context
import android.content.DialogInterface
import A5.G_2
import A5.P_2
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import core.AppContextProvider

/**
 * Positive-button handler for the select-all and unselect-all prompts.
 */
class DialogClickListener(
    val fragment: AppLockAppListFragment,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // kind 0 clears the saved app selection, otherwise all apps are locked in the background
        if (kind == 0) {
            val context = AppContextProvider.applicationContext()
            val prefs = context.getSharedPreferences(
                "Apps",
                Context.MODE_PRIVATE
            )
            val editor = prefs.edit()
            // Clearing the whole "Apps" file drops every saved entry, not just one app's.
            editor.clear()
            editor.apply()
            fragment.loadApps()
        } else {
            val scope = G_2.a(P_2.b)
            G_2.v(
                scope,
                null,
                0,
                LockAllAppsAction(fragment, null),
                3
            ).start()
            // loadApps is called as soon as start() returns and does not wait on the job here.
            fragment.loadApps()
        }
    }
}
