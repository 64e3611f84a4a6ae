package com.google.android.gms.ads.c;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the mediation banner adapter type.
 */
public interface c {
    /** Destroys. */
    void a();

    /** Pauses. */
    void b();

    /** Resumes. */
    void c();

    /** The banner view. */
    View d();

    /** Requests a banner; the server parameters come in the first bundle, the extras last. */
    void a(Context context, d listener, Bundle serverParameters, AdSize adSize, a_2 request, Bundle extras);
}
