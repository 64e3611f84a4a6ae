package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads interstitial (no ad service here): a request "loads" at once, and
 * the ad stays loaded until shown; showing it opens and closes it.
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        if (adListener != null) {
            adListener.a();
        }
    }

    /** The request of the loaded ad, or null when none is loaded. */
    public AdRequest getRequest() {
        return request;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return request != null;
    }

    /** Shows the loaded ad: it opens, is closed, and is used up. */
    public void b() {
        if (request == null) {
            return;
        }
        request = null;
        if (adListener != null) {
            adListener.c();
            adListener.b();
        }
    }
}
