/*
 * Drives Play Games sign-in through Robolectric against the stubbed Games API. services installs
 * the Play services package and optionally a "com.google" account, which is what
 * GoogleApiClient.connect checks. Bus records every EventBus post, and server reads the
 * preferences file where Games keeps submitted scores and unlocks. Each test launches Home through
 * AppStartTest or a game through GameRunner, then checks the bus, SharePref and that file. A Bus
 * registers on the shared default bus and a GameRunner holds a running activity, so both are
 * closed in finally blocks.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.android.gms.games.Games;
import com.zalraren.hundredballs.bus.OnlineSignInFailed;
import com.zalraren.hundredballs.bus.OnlineSignInSucceeded;
import com.zalraren.hundredballs.bus.OnlineSignOut;
import com.zalraren.hundredballs.helper.GameHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.ui.HomeActivity;
import com.zalraren.hundredballs.utils.SharePref;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Play Games sign-in on Home and in the game, and what is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Prefix of the actions that Games.screen puts on the Play Games screen intents.
     */
    static final String GAMES = "com.google.android.gms.games.";

    /** Installs Play services, with a Google account when a name is given. */
    static void services(final String account) {
        // Without this package GooglePlayServicesUtil reports SERVICE_MISSING, so connect fails
        // and the services error dialog is offered instead.
        final Context ctx = RuntimeEnvironment.getApplication();
        final PackageInfo pi = new PackageInfo();
        pi.packageName = "com.google.android.gms";
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        // The type must be "com.google", the one connect looks up. With no such account connect
        // fails with SIGN_IN_REQUIRED; otherwise the first account becomes the player.
        if (account != null) {
            shadowOf(AccountManager.get(ctx)).addAccount(new Account(account, "com.google"));
        }
    }

    /**
     * Uses the same file name and mode as Games, so this reads its keys, such as
     * "score/<board>/<player>" holding a long.
     */
    static SharedPreferences server() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("games_stand_in", Context.MODE_PRIVATE);
    }

    static SharePref pref() {
        return new SharePref(RuntimeEnvironment.getApplication());
    }

    /** Records every event posted on the default bus. */
    public static final class Bus {
        final List<Object> events = new ArrayList<>();

        /**
         * Registers at once, so it records events posted from here until close; a Bus left open
         * would keep collecting in later tests.
         */
        Bus() {
            EventBus.getDefault().register(this);
        }

        /**
         * With an Object parameter, this EventBus handler receives every posted type.
         */
        public void onEvent(final Object event) {
            events.add(event);
        }

        <T> T last(final Class<T> type) {
            // Scans from the newest, so it returns the latest event of that type or a subtype, or
            // null if none came.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) return type.cast(events.get(i));
            }
            return null;
        }

        void close() {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void homeStartSignsInStoresThePlayerAndResubmitsTheBestScore() {
        services("Ann");
        final Bus bus = new Bus();
        try {
            final ActivityController<HomeActivity> home = AppStartTest.launch();
            // This is the id Games derives from the account name, and the app should have stored
            // the same one.
            final String id = Games.Players.getCurrentPlayerId(home.get().getApiClient());
            final String score = "score/leaderboard_best_score/" + id;
            assertNotNull(bus.last(OnlineSignInSucceeded.class));
            assertTrue(pref().isConnected());
            assertEquals(id, pref().getIdGoogleClient());
            // The default -1 tells "never submitted" apart from a submitted 0, which is the best
            // score of fresh preferences.
            assertEquals(0, server().getLong(score, -1));

            pref().setScoreGoogle(R.string.leaderboard_best_score, 42);
            // restart runs onRestart and onStart again, which resubmits the stored best. Games
            // keeps the higher score, so 42 replaces 0.
            home.pause().stop().restart().resume();
            assertEquals(42, server().getLong(score, -1));
        } finally {
            bus.close();
        }
    }

    @Test
    public void homeSignInWithoutAGoogleAccountFails() {
        // The package is present but there is no account, so connect reports SIGN_IN_REQUIRED.
        services(null);
        final Bus bus = new Bus();
        try {
            final HomeActivity home = AppStartTest.launch().get();
            assertNotNull(bus.last(OnlineSignInFailed.class));
            assertNull(bus.last(OnlineSignInSucceeded.class));
            assertFalse(home.isSignedIn());
            assertFalse(pref().isConnected());
        } finally {
            bus.close();
        }
    }

    @Test
    public void signedInAchievementsAndLeaderboardOpenTheirScreens() {
        services("Ann");
        final HomeActivity home = AppStartTest.launch().get();

        AppStartTest.click(home, R.id.btn_chalenge);
        // Each getNextStartedActivityForResult call takes one started intent, so the next call
        // sees the leaderboard's.
        assertEquals(GAMES + "SHOW_ACHIEVEMENTS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        AppStartTest.click(home, R.id.btn_podium);
        final Intent board = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GAMES + "SHOW_LEADERBOARD", board.getAction());
        assertEquals(home.getString(R.string.leaderboard_best_score), board.getStringExtra("leaderboard_id"));
    }

    @Test
    public void signedOutTheyShowTheServicesErrorOrStartSignIn() {
        // No services call here: the package is missing, so the podium button can only show the
        // error dialog.
        final HomeActivity home = AppStartTest.launch().get();

        AppStartTest.click(home, R.id.btn_podium);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(home.isSignedIn());

        services("Ann");
        AppStartTest.click(home, R.id.btn_chalenge);
        assertTrue(home.isSignedIn());
        assertTrue(pref().isConnected());
        // Signing in took the click, so no achievements screen was started.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void gameLeftSignedOutSubmitsNothing() throws Exception {
        services("Ann");
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        try {
            // Services and account are present, but the game does not sign in on its own.
            assertFalse(game.activity.getOnLineHelper().isSignedIn());
            game.activity.uploadBestScore(77);
            game.activity.setChallengeUnlock(R.string.achievement_level_10);
            // An empty file shows that neither the score nor the unlock reached Games.
            assertTrue(server().getAll().isEmpty());
        } finally {
            game.close();
        }
    }

    @Test
    public void signInFromTheGameStoresTheFlagAndThePlayer() throws Exception {
        services("Ann");
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        try {
            game.activity.onBackPressed();
            // Runs pending main-thread work so the pause dialog fragment is added before it is
            // looked up by tag.
            GameRunner.idle();
            game.activity.getSupportFragmentManager().findFragmentByTag("PauseDialogFragment").getView()
                    .findViewById(R.id.btn_chalenge).performClick();
            assertTrue(game.activity.getOnLineHelper().isSignedIn());
            assertTrue(pref().isConnected());
            assertEquals(Games.Players.getCurrentPlayerId(game.activity.getOnLineHelper().getApiClient()),
                    pref().getIdGoogleClient());
        } finally {
            game.close();
        }
    }

    @Test
    public void gameSignedInFromHomeSubmitsUnlocksOnceAndSignsOut() throws Exception {
        services("Ann");
        // Signing in on Home first is what lets the game start signed in.
        AppStartTest.launch();
        final Bus bus = new Bus();
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        try {
            final GameActivity activity = game.activity;
            final String id = Games.Players.getCurrentPlayerId(activity.getOnLineHelper().getApiClient());
            assertNotNull(bus.last(OnlineSignInSucceeded.class));

            activity.uploadBestScore(77);
            // 77 is above the 0 that Home submitted at start, so it is kept.
            assertEquals(77, server().getLong("score/leaderboard_best_score/" + id, -1));

            // Reaching level 10 unlocks its achievement, once per player.
            final String unlocked = "achievement/achievement_level_10/" + id;
            GameHelper.getInstance().setLevel(10);
            // One short game step notices the new level and unlocks its achievement.
            game.step(0.1f);
            assertTrue(server().getBoolean(unlocked, false));
            // After the key is removed, unlocking again must not write it back, because each
            // achievement is sent only once.
            server().edit().remove(unlocked).commit();
            activity.setChallengeUnlock(R.string.achievement_level_10);
            assertFalse(server().contains(unlocked));

            activity.showSettingsDialog();
            GameRunner.idle();
            SettingsTest.settings(activity).findViewById(R.id.btn_deconnect).performClick();
            GameRunner.idle();
            assertNotNull(bus.last(OnlineSignOut.class));
            assertFalse(activity.getOnLineHelper().isSignedIn());
            assertFalse(pref().isConnected());
        } finally {
            bus.close();
            game.close();
        }
    }
}
