/*
 * Handles two kinds of click, chosen by kind: 0 forwards a category tap from CategoryAdapter, and
 * any other value acts on a rating dialog. The meaning of subject, owner and extra depends on
 * kind, and each is cast to that kind's type.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.github.saran2020.dragrating.DragRatingView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import app.ui.tasks.FileCategory

class OptionClickListener(
  @JvmField val subject: Any?,
  @JvmField val owner: Any?,
  @JvmField val kind: Int,
  @JvmField val extra: Any?) : android.view.View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> {
      val list: List<*> = subject as List<*>
      val adapter: CategoryAdapter = owner as CategoryAdapter
      val category: FileCategory = extra as FileCategory
      // CategoryAdapter attaches this listener only for non-empty lists, so this check repeats
      // that guard.
      if (!list.isEmpty()) {
          adapter.onCategoryClick.invoke(category)
      }
    }

      else -> {
      val dialog: AlertDialog = owner as AlertDialog
      val activity: MainActivity = extra as MainActivity
          val rating: Float = (subject as DragRatingView).getRating()
          // The rated flag is stored before either branch, whatever the rating.
          activity.getSharedPreferences("alpha_settings", 0).edit().putBoolean("ALREADY_RATED", true).apply()
      // Ratings of 4 or more open the store page built from the URL prefix plus the package name.
      // Lower ratings open an email chooser.
      if (rating >= 4.0F) {
          activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.google_play_url_start) + activity.getPackageName())))
      } else {
        val sendIntent: Intent = Intent("android.intent.action.SEND")
          sendIntent.putExtra("android.intent.extra.EMAIL", arrayOf<String>(activity.getString(R.string.mail_address)))
          sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name_short) + " Feedback")
          sendIntent.putExtra("android.intent.extra.TEXT", "")
        val selector: Intent = Intent("android.intent.action.SENDTO")
          selector.setData(Uri.parse("mailto:"))
          // The mailto selector limits the chooser to email apps, while the SEND intent carries
          // the address, subject and empty body.
          sendIntent.setSelector(selector)
          activity.startActivity(Intent.createChooser(sendIntent, "Send email..."))
      }

          dialog.dismiss()
    }
    }
  }
    }
