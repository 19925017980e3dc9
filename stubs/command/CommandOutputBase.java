package command;

/**
 * Stand-in for a root-shell library's command class (not served by any registry): the command
 * lines to run and a hook that receives each line the command prints. Whatever runs the command
 * in a shell calls onLine once per output line, then onFinished.
 */
public class CommandOutputBase {
    public final String[] commands;
    public final int id;

    public CommandOutputBase(String[] commands) {
        this(commands, 0);
    }

    public CommandOutputBase(String[] commands, int id) {
        this.commands = commands;
        this.id = id;
    }

    public void onLine(int id, String line) {
    }

    public void onFinished() {
    }
}
