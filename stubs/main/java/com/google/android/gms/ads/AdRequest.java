/*
 * Builder accumulates fields, keywords, test device ids and per-adapter extras, and its a() passes
 * itself to the private constructor, which copies the sets and the map into unmodifiable
 * snapshots, so builder calls made after a build do not change an AdRequest already built.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Mobile Ads request: holds what its Builder was given, and nothing is sent.
 */
public final class AdRequest {
    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final Set<String> testDevices;
    /** Null when the builder was not told either way. */
    public final Boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        birthday = builder.birthday;
        gender = builder.gender;
        keywords = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.keywords));
        location = builder.location;
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
        childDirected = builder.childDirected;
        networkExtras = Collections.unmodifiableMap(new HashMap<Class<?>, Bundle>(builder.networkExtras));
    }

    public static final class Builder {
        private Date birthday;
        private int gender;
        private final Set<String> keywords = new LinkedHashSet<String>();
        private Location location;
        private final Set<String> testDevices = new LinkedHashSet<String>();
        private Boolean childDirected;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        /** The gender. */
        public Builder a(int gender) {
            this.gender = gender;
            return this;
        }

        /** Adds a keyword. */
        public Builder a(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        /** Adds a test device id. */
        public Builder b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Whether the request is child-directed. */
        public Builder a(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        /** Extras for the given network adapter. */
        public Builder a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(this);
        }
    }
}
