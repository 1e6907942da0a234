package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' MarkerOptions: a marker's position and title (no icon drawn). */
public class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The title (if any) and the position, as the map shows them. */
    @Override
    public String toString() {
        return (title == null ? "" : title + " ") + position;
    }
}
