/* Stand-in for Google Play services (stubs/): a real-time multiplayer room. */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {

    private final String mRoomId;
    private final ArrayList<Participant> mParticipants;

    public Room(String roomId, ArrayList<Participant> participants) {
        mRoomId = roomId;
        mParticipants = participants;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public ArrayList<Participant> getParticipants() {
        return mParticipants;
    }

    public ArrayList<String> getParticipantIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Participant participant : mParticipants) {
            ids.add(participant.getParticipantId());
        }
        return ids;
    }

    // The participant id of that player in this room, null when not in it.
    public String getParticipantId(String playerId) {
        for (Participant participant : mParticipants) {
            if (participant.getPlayerId().equals(playerId)) {
                return participant.getParticipantId();
            }
        }
        return null;
    }
}
