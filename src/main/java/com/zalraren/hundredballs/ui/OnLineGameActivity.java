/*
 * Base activity that ties an AndEngine game to Google Play Games for real-time two-player matches,
 * a best-score leaderboard and achievements. Sign-in outcomes arrive as EventBus events and are
 * passed to abstract hooks that a subclass implements. A match begins by quick auto-match, by a
 * select-opponents screen or by the invitation inbox; the room is created or joined with this
 * activity as listener, the room callbacks open the waiting room, and its OK result calls
 * startGame, which posts OnlineGameStart. Outgoing game text comes in as OnlineSendMessage events
 * and goes reliably to the other participant, while incoming bytes are decoded as UTF-8 and
 * reposted as OnlineReceiveMessage. The room id, room, own participant id and participant list are
 * shared state filled by the room callbacks and read by startGame, sending and leaving.
 */
package com.zalraren.hundredballs.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.bus.OnlineGameStart;
import com.zalraren.hundredballs.bus.OnlineReceiveMessage;
import com.zalraren.hundredballs.bus.OnlineSendMessage;
import com.zalraren.hundredballs.bus.OnlineSignInFailed;
import com.zalraren.hundredballs.bus.OnlineSignInSucceeded;
import com.zalraren.hundredballs.bus.OnlineSignOut;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.helper.OnLineHelper;
import com.zalraren.hundredballs.utils.SharePref;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Abstract so a subclass supplies the sign-in, invitation and room hooks; it implements the three
 * room listener interfaces because every room config built here registers this activity as its
 * listener.
 */
public abstract class OnLineGameActivity extends BaseGameActivity implements RoomUpdateListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener {

    /**
     * Built in onCreate; every Games call in this class takes its API client from here.
     */
    protected OnLineHelper mOnLineHelper;
	/**
	 * Created in onStart, not onCreate, so setChallengeUnlock can only be used after onStart has
	 * run.
	 */
	private SharePref mSharePref;
	/**
	 * Set by onRoomCreated, onJoinedRoom, onRoomConnected and onConnectedToRoom; used to leave the
	 * room and as the target room when sending.
	 */
	private String mRoomId = null;
	/**
	 * A participant id inside the room, not a player id; set in onConnectedToRoom and compared
	 * against room participant ids.
	 */
	private String mMyId = null;
	/**
	 * Set in onConnectedToRoom and cleared in onPeersDisconnected; startGame reads its participant
	 * ids.
	 */
	private Room mRoom = null;
    /**
     * Holds every participant, this device included; the send handler skips the entry whose id
     * equals mMyId.
     */
    private ArrayList<Participant> mListAdversaire;
    /**
     * Public so a subclass can read and set it; this class only resets it to false.
     */
    public boolean mGameIsStarted;

	private final static int REQUEST_LEADERBOARD = 100;
	private final static int REQUEST_ACHIEVEMENTS = 200;
    /**
     * Passed to the Play services error dialog in login.
     */
    private final static int REQUEST_GOOGLE_PLAY_SERVICE_ERROR = 300;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Built here so that onStart can configure it and then call its onStart.
        mOnLineHelper = new OnLineHelper(this);
        mGameIsStarted = false;
    }
    /*
    * EVENT BUS
    */
	@Override
	protected void onStart() {
		// onStart runs on every return to the foreground while unregistering happens only in
		// onDestroy, so this check keeps EventBus from being asked to register the same subscriber
		// twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        mSharePref = new SharePref(getApplicationContext());
        // The stored connected flag must reach the helper before its onStart below runs, so a user
        // who signed in earlier is reconnected automatically.
        mOnLineHelper.setConnectOnStart(mSharePref.isConnected());
        super.onStart();
        mOnLineHelper.onStart();
	}


	@Override
	protected void onStop() {
        super.onStop();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
	}
    /*
	* ON ACTIVITY RESULT
	*/
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Each result is handed to the helper and to all three handlers; each handler acts only on
        // its own request code, so the others ignore it.
        mOnLineHelper.onActivityResult(request,response,data);
        inviteFriendResult(request,response,data);
        onRoomResult(request,response,data);
        onInvitationInboxResult(request,response,data);
	}

    public OnLineHelper getOnLineHelper(){
        return mOnLineHelper;
    }

    /*
     * CALLBACKS
     */

    public void onEventMainThread(OnlineSignOut event){
        onSignOut();
        Log.e("","===> OnlineSignOut");
    }

    public void onEventMainThread(OnlineSignInFailed event){
        onSignInFailed();
        Log.e("","===> OnlineSignInFailed");
    }

    public void onEventMainThread(OnlineSignInSucceeded event){
        onSignInSucceeded();
        Log.e("","===> OnlineSignInSucceeded");
    }

    /**
     * Hooks for the subclass; each is called from the sign-in events or the activity results
     * below.
     */
    public abstract void onSignOut();

    public abstract void onInvitationCanceled();

    public abstract void onInvitationSent();

    public abstract void onRoomCanceled();

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    /*
     * ENVOYER INVITATIONS (via select players intent)
     */

    final static int RC_SELECT_PLAYERS = 10880;
    /**
     * Minimum and maximum of one opponent make every match a two-player game.
     */
    private static final int PLAYER_MIN = 1;
    private static final int PLAYER_MAX = 1;
    static final int RC_WAITING_ROOM = 10602;
    static final int RC_INVITATION_INBOX = 10071;

    public void showInvitationInbox(){
        Intent intent = Games.Invitations.getInvitationInboxIntent(mOnLineHelper.getApiClient());
        startActivityForResult(intent, RC_INVITATION_INBOX);
    }

    /**
     * The exclusive bit mask of 0 applies no role filtering; the keep-screen-on flag stays until a
     * failed callback or a leave clears it, and the outcome arrives in onRoomCreated.
     */
    public void startQuickGame() {
        // auto-match criteria to invite one random automatch opponent.
        Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(PLAYER_MIN, PLAYER_MAX, 0L);

        // build the room config:
        RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
        roomConfigBuilder.setMessageReceivedListener(this);
        roomConfigBuilder.setRoomStatusUpdateListener(this);
        roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
        // Auto-match pairs only players asking for the same variant; rooms from
        // makeBasicRoomConfigBuilder set none.
        roomConfigBuilder.setVariant(1);

        // create room:
        Games.RealTimeMultiplayer.create(mOnLineHelper.getApiClient(), roomConfigBuilder.build());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void inviteFriend(){
        // The screen lets the user pick exactly one opponent, either a named player or an
        // auto-match slot.
        Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(mOnLineHelper.getApiClient(), PLAYER_MIN, PLAYER_MAX);
        startActivityForResult(intent, RC_SELECT_PLAYERS);
    }

    // handle intent results
    private void inviteFriendResult(final int request , int response, Intent data) {
        if (request == RC_SELECT_PLAYERS) {
            // Any result other than OK, including backing out of the screen, counts as a cancelled
            // invitation and builds no room.
            if (response != Activity.RESULT_OK) {
                onInvitationCanceled();
                return;
            }
            else {
                onInvitationSent();

                // get the invitee list
                final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);

                // get auto-match criteria
                Bundle autoMatchCriteria = null;
                // Both default to 0 when the user chose no auto-match slot; criteria are added
                // only when min is above 0. Example: one friend picked and no slot gives min 0, so
                // the room invites just that friend.
                int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
                int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);

                if (minAutoMatchPlayers > 0) {
                    autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
                }

                // create game room:
                // build the room config:
                RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
                roomConfigBuilder.addPlayersToInvite(invitees);
                if (autoMatchCriteria != null) {
                    roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
                }
                RoomConfig roomConfig = roomConfigBuilder.build();
                // create room:
                Games.RealTimeMultiplayer.create(mOnLineHelper.getApiClient(), roomConfig);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Accepting an invitation joins an existing room rather than creating one, so the next
     * callback is onJoinedRoom; onInvitationSent is still called on this path.
     */
    private void onInvitationInboxResult(final int request , int response, Intent data) {
        if (request == RC_INVITATION_INBOX) {
            if (response != Activity.RESULT_OK) {
                onInvitationCanceled();
                return;
            }
            else {
                onInvitationSent();
                Bundle extras = data.getExtras();
                Invitation invitation = extras.getParcelable(Multiplayer.EXTRA_INVITATION);
                RoomConfig roomConfig = makeBasicRoomConfigBuilder()
                        .setInvitationIdToAccept(invitation.getInvitationId())
                        .build();
                // Join the game
                Games.RealTimeMultiplayer.join(mOnLineHelper.getApiClient(), roomConfig);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * OK means the waiting room saw the room fill and connect; LEFT_ROOM means the user quit it,
     * so the room is left explicitly, while RESULT_CANCELED only calls the hook and leaves the
     * room open.
     */
    private void onRoomResult(final int request , int response, Intent data) {
        if (request == RC_WAITING_ROOM) {
            if (response  == Activity.RESULT_OK) {
                Log.e("","=====> START GAME RESULT_OK");
                startGame();  // ready to start playing
            }
            else if (response == Activity.RESULT_CANCELED) {
                Log.e("","=====> START GAME RESULT_CANCELED");
                onRoomCanceled();
            }
            else if (response == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
                Log.e("","=====> START GAME RESULT_LEFT_ROOM");
                Games.RealTimeMultiplayer.leave(mOnLineHelper.getApiClient(), this, mRoomId);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public void startGame() {
        // Needs mRoom and mMyId from onConnectedToRoom. In a two-player room the first id that
        // differs from mine is the opponent.
        ArrayList<String> ids = mRoom.getParticipantIds();
        String hisId = null;
        for (int i = 0; i < ids.size(); i++) {
            if (!ids.get(i).equals(mMyId)) {
               hisId = ids.get(i);
                break;
            }
        }
        // Both devices compare the same two ids in opposite order, so exactly one side gets true
        // and the roles differ without any message. Example: mine "p_2" and his "p_1" gives true
        // here and false on the other device.
        boolean isMyIdGreater = (mMyId.compareTo(hisId) > 0) ;
        EventBus.getDefault().post(new OnlineGameStart(isMyIdGreater));
    }

    //create basice room config builder
    private RoomConfig.Builder makeBasicRoomConfigBuilder(){
        // Shared by the invite and inbox paths; it sets listeners only, with no variant or
        // auto-match criteria.
        return RoomConfig.builder(this).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);
    }

    /*
    * CALLBACKS online
    */

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        // A failed creation gives no room: the keep-screen-on flag is dropped and no waiting room
        // opens.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        Log.e("","===> onRoomCreated");
        mRoomId = room.getRoomId();

        // Integer.MAX_VALUE as the minimum number to start means the waiting room returns OK only
        // once every participant is connected, so no one can start early.
        Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(mOnLineHelper.getApiClient(), room, Integer.MAX_VALUE);
        startActivityForResult(i, RC_WAITING_ROOM);
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        Log.e("","===> onJoinedRoom");
        // Like onRoomCreated, the waiting room opens only for a room joined.
        mRoomId = room.getRoomId();
        Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(mOnLineHelper.getApiClient(), room, Integer.MAX_VALUE);
        startActivityForResult(i, RC_WAITING_ROOM);
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        mRoomId = room.getRoomId();
        Log.e("","===> onRoomConnected");
    }

    @Override
    public void onDisconnectedFromRoom(Room room) {
        // Leaves by the stored id rather than by the room argument and drops the keep-screen-on
        // flag.
        Games.RealTimeMultiplayer.leave(mOnLineHelper.getApiClient(), this, mRoomId);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("","===> onDisconnectedFromRoom");

    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        // Only logs; mRoomId and mRoom keep their values.
        Log.e("","===> onLeftRoom");
    }

    @Override
    public void onConnectedToRoom(Room room) {
        mRoomId = room.getRoomId();
        mRoom = room;
        mListAdversaire = room.getParticipants();
        // The current player's id is mapped to this room's participant id, because startGame and
        // the send handler compare participant ids.
        mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(mOnLineHelper.getApiClient()));
        Log.e("","===> onConnectedToRoom");
    }

    @Override
    public void onPeerInvitedToRoom(Room room, List<String> playerIds) {
        Log.e("","===> onPeerInvitedToRoom");
    }

    @Override
    public void onPeerDeclined(Room room, List<String> playerIds) {
        Log.e("","===> onPeerDeclined");
    }

    @Override
    public void onPeerJoined(Room room, List<String> playerIds) {
        Log.e("","===> onPeerJoined");
    }

    @Override
    public void onPeerLeft(Room room, List<String> playerIds) {
        Log.e("","===> onPeerLeft");
    }

    @Override
    public void onPeersConnected(Room room, List<String> playerIds) {
        Log.e("","===> onPeersConnected");
    }

    @Override
    public void onPeersDisconnected(Room room, List<String> playerIds) {
        Log.e("","===> onPeersDisconnected");
        mRoom = null;
        // mRoomId is kept, so leaveTheGame and onDisconnectedFromRoom still leave this room;
        // startGame cannot run until a new room connects.
        mGameIsStarted = false;
    }

    public void leaveTheGame() {
        // Does nothing before a room id is known or while signed out.
        if (mRoomId != null && mOnLineHelper.isSignedIn()) {
            Games.RealTimeMultiplayer.leave(mOnLineHelper.getApiClient(), this, mRoomId);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void onEvent(OnlineSendMessage event){
        // Runs on the posting thread. The null callback means no delivery confirmation is
        // requested; getBytes uses the platform default charset, which is UTF-8 on Android,
        // matching the decoding in onRealTimeMessageReceived.
        for (Participant participant : mListAdversaire){
            if (!participant.getParticipantId().equals(mMyId))
                Games.RealTimeMultiplayer.sendReliableMessage(mOnLineHelper.getApiClient(), null,
                        event.mMessage.getBytes(), mRoomId, participant.getParticipantId());
        }
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        // If decoding throws, msg stays null and a null message is still posted.
        String msg = null;
        try {
             msg = new String(realTimeMessage.getMessageData(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("","===> onRealTimeMessageReceived : " + msg);
        EventBus.getDefault().post(new OnlineReceiveMessage(msg));
    }



    /*
	 * UPLOAD SCORE
	 */
	public void uploadBestScore(int pBestScore) {
		// While signed out the score is not sent and not kept for later.
		if (mOnLineHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(mOnLineHelper.getApiClient(), getString(R.string.leaderboard_best_score), pBestScore);
		}
	}

	/*
	 * UPLOAD CHALLENGES
	 */

	public void setChallengeUnlock(int pIdChallenge) {
		if (mOnLineHelper.isSignedIn()) {
			// The preference records each unlocked id, so the unlock request goes out once per id
			// on this install; pIdChallenge is a string resource id used both as that key and to
			// look up the achievement id.
			if (!mSharePref.isChallengeUnlock(pIdChallenge)) {
				Games.Achievements.unlock(mOnLineHelper.getApiClient(), getString(pIdChallenge));
                mSharePref.setIsChallengeUnlock(pIdChallenge, true);
			}
		}
	}

	/*
	 * ACHIEVEMENT
	 */
	public void showAchievements() {
		// The button sound plays whether or not the player is signed in.
		MusicHelper.getInstance().playButtonSound();
		if (mOnLineHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(mOnLineHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
		} else {
			login();
		}
	}

	/*
	 * LEADERBOARDS
	 */
	public void showPodium() {
		MusicHelper.getInstance().playButtonSound();
		if (mOnLineHelper.isSignedIn()) {

			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mOnLineHelper.getApiClient(), getString(R.string.leaderboard_best_score)),
					REQUEST_LEADERBOARD);

		} else {
			login();
		}
	}
    private void login(){
        // Sign-in starts only when Play services is available; otherwise the library's error
        // dialog is shown, and it can be null when the error has no resolution, hence the check.
        int googleResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (googleResult == ConnectionResult.SUCCESS){
            mOnLineHelper.beginUserInitiatedSignIn();
        }else{
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(googleResult,this,REQUEST_GOOGLE_PLAY_SERVICE_ERROR);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }
}
