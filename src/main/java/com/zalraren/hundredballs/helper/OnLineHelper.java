package com.zalraren.hundredballs.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalraren.hundredballs.bus.OnlineSignInFailed;
import com.zalraren.hundredballs.bus.OnlineSignInSucceeded;
import com.zalraren.hundredballs.bus.OnlineSignOut;

import de.greenrobot.event.EventBus;

/**
 * Play Games sign-in for the game screens, over one GoogleApiClient. Outcomes are posted on the
 * default EventBus as OnlineSignInSucceeded, OnlineSignInFailed and OnlineSignOut. A sign-in the
 * user asked for that fails for want of a Google account opens the add-account screen once; its
 * result comes back through onActivityResult with RC_RESOLVE.
 */
public class OnLineHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * onActivityResult ignores every other request code, so the hosting activity must not reuse
     * this value for its own requests.
     */
    public static final int RC_RESOLVE = 9001;

    private final Activity mActivity;
    private final GoogleApiClient mClient;
    private boolean mConnectOnStart;
    /**
     * True only from beginUserInitiatedSignIn until the first failure. It decides whether a
     * failure opens the add-account screen or is posted.
     */
    private boolean mUserInitiated;

    public OnLineHelper(Activity activity) {
        mActivity = activity;
        // One client per helper, bound to this activity, with this helper receiving both its
        // connection callbacks.
        mClient = new GoogleApiClient(activity, this, this);
    }

    /**
     * Must be called before onStart; false (the default) leaves the player signed out on start.
     */
    public void setConnectOnStart(boolean connectOnStart) {
        mConnectOnStart = connectOnStart;
    }

    public void onStart() {
        if (mConnectOnStart) {
            // A connection on start is never user initiated, so its failure is posted without
            // opening any screen.
            mUserInitiated = false;
            mClient.connect();
        }
    }

    public void beginUserInitiatedSignIn() {
        mUserInitiated = true;
        mClient.connect();
    }

    public void signOut() {
        mClient.disconnect();
        // Posted at once, whether or not the client was connected.
        EventBus.getDefault().post(new OnlineSignOut());
    }

    public boolean isSignedIn() {
        return mClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    /**
     * Acts only on RC_RESOLVE: RESULT_OK retries the connection, anything else is a failed
     * sign-in.
     */
    public void onActivityResult(int request, int response, Intent data) {
        if (request != RC_RESOLVE) {
            return;
        }
        // The retry is not user initiated, so a second failure is reported instead of resolved.
        mUserInitiated = false;
        if (response == Activity.RESULT_OK) {
            mClient.connect();
        } else {
            EventBus.getDefault().post(new OnlineSignInFailed());
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        EventBus.getDefault().post(new OnlineSignInSucceeded());
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The flag is cleared before the screen opens, so a second failure of the same request is
        // posted rather than opening the screen again.
        if (mUserInitiated && result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
            mUserInitiated = false;
            Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
            // Limits the add-account screen to Google accounts.
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
            mActivity.startActivityForResult(intent, RC_RESOLVE);
        } else {
            EventBus.getDefault().post(new OnlineSignInFailed());
        }
    }
}
