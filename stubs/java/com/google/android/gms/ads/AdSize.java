package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize: a banner size in dp (no banner is shown). */
public class AdSize {

    public AdSize(int width, int height) {
    }
}
