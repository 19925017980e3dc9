/*
 * Starts NotificationService whenever this receiver gets any broadcast, unless the activity
 * manager already lists it as running. The intent's action is never checked.
 */
package com.ixrerex.solarcleaner.notification

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the loop below sets this. With a context present and no matching entry it stays
        // false, and the service is started.
        var isRunning = false
        context?.let {
            for (forgroundService in (it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(Integer.MAX_VALUE)) {
                // Matches by fully qualified class name, so only this exact service class counts
                // as running.
                if (NotificationService::class.java.name == forgroundService.service.className) {
                    isRunning = true
                    break
                }
            }

            if (!isRunning) {
                    val serviceIntent = Intent(context, NotificationService::class.java)
                    try {
                        // Caught so a refused start only logs instead of crashing the receiver.
                        context.startService(serviceIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        }
    }
}
