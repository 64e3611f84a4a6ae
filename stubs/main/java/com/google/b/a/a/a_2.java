package com.google.b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sign-in helper (no sign-in service here). Signed out until a sign-in
 * starts: it opens the sign-in screen for a result, and that result signs the player in or not,
 * and tells the listener. Stop signs out.
 */
public class a_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
    public static final int RC_SIGN_IN = 9001;
    private static final String TAG = "GameHelper";

    /** Told how a sign-in ended: o() failed, p() signed in. */
    public interface a_3 {
        void o();

        void p();
    }

    private final GoogleApiClient client = new GoogleApiClient();
    private Activity activity;
    private a_3 listener;
    private boolean debugLog;
    private boolean connectOnStart = true;
    private boolean connecting;
    private boolean signedIn;

    public a_2(Activity activity, int clients) {
        this.activity = activity;
    }

    /** Turns debug logging on or off. */
    public void c(boolean enabled) {
        debugLog = enabled;
    }

    /** Whether start begins a sign-in. */
    public void a(boolean connect) {
        connectOnStart = connect;
    }

    /** Sets up the helper with its listener. */
    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** The activity started. */
    public void a(Activity activity) {
        this.activity = activity;
        log("onStart");
        if (connectOnStart) {
            f();
        }
    }

    /** The activity stopped: signs out. */
    public void e() {
        log("onStop");
        connecting = false;
        signedIn = false;
    }

    /** An activity result: the sign-in screen's says whether the player signed in. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || !connecting) {
            return;
        }
        connecting = false;
        signedIn = resultCode == Activity.RESULT_OK;
        log("sign-in result " + resultCode);
        if (signedIn) {
            listener.p();
        } else {
            listener.o();
        }
    }

    /** The client. */
    public GoogleApiClient b() {
        return client;
    }

    /** Whether the player is signed in. */
    public boolean c() {
        return signedIn;
    }

    /** Whether a sign-in is under way. */
    public boolean d() {
        return connecting;
    }

    /** Begins a sign-in the player asked for. */
    public void f() {
        if (signedIn || connecting) {
            return;
        }
        log("sign-in");
        connecting = true;
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
    }

    private void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
