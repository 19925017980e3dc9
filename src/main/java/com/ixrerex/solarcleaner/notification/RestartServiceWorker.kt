/*
 * Runs as a WorkManager job that starts NotificationService when the activity manager doesn't list
 * it among running services. It reports success in every case, even when the check or the start
 * throws.
 */
package com.ixrerex.solarcleaner.notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

class RestartServiceWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        val ctx = applicationContext

        // If the lookup throws, this stays false and a start is tried anyway.
        var isServiceRunning = false
        try {
            val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val services = am.getRunningServices(Integer.MAX_VALUE)

            // Use standard service check to see if your service is alive
            isServiceRunning = services.any { serviceInfo ->
                serviceInfo.service.className == NotificationService::class.java.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isServiceRunning) {
            try {
                ctx.startService(Intent(applicationContext, NotificationService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Success is returned even after a failed start, so WorkManager doesn't retry this run.
        return Result.success()
    }
}
