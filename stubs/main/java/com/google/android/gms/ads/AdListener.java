package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads listener (no ad service here): each event is an empty hook.
 * a() loaded, onAdFailedToLoad failed, b() closed, c() opened, d() left the application.
 */
public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
