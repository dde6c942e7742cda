/*
 * Tests cover the two menu activities and Objekt's sprite building, all started through
 * Robolectric. Each menu is a scene with a background sprite and a MenuScene child whose items
 * each carry a Text as their first child. itemTexts reads those texts in order, and item fetches
 * an item so that Igra.tap can press its centre. Results are checked through ShadowActivity's next
 * started intent, isFinishing and Globalne.IZBRANI_LEVEL.
 */
package com.alravex.tanki3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.alravex.tanki3.objekti.Objekt;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenijiTest {

	/** The launcher intent starts the main menu: background, IGRA and IZHOD, and the music. */
	@Test
	public void launcherStartsMainMenuWithMusic() throws Exception {
		// The launcher intent comes from the package manager, so this checks which activity the
		// manifest marks as the entry point.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alravex.tanki3");
		final Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The cast fails unless the launcher activity is TankiPort3Activity.
		final TankiPort3Activity menu = (TankiPort3Activity) activity;

		final Scene scene = Igra.scene(menu);
		// The background is the scene's first child and covers the whole 960 by 540 camera.
		final Sprite background = (Sprite) scene.getChildByIndex(0);
		assertEquals(960, background.getWidth(), 0);
		assertEquals(540, background.getHeight(), 0);
		assertArrayEquals(new String[] {"IGRA", "IZHOD"}, itemTexts((MenuScene) scene.getChildScene()));

		final SoundPool soundPool = menu.getEngine().getSoundManager().getSoundPool();
		// Robolectric's shadow of SoundPool records each play in its private playedSounds list;
		// exactly one sound has played by the end of setup.
		final List<?> played = ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds");
		assertEquals(1, played.size());
	}

	@Test
	public void levelMenuHoldsThreeLevels() {
		final IzbiraLevelov levels = Igra.start(IzbiraLevelov.class);
		final Scene scene = Igra.scene(levels);
		// The level menu also puts its background sprite first.
		assertTrue(scene.getChildByIndex(0) instanceof Sprite);
		assertArrayEquals(new String[] {"LEVEL 1", "LEVEL 2", "LEVEL 3"}, itemTexts((MenuScene) scene.getChildScene()));
	}

	@Test
	public void objektBuildsSpriteOrTiledAnimatedSpriteFromAsset() {
		final IzbiraLevelov context = Igra.start(IzbiraLevelov.class);
		// The asset base path makes "life.png" and "tank_tile.png" resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The empty braces instantiate an anonymous subclass of Objekt. The 64 by 64 arguments do
		// not set the sprite's size, which comes out 40 wide.
		final Objekt single = new Objekt(10, 20, 64, 64, "life.png", context, context.getTextureManager(), context.getVertexBufferObjectManager()) {
		};
		assertEquals(10, single.getSprite().getX(), 0);
		assertEquals(20, single.getSprite().getY(), 0);
		assertEquals(40, single.getSprite().getWidth(), 0);
		// The single-image form builds only a plain Sprite and leaves the animated one null.
		assertNull(single.getAnimatedSprite());

		// The form with two extra arguments builds only a tiled AnimatedSprite, here with 2 tiles
		// and 50 wide.
		final Objekt tiled = new Objekt(30, 40, 128, 128, "tank_tile.png", context, context.getTextureManager(), context.getVertexBufferObjectManager(), 1, 2) {
		};
		final AnimatedSprite animated = tiled.getAnimatedSprite();
		assertEquals(30, animated.getX(), 0);
		assertEquals(40, animated.getY(), 0);
		assertEquals(50, animated.getWidth(), 0);
		assertEquals(2, animated.getTileCount());
		assertNull(tiled.getSprite());
	}

	@Test
	public void igraOpensLevelMenuAndKeepsMainMenu() {
		final TankiPort3Activity menu = Igra.start(TankiPort3Activity.class);
		// Tapping the first item, IGRA, opens the level menu while the main menu stays alive.
		Igra.tap(menu, item(menu, 0));
		assertEquals(IzbiraLevelov.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void izhodFinishesMainMenu() {
		final TankiPort3Activity menu = Igra.start(TankiPort3Activity.class);
		// The second item, IZHOD, finishes the main menu.
		Igra.tap(menu, item(menu, 1));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void levelItemsSetLevelAndStartGame() {
		for (int level = 1; level <= 3; level++) {
			// The level is reset to 0 each time, so the assertion proves that the tap set it.
			Globalne.IZBRANI_LEVEL = 0;
			final IzbiraLevelov levels = Igra.start(IzbiraLevelov.class);
			// Item index level - 1 holds the text "LEVEL level".
			Igra.tap(levels, item(levels, level - 1));
			assertEquals(level, Globalne.IZBRANI_LEVEL);
			assertEquals(GlavnaIgra.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** A press and release off every item, or a press moved off its item, clicks nothing. */
	@Test
	public void touchOffItemsDoesNothing() {
		final TankiPort3Activity menu = Igra.start(TankiPort3Activity.class);
		// A tap at (10, 10) hits no item.
		Igra.tap(menu, 10, 10);
		final IMenuItem igra = item(menu, 0);
		// This press lands just inside IGRA's corner, and the release at (10, 10) is off the item.
		Igra.touch(menu, MotionEvent.ACTION_DOWN, igra.getX() + 1, igra.getY() + 1);
		Igra.touch(menu, MotionEvent.ACTION_UP, 10, 10);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	/**
	 * Items are the child MenuScene's children in menu order.
	 */
	private static IMenuItem item(final BaseGameActivity pActivity, final int pIndex) {
		return (IMenuItem) Igra.scene(pActivity).getChildScene().getChildByIndex(pIndex);
	}

	static String[] itemTexts(final MenuScene pMenuScene) {
		final String[] texts = new String[pMenuScene.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			// Each item's first child is the Text it shows.
			texts[i] = Igra.text(((org.andengine.entity.Entity) pMenuScene.getChildByIndex(i)).getChildByIndex(0));
		}
		return texts;
	}
}
