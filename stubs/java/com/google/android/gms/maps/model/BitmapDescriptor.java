package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptor: a marker image (not drawn here). */
public class BitmapDescriptor {
}
