/*
 * Stand-in for Google Play services (stubs/): the Play Games APIs. Every call throws
 * IllegalStateException when the client is not connected. The player is the client's account
 * (display name = account name, id = a number derived from it, no icon); in a room the player's
 * participant id is "p_" + player id.
 * The "games server" state is in the SharedPreferences file "games_stand_in":
 *   "score/<boardId>/<playerId>"     long, best score submitted
 *   "achievement/<id>/<playerId>"    boolean, true once unlocked
 *   "sent/<roomId>/<participantId>"  String, the messages sent to that participant (UTF-8),
 *                                    joined by "\n"
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;

public final class Games {

    public static final String EXTRA_PLAYER_IDS = "player_ids";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SharedPreferences prefs(GoogleApiClient client) {
        return client.getContext().getSharedPreferences("games_stand_in", Context.MODE_PRIVATE);
    }

    private static void check(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    // An intent for one of the Play Games screens.
    private static Intent screen(GoogleApiClient client, String name) {
        check(client);
        return new Intent("com.google.android.gms.games." + name).setPackage("com.google.android.gms");
    }

    public static final class Players {

        public static Player getCurrentPlayer(GoogleApiClient client) {
            return new Player(getCurrentPlayerId(client), client.getAccountName(), null);
        }

        /**
         * The id comes from the account name, so one account always maps to one id; Play Games
         * assigns ids on its servers.
         */
        public static String getCurrentPlayerId(GoogleApiClient client) {
            check(client);
            UUID uuid = UUID.nameUUIDFromBytes(client.getAccountName().getBytes(UTF8));
            return String.valueOf(uuid.getMostSignificantBits() & Long.MAX_VALUE);
        }
    }

    public static final class Leaderboards {

        // Keeps the best score per board and player.
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            String key = "score/" + leaderboardId + "/" + Players.getCurrentPlayerId(client);
            SharedPreferences prefs = prefs(client);
            if (!prefs.contains(key) || prefs.getLong(key, 0) < score) {
                prefs.edit().putLong(key, score).apply();
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return screen(client, "SHOW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
        }
    }

    public static final class Achievements {

        public static void unlock(GoogleApiClient client, String id) {
            String key = "achievement/" + id + "/" + Players.getCurrentPlayerId(client);
            prefs(client).edit().putBoolean(key, true).apply();
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return screen(client, "SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Invitations {

        public static Intent getInvitationInboxIntent(GoogleApiClient client) {
            return screen(client, "SHOW_INVITATIONS");
        }
    }

    public static final class RealTimeMultiplayer {

        public interface ReliableMessageSentCallback {
            void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
        }

        private static int sRoomCount;
        private static int sTokenCount;

        // A new room with the current player and the invited players.
        public static void create(GoogleApiClient client, RoomConfig config) {
            // Invitees are seated without accepting, and onRoomCreated runs inside this call; Play
            // Games answers later.
            Room room = room(client, "room" + (++sRoomCount), config.getInvitedPlayerIds());
            config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room);
        }

        // The invitation's room (its id is the invitation id) with the current player.
        public static void join(GoogleApiClient client, RoomConfig config) {
            // Only the current player is seated, not the inviter, unlike a room joined through
            // Play Games.
            Room room = room(client, config.getInvitationId(), new ArrayList<String>());
            config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
        }

        private static Room room(GoogleApiClient client, String roomId, ArrayList<String> others) {
            ArrayList<String> playerIds = new ArrayList<String>();
            playerIds.add(Players.getCurrentPlayerId(client));
            playerIds.addAll(others);
            ArrayList<Participant> participants = new ArrayList<Participant>();
            for (String playerId : playerIds) {
                participants.add(new Participant("p_" + playerId, playerId));
            }
            return new Room(roomId, participants);
        }

        public static void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
            check(client);
            listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
        }

        // Records the message for the recipient; returns its token id.
        public static int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback,
                                              byte[] messageData, String roomId, String recipientParticipantId) {
            check(client);
            String key = "sent/" + roomId + "/" + recipientParticipantId;
            String message = new String(messageData, UTF8);
            String sent = prefs(client).getString(key, null);
            prefs(client).edit().putString(key, sent == null ? message : sent + "\n" + message).apply();
            int tokenId = ++sTokenCount;
            if (callback != null) {
                // Called before returning; Play Games calls back only after delivery is confirmed.
                callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, tokenId, recipientParticipantId);
            }
            return tokenId;
        }

        public static Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
            return screen(client, "SELECT_OPPONENTS")
                    .putExtra("min_players", minPlayers).putExtra("max_players", maxPlayers);
        }

        public static Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
            return screen(client, "SHOW_WAITING_ROOM").putExtra("room_id", room.getRoomId())
                    .putExtra("min_participants_to_start", minParticipantsToStart);
        }
    }
}
