// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served): a request
// that AdView's stand-in never sends.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
