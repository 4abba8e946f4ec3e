/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

	/** Frees the song: it stops playing. */
	public void release() {
		// AndEngine throws when a released song is used; this stub can play it again.
		pause();
	}
}
