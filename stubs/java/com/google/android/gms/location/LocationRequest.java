package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest: the update interval (the platform hand-on uses
 * only that; the fastest interval and the priority are accepted and not used).
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000;

    /** Sets the interval in ms. */
    public LocationRequest c(long millis) {
        interval = millis;
        return this;
    }

    /** Sets the fastest interval in ms. */
    public LocationRequest b(long millis) {
        return this;
    }

    /** Sets the priority. */
    public LocationRequest h(int priority) {
        return this;
    }
}
