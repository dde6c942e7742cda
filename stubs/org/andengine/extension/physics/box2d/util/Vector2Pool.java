// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * Stands in for AndEngine's Box2D extension Vector2Pool, on libGDX's Pool.
 */
public class Vector2Pool {

	private static final Pool<Vector2> POOL = new Pool<Vector2>() {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	public static Vector2 obtain(final float pX, final float pY) {
		return Vector2Pool.POOL.obtain().set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		Vector2Pool.POOL.free(pVector2);
	}
}
