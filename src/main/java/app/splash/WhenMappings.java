package app.splash;

import app.model.LockTarget;

/**
 * Switch table for LockTarget (the home cards). The index is the ordinal and the value is the case label. Unset ordinals
 * stay 0, which matches no case.
 */
public abstract class WhenMappings {
	public static final int[] $EnumSwitchMapping$0;

	// Maps enum ordinals to switch case labels.
	static {
		int[] mapping = new int[LockTarget.values().length];
		try {
			mapping[3] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[4] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[0] = 4;
		} catch (NoSuchFieldError e) {}
		$EnumSwitchMapping$0 = mapping;
	}
}
