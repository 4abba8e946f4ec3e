/*
 * Home screen of the game. onCreate builds the layout and binds the buttons, prepares the
 * preferences and user objects, and asks a remote config whether an update dialog is needed, but
 * only on a fresh launch. Each onStart advances a counter that eventually shows the vote dialog,
 * and starts the music. Button handlers open the game, dialogs, store pages, a share sheet, or
 * Play Games achievements and leaderboards, starting sign-in first when needed. Sign-in callbacks
 * post EventBus events and keep the connected flag in SharePref in step, and the settings dialog
 * reference lets sign-out hide its Google+ view.
 */
package com.zalraren.hundredballs.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.bus.OnlineSignInFailed;
import com.zalraren.hundredballs.bus.OnlineSignInSucceeded;
import com.zalraren.hundredballs.bus.OnlineSignOut;
import com.zalraren.hundredballs.config.Config;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.ui.dialog.HelpDialogFragment;
import com.zalraren.hundredballs.ui.dialog.SettingsDialogFragment;
import com.zalraren.hundredballs.ui.dialog.UpdateDialogFragment;
import com.zalraren.hundredballs.ui.dialog.VoteDialogFragment;
import com.zalraren.hundredballs.utils.SharePref;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import dorrovio.android.libgdx.core.app.Url;
import dorrovio.android.libgdx.core.crypt.BaseId;
import dorrovio.android.libgdx.core.net.HttpRequestHelper;
import dorrovio.android.libgdx.core.net.listeners.http.ListenerHttpStringResult;
import dorrovio.android.libgdx.core.user.User;
import dorrovio.android.themes.ThemesNew;

import org.andengine.AndEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseGameActivity implements SettingsDialogFragment.SettingsGooglePlusListener {

    /**
     * For start other activity
     */
    private static final int REQUEST_LEADERBOARD = 100;
    /**
     * Request codes only need to be distinct from each other and from any code the base class
     * uses; this activity handles none of their results.
     */
    private static final int REQUEST_ACHIEVEMENTS = 200;
    /**
     * Passed to getErrorDialog so the Play Services repair screen returns here with a code
     * distinct from the two above.
     */
    private static final int REQUEST_GOOGLE_PLAY_SERVICE_ERROR = 300;

    /**
     * Stays null until the settings dialog is first opened, and is replaced on every later
     * opening.
     */
    private SettingsDialogFragment mSettingsDialogFragment;
    private SharePref mSharePref;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemesNew.setFullScreen(this, true);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because the injector finds the buttons by id in the content
        // that was just set.
        ButterKnife.inject(this);

        BaseId.getStatus(this, null);
        mSharePref = new SharePref(getApplicationContext());
        // Copies the integer resource into preferences on every create, so a changed resource
        // value takes effect on the next launch.
        mSharePref.setCountSaveToDisplayInterstitial(getResources().getInteger(R.integer.frequenceInterstitial));
        mUser = new User(this);

        // A recreated activity (rotation or process restore) gets back the bundle saved in
        // onSaveInstanceState with alreadyCreated true, so the update check runs only once per
        // fresh launch; a null bundle counts as fresh.
        if (!isActivityAlreadyCreated(savedInstanceState)) {
            checkUpdate();
        }
    }

    /**
     * Reads the store's config (versionCode, mandatory, packageName) and offers the update when
     * the store has a newer version or the game moved to another package; an error answer shows
     * nothing.
     */
    private void checkUpdate() {
        HttpRequestHelper.POSTAndGetResponseToString(new HashMap<String, String>(), Config.CONFIG_URL,
                new ListenerHttpStringResult() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject config = new JSONObject(response);
                            String packageName = config.getString("packageName");
                            // A different package name means the game now lives under another
                            // package; the dialog is then told so and given the new name.
                            boolean isSamePackage = packageName.equals(getPackageName());
                            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            // Example: installed versionCode 12 and config 13 shows the dialog;
                            // config 12 under the same package shows nothing; config 12 under
                            // another package still shows it, since the package test alone is
                            // enough.
                            if (config.getInt("versionCode") > versionCode || !isSamePackage) {
                                showUpdateDialog(config.getBoolean("mandatory"), isSamePackage, packageName);
                            }
                        } catch (JSONException | PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String response, int statusCode) {
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before calling super so the flag ends up in the bundle that
        // isActivityAlreadyCreated reads on recreation.
        savedInstanceState.putBoolean("alreadyCreated", true);
        super.onSaveInstanceState(savedInstanceState);
    }

    private boolean isActivityAlreadyCreated(Bundle savedInstanceState) {
        return savedInstanceState != null
                ? savedInstanceState.getBoolean("alreadyCreated", false)
                : false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs whenever the screen becomes visible again, for example when returning from
        // the game, so the vote counter advances per visit rather than per launch.
        proposeToVote();
        MusicHelper.getInstance().startSongMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on API 10 and lower does this activity pause and resume the music itself; on newer
        // versions these callbacks leave it alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MusicHelper.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MusicHelper.getInstance().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void proposeToVote() {
        final int count = mSharePref.getVoteCount();
        // Traced from 0: each start stores count plus one until 10 is stored on the tenth start,
        // and the eleventh start shows the dialog. This method never moves the count off 10, and
        // values above 10 neither show the dialog nor increment.
        if (count == 10) {
            showVoteDialog();
        } else if (count < 10) {
            mSharePref.setVoteCount(count + 1);
        }
    }

    @OnClick(R.id.pub)
    public void pub() {
        MusicHelper.getInstance().playButtonSound();
        // The alternate store opens its own URI scheme with new-task flags; any other store uses a
        // market details link.
        if (Config.sStore == Config.Store.SAMSUNG) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://ProductDetail/com.example.squaro"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.squaro")));
        }
    }

    @OnClick(R.id.btn_play)
    public void play() {
        MusicHelper.getInstance().playButtonSound();
        // Devices that AndEngine rejects get a long toast and never reach the game screen.
        if (!AndEngine.isDeviceSupported()) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.andengine_not_supported), Toast.LENGTH_LONG).show();
        } else {
            startActivity(GameActivity.getIntent(this, GameActivity.GameType.ONE_PLAYER));
        }
    }

    @OnClick(R.id.btn_settings)
    public void settings() {
        MusicHelper.getInstance().playButtonSound();
        showSettingsDialog();
    }

    @OnClick(R.id.btn_chalenge)
    public void chalenge() {
        MusicHelper.getInstance().playButtonSound();
        // Signed-out players are sent to sign-in instead, and nothing reopens achievements after
        // success, so they must tap again.
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
                    REQUEST_ACHIEVEMENTS);
        } else {
            login();
        }
    }

    @OnClick(R.id.btn_podium)
    public void podium() {
        MusicHelper.getInstance().playButtonSound();
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                            getString(R.string.leaderboard_best_score)),
                    REQUEST_LEADERBOARD
            );
        } else {
            login();
        }
    }

    private void login() {
        // isGooglePlayServicesAvailable returns SUCCESS or an error code. getErrorDialog can
        // return null for codes the user cannot resolve, which is why the dialog is checked before
        // showing.
        final int errorGooglePlayServices =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (errorGooglePlayServices == ConnectionResult.SUCCESS) {
            // The sign-in outcome comes back through onSignInSucceeded or onSignInFailed below.
            beginUserInitiatedSignIn();
        } else {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                    errorGooglePlayServices, this, REQUEST_GOOGLE_PLAY_SERVICE_ERROR);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }

    @OnClick(R.id.btn_help)
    public void help() {
        MusicHelper.getInstance().playButtonSound();
        showHelpDialog();
    }

    @OnClick(R.id.btn_share)
    public void share() {
        MusicHelper.getInstance().playButtonSound();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The link is built from the installed package name, so it follows whichever package is
        // actually running.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @OnClick(R.id.btn_other)
    public void other() {
        MusicHelper.getInstance().playButtonSound();

        Intent intent = new Intent();
        if (Config.sStore == Config.Store.SAMSUNG) {
            intent.setData(Uri.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        } else {
            // For other stores the first Intent is discarded and replaced with a plain view intent
            // on the developer page.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Url.DEV_MARKET_LINK_HTTPS()));
        }
        startActivity(intent);
    }

    private void showSettingsDialog() {
        final String tag = SettingsDialogFragment.class.getSimpleName();

        // Empty strings are the signed-out defaults handed to the dialog; the icon stays empty
        // even when signed in if the player has no icon URI.
        String displayName = "";
        String iconUri = "";

        if (isSignedIn()) {
            displayName = Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();

            if (Games.Players.getCurrentPlayer(getApiClient()).getIconImageUri() != null) {
                iconUri = Games.Players.getCurrentPlayer(getApiClient()).getIconImageUri().toString();
            }
        }

        mSettingsDialogFragment =
                SettingsDialogFragment.newInstance(isSignedIn(), displayName, iconUri);
        // Registers this activity so the dialog's disconnect action reaches onSettingsDisconnect.
        mSettingsDialogFragment.setSettingsGooglePlusListener(this);
        showDialogFragment(mSettingsDialogFragment, tag);
    }

    private void showHelpDialog() {
        final String tag = HelpDialogFragment.class.getSimpleName();
        final HelpDialogFragment helpDialogFragment =
                HelpDialogFragment.newInstance();
        showDialogFragment(helpDialogFragment, tag);
    }

    private void showVoteDialog() {
        final String tag = VoteDialogFragment.class.getSimpleName();
        final VoteDialogFragment voteDialogFragment =
                VoteDialogFragment.newInstance();
        showDialogFragment(voteDialogFragment, tag);
    }

    private void showUpdateDialog(
            final boolean isMandatory,
            final boolean isPackageNameIsTheSame,
            final String packageName) {
        final String tag = UpdateDialogFragment.class.getSimpleName();
        final UpdateDialogFragment updateDialogFragment =
                UpdateDialogFragment.newInstance(
                        isMandatory,
                        isPackageNameIsTheSame,
                        packageName);
        showDialogFragment(updateDialogFragment, tag);
    }

    /**
     * All four dialogs pass through here. They are added without a container view and tagged with
     * their class name.
     */
    private void showDialogFragment(DialogFragment dialogFragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, tag);
        // commitAllowingStateLoss lets the update dialog be added from the network callback even
        // after onSaveInstanceState, where commit() would throw IllegalStateException; the dialog
        // may simply be lost if state is then restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void signOut() {
        // The base class signs out first; only then are listeners told, the connected flag cleared
        // and the open settings view updated.
        super.signOut();
        EventBus.getDefault().post(new OnlineSignOut());
        mSharePref.setConnected(false);

        // Null until the settings dialog has been opened once.
        if (null != mSettingsDialogFragment) {
            mSettingsDialogFragment.hideGooglePlusView();
        }
    }

    @Override
    public void onSignInFailed() {
        EventBus.getDefault().post(new OnlineSignInFailed());
    }

    @Override
    public void onSignInSucceeded() {
        EventBus.getDefault().post(new OnlineSignInSucceeded());
        mSharePref.setConnected(true);
        // The player id and connected flag are stored before the locally kept best score is
        // submitted. That submission runs on every successful sign-in, so scores earned while
        // signed out still reach the leaderboard.
        mSharePref.setIdGoogleClient(Games.Players.getCurrentPlayer(getApiClient()).getPlayerId());
        Games.Leaderboards.submitScore(getApiClient(),
                getString(R.string.leaderboard_best_score),
                mSharePref.getScoreGoogle(R.string.leaderboard_best_score));
    }

    @Override
    public void onSettingsDisconnect() {
        // Routing through signOut means a disconnect from settings also posts OnlineSignOut,
        // clears the flag and hides the dialog's Google+ view.
        signOut();
    }
}
