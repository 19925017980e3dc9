package app.shell

import command.CommandOutputBase

/** `stat DIR/su`: when the output names the file, DIR goes into [found]. */
class StatCommand(commands: Array<String>, val found: ArrayList<String>, val dir: String) : CommandOutputBase(commands) {
    override fun onLine(id: Int, line: String) {
        if (line.contains("File: ") && line.contains("su")) found.add(dir)
        super.onLine(id, line)
    }
}
