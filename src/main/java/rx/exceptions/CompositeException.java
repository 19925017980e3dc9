/*
 * RuntimeException whose getMessage returns null. getCause and every printStackTrace overload end
 * with throw null, so callers reaching them receive a NullPointerException.
 */
package rx.exceptions;

import app.paint.PaintHolder;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

public final class CompositeException extends RuntimeException {

	@Override
	public final String getMessage() {
		return null;
	}

	@Override
	public final synchronized Throwable getCause() {
		PaintHolder h = new PaintHolder(2);
		Set<Throwable> seenCauses = new HashSet<Throwable>();
		throw null;
	}

	@Override
	public final void printStackTrace() {
		// Goes to the PrintStream overload with System.err, which throws before the next line
		// runs.
		printStackTrace(System.err);
		throw null;
	}

	@Override
	public final void printStackTrace(PrintStream s) {
		StringBuilder message = new StringBuilder(128);
		// Adds this exception's toString, then one tab-indented "at" line per stack frame, each
		// ending with a newline.
		message.append(this).append('\n');
		for (StackTraceElement stackTraceElement : getStackTrace()) {
			message.append("\tat ").append(stackTraceElement).append('\n');
		}
		throw null;
	}

	@Override
	public final void printStackTrace(PrintWriter w) {
		StringBuilder message = new StringBuilder(128);
		message.append(this).append('\n');
		for (StackTraceElement stackTraceElement : getStackTrace()) {
			message.append("\tat ").append(stackTraceElement).append('\n');
		}
		throw null;
	}
}
