package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest: the update interval (the platform hand-on uses
 * only that; the fastest interval and the priority are accepted and not used).
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000;

    /** In ms. */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
