/* Stand-in for the maker's library dorrovio.android (stubs/): AdMob interstitial; ads show nothing. */
package dorrovio.android.libgdx.core.ads.admob;

import android.app.Activity;

public class InterstitialNew {

    public InterstitialNew(Activity activity, boolean testMode, String adUnitId) {
    }

    // Nothing is loaded, so there is nothing to reload.
    public void setAutoReload(boolean autoReload) {
    }

    public void showInterstitial() {
        // No ads in this build.
    }
}
