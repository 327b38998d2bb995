/*
 * Holds the name of the last screen, which Result's back handling reads.
 */
package com.android.faap.faragamara;

public class State {
    State(){}
    public static String lastActivity="MainActivity";
}
