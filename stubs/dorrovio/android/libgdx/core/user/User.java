/* Stand-in for the maker's library dorrovio.android (stubs/): the user's purchase state, kept in SharedPreferences. */
package dorrovio.android.libgdx.core.user;

import android.content.Context;
import android.content.SharedPreferences;

public class User {

    private static final String PREFS = "dorrovio_user";
    private static final String KEY_ADS_REMOVED = "ads_removed";

    private final SharedPreferences mPrefs;

    public User(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAdsRemoved() {
        return mPrefs.getBoolean(KEY_ADS_REMOVED, false);
    }

    public void setAdsRemoved(boolean removed) {
        mPrefs.edit().putBoolean(KEY_ADS_REMOVED, removed).commit();
    }
}
