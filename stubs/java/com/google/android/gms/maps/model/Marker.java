package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Marker: a marker added to the map. */
public class Marker {

    /** Nothing visible here. */
    public void showInfoWindow() {
    }
}
