/*
 * Tests the real-time multiplayer flow of a signed-in game of type ONLINE. Before each test a game
 * runs with a signed-in player and a connected flag in preferences; after it, the game is closed.
 * The tests call the activity's room callbacks directly and read the results from the activity
 * shadow: the screens it asks for, the keep-screen-on window flag, the events posted on the
 * EventBus and messages recorded by SignInTest's server.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.zalraren.hundredballs.bus.OnlineGameStart;
import com.zalraren.hundredballs.bus.OnlineReceiveMessage;
import com.zalraren.hundredballs.bus.OnlineResetGame;
import com.zalraren.hundredballs.bus.OnlineSendMessage;
import com.zalraren.hundredballs.ui.GameActivity;

import de.greenrobot.event.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** An online match in a signed-in ONLINE game. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMatchTest {

    /**
     * Set again in the before method for each test and closed in the after method.
     */
    private GameRunner game;
    private GameActivity activity;
    private ShadowActivity shadow;

    @Before
    public void signedInOnlineGame() {
        // A player named Ann is signed in and the connected flag is stored before the game starts,
        // so it comes up online.
        SignInTest.services("Ann");
        SignInTest.pref().setConnected(true);
        game = new GameRunner(GameActivity.GameType.ONLINE);
        activity = game.activity;
        shadow = shadowOf(activity);
    }

    @After
    public void close() throws Exception {
        game.close();
    }

    private IntentForResult started(final String screen, final int requestCode) {
        // Consumes the next startActivityForResult, then checks that its action is
        // SignInTest.GAMES followed by the screen name and that the request code matches.
        final IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(SignInTest.GAMES + screen, next.intent.getAction());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    private boolean keepsScreenOn() {
        // Only the FLAG_KEEP_SCREEN_ON bit matters; other window flags are ignored.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void quickGameOpensTheWaitingRoomAndLeavingItLetsTheScreenSleep() {
        activity.startQuickGame();
        // A quick game goes straight to the waiting room with request code 10602 and keeps the
        // screen on while waiting.
        final IntentForResult room = started("SHOW_WAITING_ROOM", 10602);
        assertTrue(keepsScreenOn());

        // Leaving the room from the waiting screen clears the flag again.
        shadow.receiveResult(room.intent, GamesActivityResultCodes.RESULT_LEFT_ROOM, null);
        assertFalse(keepsScreenOn());
    }

    @Test
    public void failedRoomsOpenNoWaitingRoomAndLetTheScreenSleep() {
        final int networkError = 6;
        // The flag is set by hand first, so the assert shows that failed callbacks clear it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each callback gets a non-zero status and no room; none of them may open a waiting room.
        activity.onRoomCreated(networkError, null);
        activity.onJoinedRoom(networkError, null);
        activity.onRoomConnected(networkError, null);
        assertFalse(keepsScreenOn());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void invitedPlayerJoinsStartsExchangesMessagesAndResetsOnPeerLoss() {
        activity.inviteFriend();
        started("SELECT_OPPONENTS", 10880);
        activity.showInvitationInbox();
        final IntentForResult inbox = started("SHOW_INVITATIONS", 10071);
        // Picking invitation inv7 in the inbox joins its room and opens the waiting room for it.
        shadow.receiveResult(inbox.intent, Activity.RESULT_OK,
                new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv7")));
        final IntentForResult waiting = started("SHOW_WAITING_ROOM", 10602);
        assertEquals("inv7", waiting.intent.getStringExtra("room_id"));
        assertTrue(keepsScreenOn());

        // The participant id is built from the signed-in player id, so it matches what the
        // activity treats as itself.
        final String playerId = Games.Players.getCurrentPlayerId(activity.getOnLineHelper().getApiClient());
        final String me = "p_" + playerId;
        final Room room = new Room("inv7", new ArrayList<>(Arrays.asList(
                new Participant(me, playerId), new Participant("p_x", "x"))));
        final SignInTest.Bus bus = new SignInTest.Bus();
        try {
            // The room is connected before the waiting room returns OK, so the game start can read
            // its participants.
            activity.onConnectedToRoom(room);
            shadow.receiveResult(waiting.intent, Activity.RESULT_OK, null);
            // "p_<digits>" sorts before "p_x": the other player goes first.
            assertFalse(bus.last(OnlineGameStart.class).mIsFirstPlayer);

            // A message posted on the bus goes to each other participant, recorded under
            // sent/<room>/<participant>, and never to the sender.
            EventBus.getDefault().post(new OnlineSendMessage("ball 3"));
            assertEquals("ball 3", SignInTest.server().getString("sent/inv7/p_x", null));
            assertFalse(SignInTest.server().contains("sent/inv7/" + me));

            // A message received from the peer is posted again on the bus as text.
            activity.onRealTimeMessageReceived(new RealTimeMessage("p_x", "ball 5".getBytes(StandardCharsets.UTF_8)));
            assertEquals("ball 5", bus.last(OnlineReceiveMessage.class).mMessage);

            // Losing the peer posts a reset event.
            activity.onPeersDisconnected(room, Arrays.asList("p_x"));
            assertNotNull(bus.last(OnlineResetGame.class));
            // The room is still left after the peer is gone.
            activity.leaveTheGame();
            assertFalse(keepsScreenOn());
        } finally {
            // Closed in finally so the bus listener never outlives the test.
            bus.close();
        }
    }
}
