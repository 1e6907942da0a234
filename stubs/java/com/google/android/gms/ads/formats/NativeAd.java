package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for Google Mobile Ads' NativeAd: the base of native ads. */
public abstract class NativeAd {

    /** An ad image. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
