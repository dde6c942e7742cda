package com.alravex.tanki3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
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
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alravex.tanki3");
		final Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		final TankiPort3Activity menu = (TankiPort3Activity) activity;

		final Scene scene = Igra.scene(menu);
		final Sprite background = (Sprite) scene.getChildByIndex(0);
		assertEquals(960, background.getWidth(), 0);
		assertEquals(540, background.getHeight(), 0);
		assertEquals(new String[] {"IGRA", "IZHOD"}, itemTexts((MenuScene) scene.getChildScene()));

		final SoundPool soundPool = menu.getEngine().getSoundManager().getSoundPool();
		final List<?> played = ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds");
		assertEquals(1, played.size());
	}

	static String[] itemTexts(final MenuScene pMenuScene) {
		final String[] texts = new String[pMenuScene.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = Igra.text(((org.andengine.entity.Entity) pMenuScene.getChildByIndex(i)).getChildByIndex(0));
		}
		return texts;
	}
}
