/*
 * Stand-in for a root-tools library's shell access (not served by any registry), under the name the
 * cleaner app imports: getShell opens the device's shell (/system/bin/sh) or its superuser shell
 * (/system/xbin/su); add runs each command line there, hands every output line to the command and
 * then calls onFinished. Where the shell binary is missing (as on a host without an Android system)
 * getShell throws, as the library does when no shell or no root is available.
 */
package app.graphics;

import android.util.Log;

import command.CommandOutputBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PaintCache {
    private PaintCache() {
    }

    public static void log(String message) {
        Log.d("RootTools", message);
    }

    public static Shell getShell(boolean root) throws IOException {
        return new Shell(root ? "/system/xbin/su" : "/system/bin/sh");
    }

    /** Commands run to their end inside add, so the wait only checks that this one was run. */
    public static void waitFor(Shell shell, CommandOutputBase command) throws IOException {
        if (shell.last != command) throw new IOException("command was not run in this shell");
    }

    public static final class Shell {
        private final String binary;
        CommandOutputBase last;

        Shell(String binary) throws IOException {
            if (!new File(binary).canExecute()) throw new IOException(binary + " is not available");
            this.binary = binary;
        }

        public void add(CommandOutputBase command) throws IOException {
            for (String line : command.commands) {
                Process process = new ProcessBuilder(binary, "-c", line).redirectErrorStream(true).start();
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String output; (output = out.readLine()) != null; ) command.onLine(command.id, output);
                }
            }
            last = command;
            command.onFinished();
        }
    }
}
