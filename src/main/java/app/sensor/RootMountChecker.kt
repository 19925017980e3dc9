/*
 * Gathers a shell command's output lines, then picks the mount point that is the longest prefix of
 * devicePath. If its options contain rw, resultCallback gets null. If they contain ro, a remount
 * command is scheduled and its output is forwarded as strings to resultCallback.
 */
package app.sensor

import app.applock.callbacks.MultiCallback
import app.command.ShellCommand
import app.mount.MountResultCallback
import app.shell.CommandOutputCollector

class RootMountChecker(
    val lines: ArrayList<String>,
    val devicePath: String,
    val resultCallback: MountResultCallback,
    val executor: MultiCallback,
    ss: Array<String>
) : ShellCommand(ss) {
    override fun onFinished() {
        var maxLength = 0
        var path: String = ""
        var permissions: String? = null
        var entry: List<String>
        for (line in lines) {
            // Each line needs at least six space-separated fields: the third is taken as the mount
            // point and the sixth as its options. Shorter lines throw IndexOutOfBoundsException.
            entry = line.split(" ").filter { it.isNotEmpty() }
            val mountPath = entry[2]

            // Uses prefix matching and keeps the longest match. For devicePath
            // "/storage/emulated/0", the mount points "/" and "/storage" both match, and
            // "/storage" wins.
            if (devicePath.startsWith(mountPath) && mountPath.length > maxLength) {
                maxLength = mountPath.length
                path = mountPath
                permissions = entry[5]
            }
        }


        // If no mount point matched, or neither rw nor ro appears in its options, no callback is
        // made.
        if (maxLength > 0 && permissions != null) {
            if (permissions.contains("rw")) {
                resultCallback.invoke(null)
            } else if (permissions.contains("ro")) {
                val command = "mount -o rw,remount $path"
                val params = arrayOf(command)

                val callbackForwarder = CallbackForwarder(resultCallback, 0)

                executor.scheduleLoad(
                    CommandOutputCollector(callbackForwarder,
                        params
                    )
                )
            }
        }
    }


    override fun onOutput(i1: Int, line: String) {
        lines.add(line)
        super.onOutput(i1, line)
    }
}
