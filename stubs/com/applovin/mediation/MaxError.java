// Stand-in for the AppLovin SDK's MaxError: the error a failed load reports (no fill here).
package com.applovin.mediation;

public final class MaxError {

    /** The code a load gets when no ad is available. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
