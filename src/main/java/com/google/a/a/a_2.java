/*
 * An abstract adapter that creates and owns one AdView and one InterstitialAd for an outside
 * listener and relays their events through two nested listener classes. The two a(...) overloads
 * read the unit id from "pubid" in their first bundle and load a request built by the
 * package-level a(...), with subclasses supplying the extras bundle. a() calls the banner's a()
 * and drops both references. b() and c() forward to the banner only if it exists, while e() calls
 * b.b() unguarded and needs the interstitial overload to have run first.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.internal.client.m;
import com.google.android.gms.c.fa;

import java.util.Date;
import java.util.Set;

@fa
public abstract class a_2 implements com.google.android.gms.ads.c.c, com.google.android.gms.ads.c.e {
    private AdView a;
    private InterstitialAd b;

    /**
     * For cleaning up the banner and interstitials
     */
    @Override
    public void a() {
        if (a != null) {
            a.a();
            a = null;
        }
        if (b != null) {
            b = null;
        }
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.c.d listener, Bundle bundle, AdSize adSize,
            com.google.android.gms.ads.c.a_2 request, Bundle bundle2) {
        a = new AdView(context);
        a.setAdSize(new AdSize(adSize.b(), adSize.a()));
        a.setAdUnitId(bundle.getString("pubid"));
        a.setAdListener(new a_3(this, listener));
        // The callers pass bundle2 before bundle, so the helper receives the outer bundles in
        // swapped parameter order; the same holds at the interstitial call below.
        a.loadAd(a(context, request, bundle2, bundle));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.c.f listener, Bundle bundle,
            com.google.android.gms.ads.c.a_2 request, Bundle bundle2) {
        b = new InterstitialAd(context);
        b.setAdUnitId(bundle.getString("pubid"));
        b.setAdListener(new b(this, listener));
        b.loadAd(a(context, request, bundle2, bundle));
    }

    protected abstract Bundle a(Bundle bundle, Bundle bundle2);

    /**
     * Each optional field is copied only when set: a non-null date, a non-zero gender, each
     * keyword of a non-null set and a non-null location. For e(), -1 leaves the setting out, 1
     * maps to a(true), and any other value, for example 0, maps to a(false). The extras come from
     * the subclass's a(bundle, bundle2) and are keyed by the class com.google.a.a.a.a_2.
     */
    AdRequest a(Context context, com.google.android.gms.ads.c.a_2 request, Bundle bundle, Bundle bundle2) {
        AdRequest.Builder builder = new AdRequest.Builder();
        Date date = request.a();
        if (date != null) {
            builder.setBirthday(date);
        }
        int gender = request.b();
        if (gender != 0) {
            builder.a(gender);
        }
        Set<String> keywords = request.c();
        if (keywords != null) {
            for (String keyword : keywords) {
                builder.a(keyword);
            }
        }
        Location location = request.d();
        if (location != null) {
            builder.setLocation(location);
        }
        if (request.f()) {
            builder.b(m.a().a(context));
        }
        if (request.e() != -1) {
            builder.a(request.e() == 1);
        }
        builder.a(com.google.a.a.a.a_2.class, a(bundle, bundle2));
        return builder.a();
    }

    /**
     * For pausing the banner
     */
    @Override
    public void b() {
        if (a != null) {
            a.b();
        }
    }

    /**
     * For resuming the banner
     */
    @Override
    public void c() {
        if (a != null) {
            a.c();
        }
    }

    @Override
    public View d() {
        return a;
    }

    /**
     * For showing interstitial ads
     */
    @Override
    public void e() {
        b.b();
    }

    /**
     * Forwards interstitial events to the listener with the adapter attached. a() goes to
     * a(adapter), a failure goes to a(adapter, errorCode), b() goes to c(adapter), c() goes to
     * b(adapter), and d() and e() keep their names.
     */
    static final class b extends AdListener
            implements com.google.android.gms.ads.internal.client.a_2 {
        final a_2 a;
        final com.google.android.gms.ads.c.f b;

        public b(a_2 adapter, com.google.android.gms.ads.c.f listener) {
            a = adapter;
            b = listener;
        }

        @Override
        public void a() {
            b.a(a);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            b.a(a, errorCode);
        }

        @Override
        public void b() {
            b.c(a);
        }

        @Override
        public void c() {
            b.b(a);
        }

        @Override
        public void d() {
            b.d(a);
        }

        @Override
        public void e() {
            b.e(a);
        }
    }

    /**
     * Does the same relaying as b for the banner, with the identical method mapping, but targets
     * the banner listener type.
     */
    static final class a_3 extends AdListener
            implements com.google.android.gms.ads.internal.client.a_2 {
        final a_2 a;
        final com.google.android.gms.ads.c.d b;

        public a_3(a_2 adapter, com.google.android.gms.ads.c.d listener) {
            a = adapter;
            b = listener;
        }

        @Override
        public void a() {
            b.a(a);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            b.a(a, errorCode);
        }

        @Override
        public void b() {
            b.c(a);
        }

        @Override
        public void c() {
            b.b(a);
        }

        @Override
        public void d() {
            b.d(a);
        }

        @Override
        public void e() {
            b.e(a);
        }
    }
}
