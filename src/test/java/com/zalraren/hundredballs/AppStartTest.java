/*
 * Robolectric checks that start the app the way the launcher does and look at the home screen. It
 * must be full screen and every button must have a listener. The looping music must follow the
 * activity lifecycle, and the play, share and store buttons must start the expected intents.
 * launch is also used by GameTest.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalraren.hundredballs.core.Factory;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.ui.HomeActivity;

import dorrovio.android.libgdx.core.app.Url;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app as the launcher starts it: Home's buttons and the music's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Every view on the home screen that must have a click listener.
     */
    private static final int[] HOME_BUTTONS = { R.id.pub, R.id.btn_play, R.id.btn_settings, R.id.btn_chalenge,
            R.id.btn_podium, R.id.btn_help, R.id.btn_share, R.id.btn_other };

    /**
     * Resolves the package's launcher intent, checks that it names HomeActivity, then runs the
     * activity through create, start, resume and visible with setup().
     */
    static ActivityController<HomeActivity> launch() {
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalraren.hundredballs");
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup();
    }

    static Music song() {
        // Reads the private mSong field of the MusicHelper singleton by reflection.
        return ReflectionHelpers.getField(MusicHelper.getInstance(), "mSong");
    }

    /** Clicks a view; the debouncing listeners take one click per main-loop turn. */
    static void click(final HomeActivity home, final int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherStartsHomeFullScreenWithEveryButtonAndMusic() {
        final HomeActivity home = launch().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof Factory);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (final int id : HOME_BUTTONS) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
        // The song must already be playing once setup() has resumed Home.
        assertTrue(song().isPlaying());
        assertTrue(song().isLooping());
        assertEquals(0.2f, song().getVolume(), 0);
    }

    @Test
    public void musicPausesWhenTheAppLeavesAndPlaysWhenItComesBack() {
        final ActivityController<HomeActivity> controller = launch();

        // Stopping the only started activity brings the started count in the lifecycle callbacks
        // to zero, which pauses the music.
        controller.pause().stop();
        assertFalse(song().isPlaying());

        // The music resumes in onActivityResumed, so resume is needed after restart.
        controller.restart().resume();
        assertTrue(song().isPlaying());
    }

    @Test
    public void playStartsAOnePlayerGameOnlyOnSupportedDevices() {
        final HomeActivity home = launch().get();

        click(home, R.id.btn_play);
        final Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GameActivity.GameType.ONE_PLAYER, game.getSerializableExtra("game_type"));

        final int sdk = Build.VERSION.SDK_INT;
        // Reports an older SDK level so the play button takes its unsupported-device path; the
        // finally block restores the real value so later checks are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ECLAIR_MR1);
        try {
            click(home, R.id.btn_play);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On that path no game is started; a long toast shows the not-supported text instead.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.andengine_not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void shareAndStoreButtonsOpenTheirLinks() {
        final HomeActivity home = launch().get();

        click(home, R.id.btn_share);
        // Share sends the store page of this package as plain text.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalraren.hundredballs",
                intent.getStringExtra(Intent.EXTRA_TEXT));

        click(home, R.id.btn_other);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Both the link helper and the literal are checked, so a change to either one fails here.
        assertEquals(Url.DEV_MARKET_LINK_HTTPS(), intent.getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());

        // The pub view opens another app's store page through the market scheme.
        click(home, R.id.pub);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.squaro", intent.getDataString());
    }
}
