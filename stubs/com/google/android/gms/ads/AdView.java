// Stand-in for com.google.android.gms.ads.AdView (play-services-ads, not served): a plain banner
// view that takes its space in the layout and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads nothing. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
