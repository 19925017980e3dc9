package activities;

import o6.a_2;

/**
 * App-wide fallback for the ad the welcome screen shows when it is left, used when the host
 * activity holds none.
 */
public class ConsentFormHolder {
    public static a_2 consentForm;
}
