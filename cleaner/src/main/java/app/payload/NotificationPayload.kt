package app.payload

import android.content.Intent
import com.ixrerex.solarcleaner.R

/** One reminder push: its texts, the intent its tap opens, its two layouts, icon and colour. */
data class NotificationPayload(
    val title: String,
    val contentText: String,
    val intent: Intent,
    val smallLayoutId: Int,
    val largeLayoutId: Int,
    val smallIcon: Int = R.drawable.ic_launcher_round,
    val colorRes: Int = 0
)
