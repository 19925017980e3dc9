package com.vungle.ads

/**
 * The private constructor and empty body mean nothing outside the class can create an instance.
 */
public class G_2 private constructor() {
}
