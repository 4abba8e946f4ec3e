/* Stand-in for Google Play services (stubs/): an invitation to a room, returned by the inbox. */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only the invitation id, parcelled as one string; the library's invitation also carries
 * data such as the inviter.
 */
public class Invitation implements Parcelable {

    private final String mInvitationId;

    public Invitation(String invitationId) {
        mInvitationId = invitationId;
    }

    public String getInvitationId() {
        return mInvitationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mInvitationId);
    }

    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            return new Invitation(in.readString());
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
