/* Stand-in for Google Play services (stubs/): GCM push registration. */
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    // The registration id is derived from the sender id and the package name.
    public String register(String senderId) throws IOException {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) != ConnectionResult.SUCCESS) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String seed = senderId + "/" + mContext.getPackageName();
        // GCM's servers issue the real id; this stub asks none.
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
