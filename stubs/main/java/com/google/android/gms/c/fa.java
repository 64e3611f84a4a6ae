package com.google.android.gms.c;

/**
 * Stand-in for the marker annotation of Play services classes.
 */
public @interface fa {
}
