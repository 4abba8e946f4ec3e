/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine;

import android.os.Build;

public final class AndEngine {

	/** GLES2 needs API level 8 (Froyo); the device's SDK level decides. */
	public static boolean isDeviceSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}
}
