package com.google.android.gms.ads.c;

/**
 * Stand-in for the listener of a mediation interstitial adapter.
 */
public interface f {
    /** Loaded. */
    void a(e adapter);

    /** Failed to load. */
    void a(e adapter, int errorCode);

    /** Opened. */
    void b(e adapter);

    /** Closed. */
    void c(e adapter);

    /** Left the application. */
    void d(e adapter);

    /** Clicked. */
    void e(e adapter);
}
