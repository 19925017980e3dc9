package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.autostart.RestartScheduler

/**
 * Keeps the reminders going: the hourly check that restarts the reminder service, and an alarm at
 * the time the stored push is due ("NOTIFICATION_DELAY" in the "settings" file) that sends the push
 * broadcast the service listens for.
 */
object ReminderScheduler {
    @JvmStatic
    fun scheduleAll(context: Context) {
        RestartScheduler.schedulePeriodicRestart(context)
        val due = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong("NOTIFICATION_DELAY", 0L)
        if (due == 0L) return
        val push = Intent("BIG.PUSH.SSS").setPackage(context.packageName)
        val pending = PendingIntent.getBroadcast(
            context, 0, push, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.set(AlarmManager.RTC_WAKEUP, due, pending)
    }
}
