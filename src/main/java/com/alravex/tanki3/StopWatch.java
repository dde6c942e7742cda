package com.alravex.tanki3;

import android.os.SystemClock;

/**
 * Counts the seconds since start() on the game's clock (SystemClock). reset() stops the watch, so
 * it reads 0 until it is started again.
 */
public class StopWatch {

	private long startTime = 0;
	private boolean running = false;

	public void start() {
		this.startTime = SystemClock.uptimeMillis();
		this.running = true;
	}

	public void reset() {
		this.running = false;
	}

	public long getElapsedTimeSecs() {
		return this.running ? (SystemClock.uptimeMillis() - this.startTime) / 1000 : 0;
	}
}
