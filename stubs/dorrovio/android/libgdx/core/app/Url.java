/* Stand-in for the maker's library dorrovio.android (stubs/): store selection and store links. */
package dorrovio.android.libgdx.core.app;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Url {

    public enum STORES {
        GOOGLE
    }

    private static STORES sStore = STORES.GOOGLE;
    private static String sPackageName = "";
    private static String sDevId = "";

    public static void setStoreSelected(STORES store) {
        sStore = store;
    }

    public static void setPackageName(String packageName) {
        sPackageName = packageName;
    }

    public static void setDevId(String devId) {
        sDevId = devId;
    }

    /** The developer page of the selected store (only Google Play is known). */
    public static String DEV_MARKET_LINK_HTTPS() {
        try {
            return "https://play.google.com/store/apps/developer?id=" + URLEncoder.encode(sDevId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
