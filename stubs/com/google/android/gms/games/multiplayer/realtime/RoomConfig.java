/*
 * Stand-in for Google Play services (stubs/): what a room is created or joined with. Only the
 * update listener, the invitees and the invitation id are used (no real peers, no auto-match).
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;

/**
 * build returns the builder's one config rather than a new one, so invitees added after build
 * still change it. The listener, criteria and variant setters ignore their argument, unlike the
 * library, which stores them.
 */
public class RoomConfig {

    private final RoomUpdateListener mRoomUpdateListener;
    private final ArrayList<String> mInvitedPlayerIds = new ArrayList<String>();
    private String mInvitationId;

    private RoomConfig(RoomUpdateListener listener) {
        mRoomUpdateListener = listener;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(new RoomConfig(listener));
    }

    public static Bundle createAutoMatchCriteria(int minPlayers, int maxPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minPlayers);
        criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public RoomUpdateListener getRoomUpdateListener() {
        return mRoomUpdateListener;
    }

    public ArrayList<String> getInvitedPlayerIds() {
        return mInvitedPlayerIds;
    }

    public String getInvitationId() {
        return mInvitationId;
    }

    public static class Builder {

        private final RoomConfig mConfig;

        private Builder(RoomConfig config) {
            mConfig = config;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            return this;
        }

        public Builder setVariant(int variant) {
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            mConfig.mInvitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            mConfig.mInvitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return mConfig;
        }
    }
}
