// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Stands in for AndEngine's Debug: logs to android.util.Log.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(Debug.TAG, pMessage);
	}

	public static void i(final String pMessage) {
		Log.i(Debug.TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(Debug.TAG, pThrowable.getMessage(), pThrowable);
	}
}
