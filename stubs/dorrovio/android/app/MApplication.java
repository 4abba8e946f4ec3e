/* Stand-in for the maker's library dorrovio.android (stubs/): base Application that keeps the local notification listener. */
package dorrovio.android.app;

import android.app.Application;

import dorrovio.android.objects.listeners.ListenerLocalNotification;

public class MApplication extends Application {

    private static ListenerLocalNotification sLocalNotificationListener;

    public static void setLocalNotificationListener(ListenerLocalNotification listener) {
        sLocalNotificationListener = listener;
    }
}
