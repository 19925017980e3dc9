package app.sensor

import command.CommandOutputBase

/** One root-shell request: the command lines to run as the superuser. */
open class NotificationState(commands: Array<String>) : CommandOutputBase(commands)
