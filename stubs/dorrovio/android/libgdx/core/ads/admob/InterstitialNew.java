/* Stand-in for the maker's library dorrovio.android (stubs/): AdMob interstitial; ads show nothing. */
package dorrovio.android.libgdx.core.ads.admob;

import android.app.Activity;

public class InterstitialNew {

    private boolean mAutoReload;

    public InterstitialNew(Activity activity, boolean testMode, String adUnitId) {
    }

    public void setAutoReload(boolean autoReload) {
        mAutoReload = autoReload;
    }

    public void showInterstitial() {
        // No ads in this build.
    }
}
