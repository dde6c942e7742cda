package com.alravex.tanki3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/**
 * Test helpers: start an activity as Android does, let the game's clock run, touch the window at
 * camera coordinates and read the game's fields.
 */
final class Igra {

	private Igra() {
	}

	static <T extends Activity> T start(final Class<T> pActivityClass) {
		return Robolectric.buildActivity(pActivityClass).setup().get();
	}

	static void run(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	static Scene scene(final BaseGameActivity pActivity) {
		return pActivity.getEngine().getScene();
	}

	/**
	 * Dispatches a MotionEvent to the activity's window over the camera point (pX, pY).
	 */
	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View renderView = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		final int[] location = new int[2];
		renderView.getLocationInWindow(location);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, location[0] + pX * renderView.getWidth() / 960f, location[1] + pY * renderView.getHeight() / 540f, 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Activity pActivity, final float pX, final float pY) {
		Igra.touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		Igra.touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/**
	 * Taps the centre of an entity.
	 */
	static void tap(final Activity pActivity, final IEntity pEntity) {
		Igra.tap(pActivity, pEntity.getX() + pEntity.getWidth() / 2, pEntity.getY() + pEntity.getHeight() / 2);
	}

	/**
	 * Starts GlavnaIgra at pLevel.
	 */
	static GlavnaIgra game(final int pLevel) {
		Globalne.IZBRANI_LEVEL = pLevel;
		return Igra.start(GlavnaIgra.class);
	}

	/**
	 * Puts the player's tank with its top-left corner at (pX, pY), heading pRotation radians
	 * (0 up, pi/2 right), as the analog control leaves it.
	 */
	static void place(final GlavnaIgra pGame, final float pX, final float pY, final float pRotation) {
		final Body carBody = Igra.field(pGame, "mCarBody");
		carBody.setTransform((pX + 25) / 32f, (pY + 25) / 32f, pRotation);
		Igra.setField(pGame, "mTrenutnaRotacija", pRotation);
		Igra.run(0.05);
	}

	static void fire(final GlavnaIgra pGame) {
		Igra.tap(pGame, 500, 100);
	}

	static String text(final Object pText) {
		return ((Text) pText).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(final Object pObject, final String pName) {
		try {
			final Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(final Object pObject, final String pName, final Object pValue) {
		try {
			final Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			field.set(pObject, pValue);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
