/*
 * Receives command output one line at a time and sends each line either into a string list or to a
 * callback, depending on kind, before the base class handles it.
 */
package app.shell

import app.sensor.CallbackForwarder
import command.CommandOutputBase
import helpers.checkLine

class CommandOutputCollector : CommandOutputBase {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * The stream constructor fixes kind at 2, so its lines always go to the callback branch.
     */
    constructor(stream: CallbackForwarder, routes: Array<String>) : super(routes) {
        kind = 2
        target = stream
    }

    constructor(routes: Array<String>, out: ArrayList<String>, kind: Int) : super(routes, 0) {
        this.kind = kind
        target = out
    }

    // Kinds 0 and 1 collect each line into a list; any other kind hands it to a callback.
    @Suppress("UNCHECKED_CAST")
    override fun onLine(pid: Int, line: String) {
        when (kind) {
            0, 1 -> {
                checkLine(line)
                val list = target as MutableList<String>
                list.add(line)
            }

            else -> (target as (Any?) -> Any?).invoke(line)

        }
        super.onLine(pid, line)
    }
}
