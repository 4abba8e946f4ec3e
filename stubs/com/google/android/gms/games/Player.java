/* Stand-in for Google Play services (stubs/): a Play Games player. */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {

    private final String mPlayerId;
    private final String mDisplayName;
    private final Uri mIconImageUri;

    public Player(String playerId, String displayName, Uri iconImageUri) {
        mPlayerId = playerId;
        mDisplayName = displayName;
        mIconImageUri = iconImageUri;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    // May be null.
    public Uri getIconImageUri() {
        return mIconImageUri;
    }
}
