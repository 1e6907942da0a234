package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Marker: a marker added to the map. */
public class Marker {

    /** Shows the info window in the real SDK; nothing visible here. */
    public void b() {
    }
}
