package app.applock

import android.content.Context
import android.content.DialogInterface
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import appcontext.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
            val context = ContextProvider.context()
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
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                LockAllAppsAction(fragment, null).invokeSuspend(Unit)
                // The list is reloaded once every app is written.
                fragment.loadApps()
            }
        }
    }
}
