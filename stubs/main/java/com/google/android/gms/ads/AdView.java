package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Mobile Ads banner (no ad service here): a plain View of the banner's size that
 * "loads" each request at once and keeps its lifecycle state.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Keeps the request and tells the listener the ad loaded. */
    public void loadAd(AdRequest request) {
        this.request = request;
        if (adListener != null) {
            adListener.a();
        }
    }

    /** The request last loaded, or null. */
    public AdRequest getRequest() {
        return request;
    }

    /** Destroys the banner. */
    public void a() {
        destroyed = true;
        request = null;
    }

    /** Pauses the banner. */
    public void b() {
        paused = true;
    }

    /** Resumes the banner. */
    public void c() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.b() * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.a() * density), heightMeasureSpec));
    }
}
