package app.notification

/** The reminder service's receiver for screen, push and package broadcasts. */
class ScreenReceiver(val kind: Int) : NotificationReceiver()
