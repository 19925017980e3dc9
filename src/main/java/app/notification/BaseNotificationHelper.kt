package app.notification

import app.payload.NotificationPayload
import prefs.PreferenceStore
import app.applock.callbacks.MultiCallback
import app.model.LockTarget
import app.model.SensorType
import app.sensor.sensorIconRes
import app.sensor.sensorNameRes
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.ui.MainActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.util.concurrent.ThreadLocalRandom

abstract class BaseNotificationHelper(val context: Context) {
  var notificationBuilder: NotificationCompat.Builder? = null
  var screenReceiver: NotificationReceiver? = null
  var packageReceiver: NotificationReceiver? = null
  var listener: MultiCallback? = null
  val channelId = "core_cleaner"
  var screenOn = true

  /** init block with Build.VERSION.SDK_INT >= 26+ channel creation */
  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel =
          NotificationChannel(
                  "core_cleaner",
                  channelId,
                  NotificationManager.IMPORTANCE_HIGH,
              )
              .apply {
                setShowBadge(true)
                setSound(null, null)
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    setAllowBubbles(true)
              }
      val notificationManager =
          context.getSystemService(NotificationManager::class.java)
      notificationManager?.createNotificationChannel(channel)
    }
  }

  /**
   * showNotification: Builds & displays the actual notification.
   *
   * - We generate a random notification ID and cancel an earlier notification with the same action
   * - We override bigView & smallView icon, title, message and button based on the intent's action
   * - We set up priority, category, style, etc.
   * - Then finally call notify(...) with the built notification
   */
  fun showNotification(data: NotificationPayload, immediate: Boolean) {
    val notificationId = ThreadLocalRandom.current().nextInt(10, 9999)
    data.intent.putExtra("notificationId", notificationId)

    val service = (this as ServiceHelper).service as NotificationService
    Log.w("ATG", "prepareRemoteViews:")
    // Cancel previously displayed notification with the same action
    service.entries[data.intent.action]?.let { existingNotificationId ->
      service.helper?.let { helper ->
        (helper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(existingNotificationId as Int)
      }
      service.entries.remove(data.intent.action)
    }

    val remoteViews =
        RemoteViews(service.packageName, data.smallLayoutId) // Small view layout
    val collapsedRemoteViews =
        RemoteViews(service.packageName, data.largeLayoutId) // Bigger view layout

    // The payload's own title and text; the known prompts below put theirs over them.
    remoteViews.setTextViewText(R.id.f_title, data.title)
    collapsedRemoteViews.setTextViewText(R.id.f_title, data.title)
    remoteViews.setTextViewText(R.id.f_message, data.contentText)
    collapsedRemoteViews.setTextViewText(R.id.f_message, data.contentText)

    // Customize notification views based on action and package name
    val packageName = data.intent.getStringExtra("packageName")
    val sensorType: SensorType? =
        when (data.intent.action) {
          "SENSORS" ->
              SensorType.valueOf(data.intent.getStringExtra("sensor") ?: "").apply {
                remoteViews.setImageViewResource(
                    R.id.f_icon,
                    sensorIconRes(this),
                )
                collapsedRemoteViews.setImageViewResource(
                    R.id.f_icon,
                    sensorIconRes(this),
                )
                remoteViews.setTextViewText(
                    R.id.f_title,
                    service.getString(
                        R.string.temperature_increased_up_to,
                        service.getString(sensorNameRes(this)),
                    ),
                )
                collapsedRemoteViews.setTextViewText(
                    R.id.f_title,
                    service.getString(
                        R.string.temperature_increased_up_to,
                        service.getString(sensorNameRes(this)),
                    ),
                )
                remoteViews.setTextViewText(
                    R.id.f_action,
                    service.getString(R.string.tap_to_fix_and_return_to_normal),
                )
                collapsedRemoteViews.setTextViewText(
                    R.id.f_action,
                    service.getString(R.string.tap_to_fix_and_return_to_normal),
                )
              }

          else -> null
        }
    if ((data.intent.action == "JUNK" || data.intent.action == null) && packageName == null) {
      data.intent.action = "JUNK"
      remoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_launcher_round,
      ) // Use the app's icon
      collapsedRemoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_launcher_round,
      ) // Use the app's icon
      val nameValue = service.getString(R.string.significant_garbage_detected)

      remoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.system_lock),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.system_lock),
      )
      remoteViews.setTextViewText(
          R.id.f_message,
          nameValue,
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_message,
          nameValue,
      )

      remoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.system_lock),
      )

      remoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.tap_to_see_details_and_resolve_it_now),
      )

      collapsedRemoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.tap_to_see_details_and_resolve_it_now),
      )
    }
    if (data.intent.action == "DUPLICATE_PHOTO") {
      remoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_launcher_round,
      ) // Use the app's icon
      collapsedRemoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_launcher_round,
      ) // Use the app's icon

      remoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.duplicate_photos_detected),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.duplicate_photos_detected),
      )
      remoteViews.setTextViewText(
          R.id.f_message,
          service.getString(R.string.you_can_free_up_storage_by_deleting_them),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_message,
          service.getString(R.string.you_can_free_up_storage_by_deleting_them),
      )

      remoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.tap_to_view_and_remove_them),
      )

      collapsedRemoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.tap_to_view_and_remove_them),
      )
    }
    if (data.intent.action == "APP_LOCK") {
      remoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_antivirus_red,
      )
      collapsedRemoteViews.setImageViewResource(
          R.id.f_icon,
          R.drawable.ic_antivirus_red,
      )

      remoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.this_app_is_not_protected),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_title,
          service.getString(R.string.this_app_is_not_protected),
      )
      remoteViews.setTextViewText(
          R.id.f_message,
          service.getString(R.string.your_apps_are_unprotected),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_message,
          service.getString(R.string.your_apps_are_unprotected),
      )
      remoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.app_lock_action),
      )
      collapsedRemoteViews.setTextViewText(
          R.id.f_action,
          service.getString(R.string.app_lock_action),
      )
    }

    remoteViews.setOnClickPendingIntent(
        R.id.f_action,
        service.createPendingIntent(data.intent),
    )

    // large view
    collapsedRemoteViews.setOnClickPendingIntent(
        R.id.f_action,
        service.createPendingIntent(data.intent),
    )

    // Throws if the action is not one of the known push types
    LockTarget.valueOf(data.intent.action ?: "SENSORS")
    val smallChannelId = channelId
    // Create notification builder

    notificationBuilder =
        NotificationCompat.Builder(context, smallChannelId)
            .setSmallIcon(android.R.drawable.ic_notification_overlay)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_CALL)
    notificationBuilder?.setGroup("CUSTOM")
    notificationBuilder?.setGroupSummary(true)
    notificationBuilder?.setSmallIcon(data.smallIcon)

    notificationBuilder?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())
    notificationBuilder?.setCustomContentView(remoteViews)
    notificationBuilder?.setCustomHeadsUpContentView(remoteViews)
    notificationBuilder?.setCustomBigContentView(collapsedRemoteViews)
    notificationBuilder?.setAutoCancel(false)
    notificationBuilder?.setAllowSystemGeneratedContextualActions(
        false,
    )
    data.colorRes.let { colorRes ->
      if (colorRes != 0) {
        notificationBuilder?.setColorized(true)
        notificationBuilder?.setColor(context.getColor(colorRes))
      }
    }
    notificationBuilder?.setDefaults(Notification.DEFAULT_SOUND)
    notificationBuilder?.setPriority(NotificationCompat.PRIORITY_HIGH)
    notificationBuilder?.setCategory(Notification.CATEGORY_CALL)
    notificationBuilder?.setStyle(NotificationCompat.DecoratedCustomViewStyle())

    // Notification click action intent
    val clickIntent =
        PendingIntent.getActivity(
            context,
            0,
            data.intent,
            PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT,
        )
    notificationBuilder?.setContentIntent(clickIntent)

    // Build the notification
    val notification = notificationBuilder!!.build()

    // Show notification
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .notify(notificationId, notification)
    val key =
        if (!immediate) {
          data.intent.action.toString() + "$" + "$" + "$"
        } else {
          data.intent.action
        }
    listener?.putNotificationCount(
        key ?: "",
        notificationId,
        data,
    )
  }

  fun delayNotification(data: NotificationPayload) {
    (this as ServiceHelper).service.delayedPayload = data
    val delayTimeMillis = 4 * 60 * 60 * 1000L // 4 hours in milliseconds
    val triggerTime = System.currentTimeMillis() + delayTimeMillis

    val sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    sharedPref.edit().putLong("NOTIFICATION_DELAY", triggerTime).apply()
  }

  fun showDelayedPush() {
    val currentTime = System.currentTimeMillis()
    val delay =
        context
            .getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getLong("NOTIFICATION_DELAY", 0L)

    // Check if the delay has passed
    if (currentTime >= delay &&
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong(
            "NOTIFICATION_DELAY",
            0L,
        ) != 0L
    ) {
      val screenOn = this.screenOn
      val data = (this as ServiceHelper).service.delayedPayload

      Log.w("BaseNotificationHelper", "showDelayedPush: ${this.screenOn} $data")
      if (screenOn) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putLong("NOTIFICATION_DELAY", 0L)
            .apply() // Reset the delay
        data?.let {
          // Show the delayed push
          showNotification(it, false)
        }
      }
    }
  }

  companion object {
    fun onReceiveBroadcast(instance: BaseNotificationHelper, intent: Intent) {
      Log.w("BaseNotificationHelper", "onReceiveBroadcast: ${intent.action}")
      val service = (instance as ServiceHelper).service as NotificationService
      if (service.active) {
        when (intent.action) {
          Intent.ACTION_PACKAGE_REMOVED -> {
            // At most one push per 4 hours, and only while the screen is on
            val showFlag =
                service.helper?.screenOn != false &&
                    !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) &&
                    run {
                      val currentPackageName = Intent.ACTION_PACKAGE_REMOVED
                      val lastPushTime =
                          PreferenceStore.getLong(
                              service,
                              "last_$currentPackageName",
                          )
                      val fourHoursInMillis = 4 * 60 * 60 * 1000L
                      val timeDifference = System.currentTimeMillis() - lastPushTime

                      if (timeDifference > fourHoursInMillis) {
                        PreferenceStore.putLong(
                            service,
                            "last_$currentPackageName",
                            System.currentTimeMillis(),
                        )
                        true
                      } else {
                        false
                      }
                    }
            if (showFlag == true) {
              service.helper?.let { helper ->
                val packageName = intent.getData()?.schemeSpecificPart ?: ""
                helper.showNotification(
                    NotificationPayload(
                        title = service.getString(R.string.removed, packageName),
                        contentText = service.getString(R.string.app_removed_message),
                        intent =
                            Intent(service, MainActivity::class.java)
                                .apply {
                                  action = "JUNK"
                                  putExtra(
                                      "packageName",
                                      packageName,
                                  )
                                },
                        smallLayoutId = R.layout.junk_push_layout,
                        largeLayoutId = R.layout.junk_push_large_layout,
                    ),
                    true,
                )
              }
            }
          }
        }
      }
      when (intent.action) {
        "SMALL.PUSH.SSS" -> instance.showDelayedPush()
        "CUSTOM.PUSH.SSS" -> instance.showDelayedPush()
        "OVERLAY.PUSH.SSS" -> instance.showDelayedPush()
        "BIG.PUSH.SSS" -> instance.showDelayedPush()
        Intent.ACTION_BATTERY_OKAY -> {
          Log.w("BaseNotificationHelper", "onReceiveBroadcast: ${intent.action}")
        }

        Intent.ACTION_BATTERY_CHANGED -> {
          Log.w("BaseNotificationHelper", "onReceiveBroadcast: ${intent.action}")
        }

        Intent.ACTION_BATTERY_LOW -> {
          Log.w("BaseNotificationHelper", "onReceiveBroadcast: ${intent.action}")
        }

        Intent.ACTION_SCREEN_OFF -> {
          instance.screenOn = false
        }

        Intent.ACTION_USER_PRESENT -> {
          instance.screenOn = true
          Handler(Looper.getMainLooper()).postDelayed(
              {
                (PreferenceStore.getBoolean(
                    "DuplicateCompleted",
                    context = instance.context,
                ) ==
                    true)
                    .let {
                      if (it) {
                        Log.d("NotificationIntegration", "Duplicate completed")
                      } else {
                        Log.d(
                            "NotificationIntegration",
                            "Duplicate not completed",
                        )
                      }
                    }
              },
              2500,
          ) // delay for 2.5 seconds
        }
      }
    }
  }
}
