/*
 * Stand-in for the Play Games samples' BaseGameUtils (stubs/): an activity signed in through a
 * GoogleApiClient. It connects on start (auto sign-in) unless the user signed out, disconnects on
 * stop, and reports the outcome to onSignInSucceeded / onSignInFailed.
 */
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mClient;
    private boolean mConnectOnStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient = new GoogleApiClient(this, this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mConnectOnStart) {
            mClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public boolean isSignedIn() {
        return mClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mConnectOnStart = true;
        mClient.connect();
    }

    // No callback: subclasses report the sign-out themselves.
    protected void signOut() {
        mConnectOnStart = false;
        mClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Unlike BaseGameUtils, which first tries to resolve a failure, this stub reports every
        // failure at once.
        onSignInFailed();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
