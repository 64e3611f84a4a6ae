package com.google.android.gms.ads.c;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the mediation interstitial adapter type.
 */
public interface e {
    /** Destroys. */
    void a();

    /** Pauses. */
    void b();

    /** Resumes. */
    void c();

    /** Shows the interstitial. */
    void e();

    /** Requests an interstitial; the server parameters come in the first bundle, the extras last. */
    void a(Context context, f listener, Bundle serverParameters, a_2 request, Bundle extras);
}
