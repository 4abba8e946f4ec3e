/*
 * Wraps one private SharedPreferences file with typed getters and setters for audio settings, vote
 * and interstitial counters, a stored name and sign-in state. Every setter writes through the
 * single editor created in the constructor and commits synchronously. Challenge-unlock and
 * podium-score entries are keyed per signed-in client. When isConnected() is true, the stored
 * client id is appended to the key, so the same challenge or podium keeps separate values when
 * signed in and when signed out.
 */
package com.zalraren.hundredballs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {

    private static final String APP_SHARED_PREFS = "com.example.hundredballs";
    private SharedPreferences appSharedPrefs;
    /**
     * One editor is shared by all setters, and each of them commits right after its single put.
     */
    private SharedPreferences.Editor prefsEditor;

    public SharePref(Context context) {
        appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = appSharedPrefs.edit();
    }

    /**
     * Both enable flags default to true when the key has never been written.
     */
    public boolean isSoundEnable() {
        StringBuffer key = new StringBuffer();
        key.append("SOUND ENABLE");
        return appSharedPrefs.getBoolean(key.toString(), true);
    }

    public void setSoundEnable(boolean isEnable) {
        StringBuffer key = new StringBuffer();
        key.append("SOUND ENABLE");
        prefsEditor.putBoolean(key.toString(), isEnable);
        prefsEditor.commit();
    }

    public boolean isSongEnable() {
        StringBuffer key = new StringBuffer();
        key.append("SONG ENABLE");
        return appSharedPrefs.getBoolean(key.toString(), true);
    }

    public void setSongEnable(boolean isEnable) {
        StringBuffer key = new StringBuffer();
        key.append("SONG ENABLE");
        prefsEditor.putBoolean(key.toString(), isEnable);
        prefsEditor.commit();
    }

    /**
     * Volumes default to 0.45 for sound and 0.2 for song; setters store any float without range
     * checks.
     */
    public float getSoundVolume() {
        StringBuffer key = new StringBuffer();
        key.append("SOUND");
        return appSharedPrefs.getFloat(key.toString(), 0.45f);
    }

    public void setSoundVolume(float value) {
        StringBuffer key = new StringBuffer();
        key.append("SOUND");
        prefsEditor.putFloat(key.toString(), value);
        prefsEditor.commit();
    }

    public float getSongVolume() {
        StringBuffer key = new StringBuffer();
        key.append("SONG");
        return appSharedPrefs.getFloat(key.toString(), 0.2f);
    }

    public void setSongVolume(float value) {
        StringBuffer key = new StringBuffer();
        key.append("SONG");
        prefsEditor.putFloat(key.toString(), value);
        prefsEditor.commit();
    }

    public int getVoteCount() {
        StringBuffer key = new StringBuffer();
        key.append("VOTE");
        return appSharedPrefs.getInt(key.toString(), 0);
    }

    public void setVoteCount(int nbrVote) {
        StringBuffer key = new StringBuffer();
        key.append("VOTE");
        prefsEditor.putInt(key.toString(), nbrVote);
        prefsEditor.commit();
    }

    /**
     * Returns null until a name has been stored; the client id getter behaves the same way.
     */
    public String getMobileName() {
        StringBuffer key = new StringBuffer();
        key.append("NAME");
        return appSharedPrefs.getString(key.toString(), null);
    }

    public void setMobileName(String mobileName) {
        StringBuffer key = new StringBuffer();
        key.append("NAME");
        prefsEditor.putString(key.toString(), mobileName);
        prefsEditor.commit();
    }

    /**
     * The interstitial threshold defaults to 5, while the matching counter below defaults to 0.
     */
    public int getCountSaveToDisplayInterstitial() {
        StringBuffer key = new StringBuffer();
        key.append("INTERSTITAL COUNT");
        return appSharedPrefs.getInt(key.toString(), 5);
    }

    public void setCountSaveToDisplayInterstitial(int count) {
        StringBuffer key = new StringBuffer();
        key.append("INTERSTITAL COUNT");
        prefsEditor.putInt(key.toString(), count);
        prefsEditor.commit();
    }

    public int getCounterForInterstitial() {
        StringBuffer key = new StringBuffer();
        key.append("INTERSTITAL COUNTER");
        return appSharedPrefs.getInt(key.toString(), 0);
    }

    public void setCounterForInterstitial(int count) {
        StringBuffer key = new StringBuffer();
        key.append("INTERSTITAL COUNTER");
        prefsEditor.putInt(key.toString(), count);
        prefsEditor.commit();
    }

    /**
     * Defaults to false, so the per-client key suffix is absent until setConnected(true) is
     * stored.
     */
    public boolean isConnected() {
        StringBuffer key = new StringBuffer();
        key.append("GOOGLE PLUS CONNECTION");
        return appSharedPrefs.getBoolean(key.toString(), false);
    }

    public void setConnected(boolean isConnected) {
        StringBuffer key = new StringBuffer();
        key.append("GOOGLE PLUS CONNECTION");
        prefsEditor.putBoolean(key.toString(), isConnected);
        prefsEditor.commit();
    }

    public String getIdGoogleClient() {
        StringBuffer key = new StringBuffer();
        key.append("ID GOOGLE CLIENT");
        return appSharedPrefs.getString(key.toString(), null);
    }

    public void setIdGoogleClient(String idGoogleClient) {
        StringBuffer key = new StringBuffer();
        key.append("ID GOOGLE CLIENT");
        prefsEditor.putString(key.toString(), idGoogleClient);
        prefsEditor.commit();
    }

    /**
     * Example: challenge 3 while connected with client id "abc" gives the key "UNLOCK CHALLENGE :
     * 3 abc"; while disconnected it gives "UNLOCK CHALLENGE : 3". If the user is connected but no
     * id is stored, StringBuffer appends the text "null".
     */
    public boolean isChallengeUnlock(int idChallenge) {
        StringBuffer key = new StringBuffer();
        key.append("UNLOCK CHALLENGE : ");
        key.append(idChallenge);
        if (isConnected()) key.append(" ").append(getIdGoogleClient());
        return appSharedPrefs.getBoolean(key.toString(), false);
    }

    /**
     * Builds the key exactly as isChallengeUnlock does, so the connection state at write time
     * decides which entry a later read finds.
     */
    public void setIsChallengeUnlock(int idChallenge, boolean isUnlock) {
        StringBuffer key = new StringBuffer();
        key.append("UNLOCK CHALLENGE : ");
        key.append(idChallenge);
        if (isConnected()) key.append(" ").append(getIdGoogleClient());
        prefsEditor.putBoolean(key.toString(), isUnlock);
        prefsEditor.commit();
    }

    /**
     * Uses the same per-client key scheme with a "PODIUM : " prefix; an unset score reads as 0.
     */
    public int getScoreGoogle(int idPodium) {
        StringBuffer key = new StringBuffer();
        key.append("PODIUM : ");
        key.append(idPodium);
        if (isConnected()) key.append(" ").append(getIdGoogleClient());
        return appSharedPrefs.getInt(key.toString(), 0);
    }

    public void setScoreGoogle(int idPodium, int score) {
        StringBuffer key = new StringBuffer();
        key.append("PODIUM : ");
        key.append(idPodium);
        if (isConnected()) key.append(" ").append(getIdGoogleClient());
        prefsEditor.putInt(key.toString(), score);
        prefsEditor.commit();
    }
}
