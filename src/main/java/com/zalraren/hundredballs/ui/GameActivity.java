/*
 * Hosts the AndEngine game screen: it builds a fixed-portrait engine on a camera of Config.WIDTH
 * by Config.HEIGHT, loads resources through ResourceManager and lets SceneManager show GameScene
 * once the engine asks for its scene. Around the render surface it may overlay an AdMob banner,
 * and it counts finished games to decide when to show an interstitial. Pause, end and settings
 * dialogs are shown as fragments through one helper that skips fragments already added. Sign-in
 * and real-time room callbacks from the online base class update stored connection state, post a
 * reset event or leave the game.
 */
package com.zalraren.hundredballs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.andengine.custom.CroppedResolutionPolicy;
import com.zalraren.hundredballs.andengine.resource.ResourceManager;
import com.zalraren.hundredballs.andengine.scene.GameScene;
import com.zalraren.hundredballs.andengine.scene.SceneManager;
import com.zalraren.hundredballs.bus.OnlineResetGame;
import com.zalraren.hundredballs.config.Config;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.ui.dialog.EndDialogFragment;
import com.zalraren.hundredballs.ui.dialog.PauseDialogFragment;
import com.zalraren.hundredballs.ui.dialog.SettingsDialogFragment;
import com.zalraren.hundredballs.utils.SharePref;

import de.greenrobot.event.EventBus;

import java.util.List;

import dorrovio.android.libgdx.core.ads.admob.InterstitialNew;
import dorrovio.android.libgdx.core.user.User;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * The settings dialog calls back here through SettingsGooglePlusListener when the player
 * disconnects.
 */
public class GameActivity extends OnLineGameActivity
        implements SettingsDialogFragment.SettingsGooglePlusListener {
    //### STATIC ##############################################
    private static final String EXTRA_GAME_TYPE = "game_type";

    //### ENUM ##############################################
    public enum GameType {
        /**
         * Passed in the launch intent as a Serializable extra; ONLINE is the only value this class
         * tests for.
         */
        ONE_PLAYER, VS_IA, TWO_PLAYER, BLUETOOTH, ONLINE
    }

    //### PRIVATE ##############################################
    private Camera mCamera;
    private FragmentManager mFragmentManager;
    private PauseDialogFragment mPauseDialogFragment;
    private InterstitialNew mInterstitialAd;
    private User mUser;
    private AdView mAdView;

    //## PUBLIC #############################################
    @Optional
    @InjectExtra(EXTRA_GAME_TYPE)
    public GameType mGameType;
    /**
     * Created lazily by showGameEndDialog and reused; showPauseDialog checks it so a pause dialog
     * is not stacked over a visible end dialog.
     */
    public EndDialogFragment mEndDialogFragment;
    public CroppedResolutionPolicy crp;
    public SharePref mSharePref;

    //### METHODES #############################################
    public static Intent getIntent(Context context, GameType pGameType) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(EXTRA_GAME_TYPE, pGameType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // Injecting before super.onCreate makes mGameType set, or left null when the extra is
        // missing, before any code run from super.onCreate reads it.
        Dart.inject(this);

        super.onCreate(pSavedInstanceState);

    }

    @Override
    protected void onSetContentView() {
        //ADS
        mUser = new User(this);
        // On a device whose Build.DEVICE equals this name, ads are marked removed, so no banner is
        // built and no interstitial is counted or shown.
        if ("appZentor".equals(Build.DEVICE)) {
            mUser.setAdsRemoved(true);
        }

        // The interstitial object is created even when ads are removed; displayInterstitial checks
        // the flag before using it.
        mInterstitialAd = new InterstitialNew(this, false, getString(R.string.adIdInterstitialAdmob));
        mInterstitialAd.setAutoReload(true);

        AdView adView = null;
        if (!mUser.isAdsRemoved()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adIdBannerAdmob));
            adView.setAdSize(AdSize.BANNER);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
        // Stays null when ads are removed, which onDestroy checks before destroying the banner.
        mAdView = adView;

        mRenderSurfaceView = new RenderSurfaceView(this);

        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);

        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT,
                Gravity.CENTER);

        // Added after the surface, the banner draws on top of it at the bottom centre.
        frameLayout.addView(mRenderSurfaceView, createSurfaceViewLayoutParams());
        if (!mUser.isAdsRemoved())
            frameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
        // The renderer is attached with the base activity's mEngine only after the view hierarchy
        // is in place.
        mRenderSurfaceView.setRenderer(mEngine, this);
    }

    @Override
    protected void onStart() {
        // Created in onStart, not onCreate, so displayInterstitial before the first onStart would
        // hit a null preference object; created before super.onStart, whose automatic sign-in can
        // report to onSignInSucceeded.
        mSharePref = new SharePref(this);
        super.onStart();
        // showDialogFragment uses this manager, so no dialog can be shown until onStart has run.
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        // Music is resumed here only on API level 10 and below; on newer versions this method
        // leaves it alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MusicHelper.getInstance().onResume();
        }
    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
        // The scene manager is paused on every version; only the music pause depends on the API
        // level.
        SceneManager.getInstance().onPause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            MusicHelper.getInstance().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Leaves any online game after the base class has handled its own destruction.
        leaveTheGame();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, Config.WIDTH, Config.HEIGHT);
        crp = new CroppedResolutionPolicy(Config.WIDTH, Config.HEIGHT);
        // true requests full screen, and PORTRAIT_FIXED locks the orientation.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                crp, mCamera);
    }


    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        pEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
        pEngineOptions.getRenderOptions().setDithering(true);
        // Advances the world in fixed steps of 1/60 second, independent of the frame rate.
        return new FixedStepEngine(pEngineOptions, 60);
    }


    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception {
        // Resources are loaded before completion is signalled, so the scene steps that follow can
        // rely on them.
        ResourceManager.getInstance().init(this);
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }


    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // No scene is built here; the engine receives null, so pScene in onPopulateScene is null
        // and SceneManager installs GameScene there instead.
        pOnCreateSceneCallback.onCreateSceneFinished(null);
    }


    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws Exception {
        SceneManager.getInstance().showScene(GameScene.class);
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the current scene decides what it does.
        SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
    }

    /**
     * Dialog
     */
    public void showPauseDialog(PauseDialogFragment.PauseDialogListener pListener) {
        // A pause request is ignored while the end dialog is visible; only when it goes ahead does
        // it play the button sound and freeze scene updates.
        if (mEndDialogFragment == null ||
                !mEndDialogFragment.isVisible()) {

            MusicHelper.getInstance().playButtonSound();

            SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
            String tag = PauseDialogFragment.class.getSimpleName();
            // The fragment is built once, so the listener from the first call is kept and later
            // listeners are ignored.
            if (mPauseDialogFragment == null) {
                mPauseDialogFragment = PauseDialogFragment.newInstance();
                mPauseDialogFragment.setListener(pListener);
            }

            if (!mPauseDialogFragment.isVisible()) {
                Log.e("", "===> mPauseDialogFragment Show");
                showDialogFragment(mPauseDialogFragment, tag);
            }
        }
    }

    public void showGameEndDialog(PauseDialogFragment.PauseDialogListener pListener) {
        // The end dialog replaces a visible pause dialog rather than stacking on it.
        if (mPauseDialogFragment != null &&
                mPauseDialogFragment.isVisible()) {
            mPauseDialogFragment.dismiss();
        }
        SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
        String tag = EndDialogFragment.class.getSimpleName();
        // As with the pause dialog, only the listener passed on the first call is kept.
        if (mEndDialogFragment == null) {
            mEndDialogFragment = EndDialogFragment.newInstance();
            mEndDialogFragment.setListener(pListener);
        }

        if (!mEndDialogFragment.isVisible()) {
            Log.e("", "===> mEndDialogFragment Show");
            showDialogFragment(mEndDialogFragment, tag);
            // Each time the end dialog actually appears counts as one finished game for the
            // interstitial counter.
            displayInterstitial();
        }
    }

    public void showSettingsDialog() {
        String tag = SettingsDialogFragment.class.getSimpleName();
        // Empty strings are passed when signed out, and the icon stays empty when the player has
        // no icon URI.
        String playerName = "";
        String playerIconImageUri = "";

        if (mOnLineHelper.isSignedIn()) {
            playerName = Games.Players.getCurrentPlayer(mOnLineHelper.getApiClient()).getDisplayName();
            if (Games.Players.getCurrentPlayer(mOnLineHelper.getApiClient()).getIconImageUri() != null) {
                playerIconImageUri = Games.Players.getCurrentPlayer(mOnLineHelper.getApiClient()).getIconImageUri().toString();
            }
        }
        SettingsDialogFragment settingsDialogFragment = SettingsDialogFragment
                .newInstance(mOnLineHelper.isSignedIn(), playerName, playerIconImageUri);

        settingsDialogFragment.setSettingsGooglePlusListener(this);

        showDialogFragment(settingsDialogFragment, tag);
    }

    private void showDialogFragment(DialogFragment pDialogFragment, String pTag) {
        try {
            // A fragment already added is not added again; any exception from the transaction,
            // such as committing after state is saved, is caught and the dialog is simply not
            // shown.
            if (!pDialogFragment.isAdded()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.add(pDialogFragment, pTag);
                ft.commit();
            }
        } catch (Exception e) {
        }
    }

    public void displayInterstitial() {
        if (!mUser.isAdsRemoved()) {

            // Online games never show interstitials and never advance the counter. With a
            // threshold of 3, calls that see counters 0, 1 and 2 raise them to 1, 2 and 3; the
            // fourth call sees 3, resets it to 0 and shows the ad.
            if (mGameType != GameType.ONLINE) {
                if (mSharePref.getCounterForInterstitial() >= mSharePref.getCountSaveToDisplayInterstitial()) {
                    mSharePref.setCounterForInterstitial(0);
                    mInterstitialAd.showInterstitial();
                } else {
                    int count = mSharePref.getCounterForInterstitial();
                    mSharePref.setCounterForInterstitial(count + 1);
                }
            }
        }
    }

    /**
     * Google Play Service
     */
    @Override
    public void onSettingsDisconnect() {
        mOnLineHelper.signOut();
        // In an online game, signing out also closes the activity.
        if (mGameType == GameType.ONLINE) {
            finish();
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // Stores the connected flag and player id; mSharePref exists here because onStart creates
        // it before super.onStart.
        mSharePref.setConnected(true);
        mSharePref.setIdGoogleClient(
                Games.Players.getCurrentPlayer(mOnLineHelper.getApiClient()).getPlayerId());
    }

    @Override
    public void onSignOut() {
        mSharePref.setConnected(false);
    }

    @Override
    public void startQuickGame() {
        super.startQuickGame();
    }

    @Override
    public void onInvitationCanceled() {
    }

    @Override
    public void onInvitationSent() {
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        super.onRoomCreated(statusCode, room);
    }

    @Override
    public void onRoomCanceled() {
        // A cancelled room and a lost room connection both end with leaveTheGame.
        leaveTheGame();
        Log.e("", "===> onRoomCanceled");
    }

    @Override
    public void onRoomConnecting(Room room) {
    }

    @Override
    public void startGame() {
        super.startGame();

    }

    @Override
    public void onRoomAutoMatching(Room room) {
    }

    @Override
    public void onDisconnectedFromRoom(Room room) {
        super.onDisconnectedFromRoom(room);
        leaveTheGame();
    }

    @Override
    public void onP2PConnected(String s) {
    }

    @Override
    public void onPeerLeft(Room room, List<String> list) {
        super.onPeerLeft(room, list);
    }

    @Override
    public void onPeersDisconnected(Room room, List<String> list) {
        super.onPeersDisconnected(room, list);
        // After the base handling, posts OnlineResetGame on the default EventBus so its
        // subscribers can react to the lost peers.
        EventBus.getDefault().post(new OnlineResetGame());
    }

    @Override
    public void onP2PDisconnected(String s) {
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        super.onLeftRoom(statusCode, roomId);
    }
}
