/* Stand-in for the maker's library dorrovio.android (stubs/): toast helper. */
package dorrovio.android.objects;

import android.content.Context;
import android.widget.Toast;

public class AlertBox {

    public static void toastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
