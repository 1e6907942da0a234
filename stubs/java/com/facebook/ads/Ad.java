package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad: any ad. */
public interface Ad {
}
