/*
 * Loads and plays the game's looping song and three short sound effects through AndEngine's music
 * and sound managers, gating each playback on enable flags and volumes kept in SharePref.
 * init(Context) must run before any play or volume call, since it creates the preferences wrapper,
 * the managers and the sounds. startSongMusic then loads the song, and the lifecycle hooks pause
 * and resume it.
 */
package com.zalraren.hundredballs.helper;

import android.content.Context;

import com.zalraren.hundredballs.utils.SharePref;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class MusicHelper {

    private static final MusicHelper sMusicHelper = new MusicHelper();

    private MusicManager mMusicManager;
    private SoundManager mSoundManager;
    private Context mContext;
    private SharePref mSharePref;
    private Music mSong;
    private Sound mButtonLooseDrink;
    private Sound mButtonSound;
    private Sound mBonus;

    private MusicHelper() {
        // Sets the asset folder before any load, so the file names used later resolve under mfx/.
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
    }

    public static MusicHelper getInstance() {
        return sMusicHelper;
    }

    public void init(Context pContext) {
        this.mContext = pContext;
        try {
            mSharePref = new SharePref(pContext);
            mMusicManager = new MusicManager();
            mSoundManager = new SoundManager();

            mButtonSound = SoundFactory.createSoundFromAsset(mSoundManager, pContext, "button.ogg");
            mButtonLooseDrink = SoundFactory.createSoundFromAsset(mSoundManager, pContext, "miss.ogg");
            mBonus = SoundFactory.createSoundFromAsset(mSoundManager, pContext, "bonus.ogg");

            // Reapplies the saved effect volume to the three new sounds; if an asset load throws,
            // the rest of this block, including this line, is skipped.
            setSoundVolume(mSharePref.getSoundVolume());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setSoundEnable(boolean pIsEnable) {
        mSharePref.setSoundEnable(pIsEnable);
    }

    public void setSongEnable(boolean pIsEnable) {
        mSharePref.setSongEnable(pIsEnable);
        // Enabling before startSongMusic has loaded a song does nothing, because playSongMusic
        // ignores a null track.
        if (pIsEnable) {
            playSongMusic(mSong);
        } else {
            if (mSong != null) {
                mSong.pause();
            }
        }
    }

    public void setSongVolume(float pVolume) {
        if (mSong != null) {
            mSong.setVolume(pVolume);
        }
        // The volume is stored even when no song is loaded, so the next playSongMusic picks it up.
        mSharePref.setSongVolume(pVolume);
    }

    public void setSoundVolume(float pVolume) {
        mButtonSound.setVolume(pVolume);
        mButtonLooseDrink.setVolume(pVolume);
        mBonus.setVolume(pVolume);
        mSharePref.setSoundVolume(pVolume);
    }

    public void playSong() {
        playSongMusic(mSong);
    }

    public void playButtonLooseDrink() {
        playSoundMusic(mButtonLooseDrink);
    }

    public void playBonus() {
        playSoundMusic(mBonus);
    }

    public void playButtonSound() {
        playSoundMusic(mButtonSound);
    }

    private void playSoundMusic(Sound pSound) {
        // The enable flag is read on every play, so a settings change applies to the very next
        // sound.
        if (mSharePref.isSoundEnable()) {
            pSound.play();
        }
    }

    private void playSongMusic(Music pMusic) {
        if (pMusic != null) {
            // The isPlaying check keeps a resume from restarting a song that is already running;
            // the stored volume is applied just before play.
            if (mSharePref.isSongEnable() && !pMusic.isPlaying()) {
                pMusic.setVolume(mSharePref.getSongVolume());
                pMusic.play();
            }
        }
    }

    /**
     * Each call releases the previous song before loading a new Music object, so only one track
     * plays.
     */
    public void startSongMusic() {
        if (mSong != null) {
            mSong.release();
        }
        try {
            mSong = MusicFactory.createMusicFromAsset(mMusicManager, mContext, "lounge.ogg");
            mSong.setLooping(true);
            // Only applies the stored volume; playback starts later through playSong or onResume.
            setSongVolume(mSharePref.getSongVolume());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        playSong();
    }

    public void onPause() {
        if (mSong != null) {
            mSong.pause();
        }
    }


}
