// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.audio.sound;

import android.media.SoundPool;

/**
 * Stands in for AndEngine's SoundManager: owns the android.media.SoundPool that sounds play
 * through.
 */
public class SoundManager {

	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(SoundManager.MAX_SIMULTANEOUS_STREAMS).build();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
