/*
 * Hands out a non-null token once; every later call gets null.
 */
package app.animation;

public final class OneShotFlag {
	public boolean consumed;

	public final Object tryAcquire() {
		if (consumed) return null;
		consumed = true;
		return Boolean.TRUE;
	}
}
