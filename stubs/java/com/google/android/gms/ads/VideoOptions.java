package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions: no settings. */
public class VideoOptions {

    /** Builds empty options. */
    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
