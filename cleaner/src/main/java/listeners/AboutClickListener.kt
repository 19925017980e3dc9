/*
 * Turns a tap on one of AboutFragment's items into an action chosen by kind: going back or opening
 * the data settings through navigation, or starting an outside activity with an intent for a
 * feedback mail, sharing the store link, or a store search. One try block covers every kind, so if
 * no app can handle an intent, the tap only logs a stack trace.
 */
package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.about.AboutFragment

/**
 * AboutFragment's taps: 0 back, 1 feedback (a mail to the developer), 2 share the app's store
 * page, 3 the store's search for more apps, 4 the data settings screen.
 */
class AboutClickListener(val fragment: AboutFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // This is built on every tap, though only kind 2 uses it; the package name makes it point
        // at this app's own store page.
        val storeUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        try {
            // Kinds outside 0 to 4 match no branch and do nothing.
            when (kind) {
                0 -> fragment.findNavController().popBackStack()
                1 -> fragment.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.mail_address)))
                        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.feedback))
                )
                2 -> fragment.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeUrl),
                        context.getString(R.string.share)
                    )
                )
                // Uri.encode escapes spaces and symbols in the app name, so the whole name stays
                // one query value.
                3 -> fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(context.getString(R.string.app_name))))
                )
                4 -> fragment.findNavController().navigate(R.id.aboutDataSettingsFragment)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
