package app.sensor

/** One root-shell request: the command lines to run as the superuser. */
open class NotificationState(val commands: Array<String>)
