package com.google.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for the concrete mediation adapter: the network extras it is given are the extras of
 * the request it builds.
 */
public final class a_2 extends com.google.a.a.a_2 {
    @Override
    protected Bundle a(Bundle networkExtras, Bundle serverParameters) {
        return networkExtras;
    }
}
