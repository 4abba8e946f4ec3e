/* Stand-in for the maker's library dorrovio.android (stubs/): window theme helper. */
package dorrovio.android.themes;

import android.app.Activity;
import android.view.WindowManager;

public class ThemesNew {

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
