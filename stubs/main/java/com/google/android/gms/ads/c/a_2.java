package com.google.android.gms.ads.c;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/**
 * Stand-in for the mediation request handed to an adapter: what the publisher asked for.
 */
public interface a_2 {
    /** The birthday, or null. */
    Date a();

    /** The gender, 0 when unknown. */
    int b();

    /** The keywords, or null. */
    Set<String> c();

    /** The location, or null. */
    Location d();

    /** Child-directed treatment: 1 yes, 0 no, -1 unspecified. */
    int e();

    /** Whether this is a test request. */
    boolean f();
}
