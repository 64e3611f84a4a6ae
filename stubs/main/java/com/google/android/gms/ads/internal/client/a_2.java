package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for the ad click listener type.
 */
public interface a_2 {
    /** Clicked. */
    void e();
}
