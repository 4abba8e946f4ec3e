/* Stand-in for Google Play services (stubs/): an AdMob banner that shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Requests nothing, unlike AdMob, which loads an ad into the view.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }

    // Takes no room on screen.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
