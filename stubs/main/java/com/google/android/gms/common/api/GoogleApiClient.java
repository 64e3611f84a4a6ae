package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play services client (no Play Games server here): it keeps, on this device,
 * the best score submitted to each leaderboard and the achievements unlocked.
 */
public final class GoogleApiClient {
    public final Map<String, Long> scores = new HashMap<String, Long>();
    public final Set<String> achievements = new LinkedHashSet<String>();
}
