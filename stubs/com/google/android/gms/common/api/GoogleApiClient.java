/*
 * Stand-in for Google Play services (stubs/): the sign-in client. connect() succeeds when Play
 * services are installed and the device has a "com.google" account (the first one is the
 * player); callbacks run synchronously inside connect().
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private String mAccountName;

    public GoogleApiClient(Context context, ConnectionCallbacks callbacks,
                           OnConnectionFailedListener failedListener) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
        mFailedListener = failedListener;
    }

    // Does nothing when already connected.
    public void connect() {
        if (isConnected()) {
            return;
        }
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (status == ConnectionResult.SUCCESS) {
            Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");
            if (accounts.length == 0) {
                status = ConnectionResult.SIGN_IN_REQUIRED;
            } else {
                mAccountName = accounts[0].name;
            }
        }
        if (status == ConnectionResult.SUCCESS) {
            mCallbacks.onConnected(null);
        } else {
            // The result carries no resolution, unlike Play services, whose SIGN_IN_REQUIRED
            // result can start the account picker.
            mFailedListener.onConnectionFailed(new ConnectionResult(status));
        }
    }

    public void disconnect() {
        mAccountName = null;
    }

    public boolean isConnected() {
        return mAccountName != null;
    }

    public Context getContext() {
        return mContext;
    }

    // Null when not connected.
    public String getAccountName() {
        return mAccountName;
    }
}
