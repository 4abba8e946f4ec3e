/* Stand-in for Google Play services (stubs/): a message received from a room participant. */
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

    private final byte[] mMessageData;

    /**
     * The sender id is dropped; Play Games messages expose it through getSenderParticipantId.
     */
    public RealTimeMessage(String senderParticipantId, byte[] messageData) {
        mMessageData = messageData;
    }

    public byte[] getMessageData() {
        return mMessageData;
    }
}
