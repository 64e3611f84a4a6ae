package com.google.android.gms.ads.c;

/**
 * Stand-in for the listener of a mediation banner adapter.
 */
public interface d {
    /** Loaded. */
    void a(c adapter);

    /** Failed to load. */
    void a(c adapter, int errorCode);

    /** Opened. */
    void b(c adapter);

    /** Closed. */
    void c(c adapter);

    /** Left the application. */
    void d(c adapter);

    /** Clicked. */
    void e(c adapter);
}
