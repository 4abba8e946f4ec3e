/* Stand-in for Google Play services (stubs/): result codes of the Play Games screens. */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {

    // Differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
    public static final int RESULT_LEFT_ROOM = 10005;
}
