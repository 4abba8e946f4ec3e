/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.audio.music;

/** Nothing is output, so there is nothing to manage. */
public class MusicManager {
}
