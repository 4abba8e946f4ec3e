/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
