/*
 * Tests Home's settings dialog: its song and sound switches, the two volume bars and the Google
 * services panel. Values are stored in SharePref before launch, read back from the controls, then
 * changed through the controls and checked in preferences, in the song and in the button sound.
 * When a player is signed in, the panel shows the name, and its disconnect button signs out and
 * closes the dialog.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalraren.hundredballs.bus.OnlineSignOut;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.ui.HomeActivity;
import com.zalraren.hundredballs.utils.SharePref;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The settings dialog from Home; its disconnect signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The settings dialog is added under the tag "SettingsDialogFragment"; this returns the Dialog
     * inside that fragment.
     */
    static Dialog settings(final FragmentActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingsDialogFragment"))
                .getDialog();
    }

    @Test
    public void settingsShowTheStoredValuesAndChangeThem() {
        final SharePref pref = SignInTest.pref();
        pref.setSoundEnable(false);
        pref.setSongVolume(0.25f);
        pref.setSoundVolume(0.75f);
        final HomeActivity home = AppStartTest.launch().get();

        AppStartTest.click(home, R.id.btn_settings);
        final Dialog dialog = settings(home);
        assertTrue(dialog.isShowing());
        // No player is signed in here, so the Google services panel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.frame_google_service).getVisibility());
        final ToggleButton song = dialog.findViewById(R.id.btn_song);
        final ToggleButton sound = dialog.findViewById(R.id.btn_sound);
        final SeekBar songBar = dialog.findViewById(R.id.seek_bar_song);
        final SeekBar soundBar = dialog.findViewById(R.id.seek_bar_sound);
        // A switch reads as checked when it is off: sound was stored off and shows checked, while
        // the song, left untouched, shows unchecked.
        assertFalse(song.isChecked());
        assertTrue(sound.isChecked());
        // Volumes map to bar progress times 100: 0.25 shows as 25 and 0.75 as 75.
        assertEquals(25, songBar.getProgress());
        assertEquals(75, soundBar.getProgress());

        // Clicking the song switch turns it off and stops the playing song at once; clicking the
        // sound switch turns sound on.
        song.performClick();
        assertFalse(pref.isSongEnable());
        assertFalse(AppStartTest.song().isPlaying());
        sound.performClick();
        assertTrue(pref.isSoundEnable());

        // Moving a bar stores progress divided by 100, so 60 becomes 0.6, and applies it at once
        // to the song.
        songBar.setProgress(60);
        assertEquals(0.6f, pref.getSongVolume(), 1e-6);
        assertEquals(0.6f, AppStartTest.song().getVolume(), 1e-6);
        soundBar.setProgress(40);
        assertEquals(0.4f, pref.getSoundVolume(), 1e-6);
        // The sound volume is checked on the helper's button sound, a private field read by name.
        final Sound button = ReflectionHelpers.getField(MusicHelper.getInstance(), "mButtonSound");
        assertEquals(0.4f, button.getVolume(), 1e-6);
    }

    @Test
    public void signedInThePanelShowsThePlayerAndDisconnectSignsOut() {
        // Signing Ann in before launch makes the panel visible with her name.
        SignInTest.services("Ann");
        final HomeActivity home = AppStartTest.launch().get();
        AppStartTest.click(home, R.id.btn_settings);
        final Dialog dialog = settings(home);
        final View panel = dialog.findViewById(R.id.frame_google_service);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Ann", ((TextView) dialog.findViewById(R.id.my_name_google_plus)).getText().toString());

        final SignInTest.Bus bus = new SignInTest.Bus();
        try {
            dialog.findViewById(R.id.btn_deconnect).performClick();
            // Idling lets the sign-out run before its effects are checked: the event on the bus,
            // the signed-in state, the stored flag, the hidden panel and the closed dialog.
            GameRunner.idle();
            assertNotNull(bus.last(OnlineSignOut.class));
            assertFalse(home.isSignedIn());
            assertFalse(SignInTest.pref().isConnected());
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(dialog.isShowing());
        } finally {
            // Closed in finally so the bus listener never outlives the test.
            bus.close();
        }
    }
}
