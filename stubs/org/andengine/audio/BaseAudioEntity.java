/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.audio;

/** Volume, looping and playing state; no sound is output. */
public abstract class BaseAudioEntity {

	private float mVolume = 1;
	private boolean mLooping;
	private boolean mPlaying;

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}
}
