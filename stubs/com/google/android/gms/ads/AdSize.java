/* Stand-in for Google Play services (stubs/): an AdMob banner size. */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no size, unlike AdMob's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
