package org.andengine.engine.handler.timer;

/**
 * Stands in for AndEngine's ITimerCallback.
 */
public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
