package app.command

import app.sensor.NotificationState

/** A root-shell request that hears each output line (onOutput) and the end of the run (onFinished). */
open class ShellCommand(commands: Array<String>) : NotificationState(commands) {
    override fun onLine(id: Int, line: String) = onOutput(id, line)

    open fun onOutput(id: Int, line: String) {}
}
