/* Stand-in for the maker's library dorrovio.android (stubs/): callback for a local notification. */
package dorrovio.android.objects.listeners;

public interface ListenerLocalNotification {

    void onNotif();
}
