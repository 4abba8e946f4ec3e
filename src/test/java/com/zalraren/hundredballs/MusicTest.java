/*
 * Tests MusicHelper's looping song and its three sounds against the switches and volumes stored in
 * SharePref. Home's launch starts the song, and changes made through the MusicHelper singleton are
 * checked both on the playing objects and in the stored preferences. One test takes Home through a
 * game and back to check that only the current song is left playing.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.ui.GameActivity;
import com.zalraren.hundredballs.ui.HomeActivity;
import com.zalraren.hundredballs.utils.SharePref;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The song, the sounds and their stored switches and volumes. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private static SharePref prefs() {
        return new SharePref(RuntimeEnvironment.getApplication());
    }

    @Test
    public void songLoopsAtTheStoredVolumeAndFollowsItsSwitch() {
        // Stored before launch so the song picks up 0.6 when it starts.
        prefs().setSongVolume(0.6f);
        AppStartTest.launch();
        assertTrue(AppStartTest.song().isPlaying());
        assertTrue(AppStartTest.song().isLooping());
        assertEquals(0.6f, AppStartTest.song().getVolume(), 0);

        final MusicHelper music = MusicHelper.getInstance();
        // Turning the song off stops it and also stores the switch.
        music.setSongEnable(false);
        assertFalse(AppStartTest.song().isPlaying());
        assertFalse(prefs().isSongEnable());
        // A volume set while the song is off is stored and then used once it is switched back on.
        music.setSongVolume(0.3f);
        music.setSongEnable(true);
        assertTrue(AppStartTest.song().isPlaying());
        assertEquals(0.3f, AppStartTest.song().getVolume(), 0);
        assertEquals(0.3f, prefs().getSongVolume(), 0);
    }

    @Test
    public void backOnHomeFromAGameOnlyTheNewSongPlays() throws Exception {
        // Home is paused, the game is created, then Home is stopped, the same order Android uses
        // when one activity opens over another.
        final ActivityController<HomeActivity> home = AppStartTest.launch();
        final Music first = AppStartTest.song();
        home.pause();
        final GameRunner game = new GameRunner(GameActivity.GameType.ONE_PLAYER);
        home.stop();
        // Stopping Home does not stop the song while the game is in front.
        assertTrue(first.isPlaying());

        // Returning to Home and then closing the game leaves the first song stopped and a song
        // from AppStartTest.song() playing.
        home.restart().resume();
        game.close();
        assertFalse(first.isPlaying());
        assertTrue(AppStartTest.song().isPlaying());
        // Switching off afterwards must stop both objects, so neither one is left playing.
        MusicHelper.getInstance().setSongEnable(false);
        assertFalse(first.isPlaying());
        assertFalse(AppStartTest.song().isPlaying());
    }

    @Test
    public void soundsPlayOnlyWhenEnabled() {
        final MusicHelper music = MusicHelper.getInstance();
        // The sounds are private fields of the helper, read by name.
        final Sound[] sounds = { ReflectionHelpers.getField(music, "mButtonSound"),
                ReflectionHelpers.getField(music, "mBonus"), ReflectionHelpers.getField(music, "mButtonLooseDrink") };

        // With sounds off, each play call must leave its sound silent.
        music.setSoundEnable(false);
        music.playButtonSound();
        music.playBonus();
        music.playButtonLooseDrink();
        for (final Sound sound : sounds) {
            assertFalse(sound.isPlaying());
        }
        assertFalse(prefs().isSoundEnable());

        music.setSoundEnable(true);
        music.setSoundVolume(0.3f);
        music.playButtonSound();
        music.playBonus();
        music.playButtonLooseDrink();
        for (final Sound sound : sounds) {
            assertTrue(sound.isPlaying());
        }
        assertTrue(prefs().isSoundEnable());
        // Only the first sound's volume is checked; the stored value must match it.
        assertEquals(0.3f, sounds[0].getVolume(), 0);
        assertEquals(0.3f, prefs().getSoundVolume(), 0);
    }
}
