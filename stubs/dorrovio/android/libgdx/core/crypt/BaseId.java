/* Stand-in for the maker's library dorrovio.android (stubs/): the maker's status check. */
package dorrovio.android.libgdx.core.crypt;

import android.content.Context;

public class BaseId {

    public static void getStatus(Context context, Object listener) {
        // Stand-in: checks nothing and grants nothing.
    }
}
