package com.veldarex.veldarex;

/**
 * Ids of the data-binding variables (the data binding compiler makes this class in a real build).
 */
public class BR {
    public static final int _all = 0;
    public static final int mainState = 1;
    public static final int state = 2;

    static final String[] NAMES = {"_all", "mainState", "state"};
}
