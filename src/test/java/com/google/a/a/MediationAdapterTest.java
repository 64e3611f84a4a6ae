/*
 * Checks the adapter from com.google.a.a.a, whose a(Bundle, Bundle) returns the network extras it
 * is given, against a mocked request. The constructor fixes the request's values. Each test loads
 * a banner or an interstitial, or builds a request directly, then checks the request sent or the
 * listener calls. The last test drives the two event forwarders by hand and checks which listener
 * call each event becomes.
 */
package com.google.a.a;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c.d;
import com.google.android.gms.ads.c.f;
import com.google.android.gms.ads.internal.client.m;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This subclass returns the network extras as given, which is why the sent request's extras
     * for this class are the very same Bundle.
     */
    private final a_2 adapter = new com.google.a.a.a.a_2();
    private final Bundle server = new Bundle();
    private final Bundle extras = new Bundle();
    private final com.google.android.gms.ads.c.a_2 request = mock(com.google.android.gms.ads.c.a_2.class);
    private final Location location = new Location("gps");

    public MediationAdapterTest() {
        // The "pubid" server value is expected to become the banner's ad unit id.
        server.putString("pubid", "unit-1");
        when(request.a()).thenReturn(new Date(0));
        when(request.b()).thenReturn(2);
        when(request.c()).thenReturn(new LinkedHashSet<>(Arrays.asList("games", "birds")));
        when(request.d()).thenReturn(location);
        when(request.e()).thenReturn(1);
        // The mocked values are the epoch date, 2, two keywords in order, a GPS location, 1 and
        // true, and the banner test expects each of them in the sent request.
        when(request.f()).thenReturn(true);
    }

    @Test
    public void bannerLoadsWithTheRequestsValuesAndFollowsPauseResumeDestroy() {
        d listener = mock(d.class);
        adapter.a(context, listener, server, new AdSize(300, 250), request, extras);
        AdView banner = (AdView) adapter.d();
        assertEquals("unit-1", banner.getAdUnitId());
        // The size's two getters are expected to give back 300 and 250.
        assertEquals(300, banner.getAdSize().b());
        assertEquals(250, banner.getAdSize().a());
        AdRequest sent = banner.getRequest();
        assertEquals(new Date(0), sent.birthday);
        assertEquals(2, sent.gender);
        // A LinkedHashSet keeps the keywords in insertion order, so the string form is stable.
        assertEquals("[games, birds]", sent.keywords.toString());
        assertSame(location, sent.location);
        // e() returning 1 gives TRUE here. The next test shows that 0 gives FALSE and -1 leaves
        // the value null.
        assertEquals(Boolean.TRUE, sent.childDirected);
        assertTrue(sent.testDevices.contains(m.a().a(context)));
        assertSame(extras, sent.networkExtras.get(com.google.a.a.a.a_2.class));
        verify(listener).a(adapter);

        // Pause, resume and destroy reach the banner view. After destroy the adapter hands back
        // null, and a second destroy call must finish without an exception.
        adapter.b();
        assertTrue(banner.isPaused());
        adapter.c();
        assertFalse(banner.isPaused());
        adapter.a();
        assertTrue(banner.isDestroyed());
        assertNull(adapter.d());
        adapter.a();
    }

    @Test
    public void unsetRequestValuesAreLeftOut() {
        // A bare Mockito mock returns null, 0, false or an empty set, so nothing is set except
        // what e() is stubbed to return.
        com.google.android.gms.ads.c.a_2 empty = mock(com.google.android.gms.ads.c.a_2.class);
        when(empty.e()).thenReturn(-1);
        AdRequest sent = adapter.a(context, empty, extras, server);
        assertNull(sent.birthday);
        assertEquals(0, sent.gender);
        // With f() left false by the mock, the test device set stays empty, unlike the banner test
        // where f() returns true.
        assertTrue(sent.keywords.isEmpty() && sent.testDevices.isEmpty());
        assertNull(sent.location);
        assertNull(sent.childDirected);
        when(empty.e()).thenReturn(0);
        assertEquals(Boolean.FALSE, adapter.a(context, empty, extras, server).childDirected);
    }

    @Test
    public void interstitialLoadsAndShowsWithItsEventsForwarded() {
        f listener = mock(f.class);
        adapter.a(context, listener, server, request, extras);
        verify(listener).a(adapter);
        // Showing the interstitial is expected to make the listener receive b and c once each.
        adapter.e();
        verify(listener).b(adapter);
        verify(listener).c(adapter);
    }

    @Test
    public void forwardersPassEachEventOnWithTheAdapterClosedAndOpenedCrossed() {
        d banner = mock(d.class);
        a_2.a_3 bannerEvents = new a_2.a_3(adapter, banner);
        // On the banner forwarder, b() reaches c(adapter) and c() reaches b(adapter). Failure code
        // 3, d() and e() pass straight through.
        bannerEvents.onAdFailedToLoad(3);
        bannerEvents.b();
        bannerEvents.c();
        bannerEvents.d();
        bannerEvents.e();
        verify(banner).a(adapter, 3);
        verify(banner).c(adapter);
        verify(banner).b(adapter);
        verify(banner).d(adapter);
        verify(banner).e(adapter);

        f interstitial = mock(f.class);
        a_2.b interstitialEvents = new a_2.b(adapter, interstitial);
        // The interstitial forwarder passes a(), the failure, d() and e() on one to one. It sends
        // b() to c(adapter) and never calls b(adapter).
        interstitialEvents.a();
        interstitialEvents.onAdFailedToLoad(3);
        interstitialEvents.b();
        interstitialEvents.d();
        interstitialEvents.e();
        verify(interstitial).a(adapter);
        verify(interstitial).a(adapter, 3);
        verify(interstitial).c(adapter);
        verify(interstitial, never()).b(adapter);
        verify(interstitial).d(adapter);
        verify(interstitial).e(adapter);
    }
}
