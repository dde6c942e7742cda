// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.audio.sound;

/**
 * Stands in for AndEngine's Sound: a sound loaded into the SoundManager's android.media.SoundPool.
 */
public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
