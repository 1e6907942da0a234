package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: empty callbacks for callers to override. */
public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void o() {
    }
}
