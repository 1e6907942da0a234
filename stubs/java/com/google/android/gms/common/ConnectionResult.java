package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult: why a connection failed. */
public class ConnectionResult {
}
