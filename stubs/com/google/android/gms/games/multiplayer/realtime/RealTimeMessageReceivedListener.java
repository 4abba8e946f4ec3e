/* Stand-in for Google Play services (stubs/): callback for incoming room messages. */
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {

    void onRealTimeMessageReceived(RealTimeMessage message);
}
