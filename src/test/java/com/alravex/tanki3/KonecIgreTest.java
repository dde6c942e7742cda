/*
 * Tests cover how a round of GlavnaIgra ends and what happens on the way there. Most place the
 * player's tank at (660, 488) facing the enemy, so that the two exchange rockets in a straight
 * line. Some also set private energy fields first, so that a single hit decides the round.
 * Outcomes are read from the text fields, sprite visibility, Globalne.IZBRANI_LEVEL and the
 * activity's finishing or started intents.
 */
package com.alravex.tanki3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's tank is put in row 8, left of the enemy and facing it, where no obstacle stands
 * between them on levels 1 to 3.
 */
@RunWith(RobolectricTestRunner.class)
public class KonecIgreTest {

	/**
	 * This is the "right" heading in radians, as Igra.place reads its angle.
	 */
	private static final float RIGHT = (float) (Math.PI / 2);

	@Test
	public void rocketsOnEnemyWinAndNadaljujRestartsAtNextLevel() {
		final GlavnaIgra game = Igra.game(1);
		// Row 8 begins at y = 480, so with the tank 50 high it spans y 488 to 538 inside that row.
		Igra.place(game, 660, 488, RIGHT);
		Igra.fire(game);
		Igra.run(0.6);
		// Each player rocket takes 50 from the enemy: 100 becomes 50, and a second rocket makes 0.
		assertEquals("ENERGIJA 50", Igra.text(Igra.field(game, "energijaSovraznikText")));
		Igra.fire(game);
		Igra.run(0.6);
		assertEquals("ENERGIJA 0", Igra.text(Igra.field(game, "energijaSovraznikText")));
		assertFalse(((Entity) Igra.field(game, "mSovraznik")).isVisible());
		final Entity konec = Igra.field(game, "konecIgreText");
		assertEquals("ZMAGA", Igra.text(konec));
		// The level advances from 1 to 2 at the moment of the win, before any text has faded in.
		assertEquals(2, Globalne.IZBRANI_LEVEL);

		// After 2.5 s the end text has fully faded in at scale 1, and the continue text is opaque.
		Igra.run(2.5);
		assertEquals(1, konec.getAlpha(), 0);
		assertEquals(1, konec.getScale(), 0);
		final Entity nadaljuj = Igra.field(game, "nadaljujText");
		assertEquals(1, nadaljuj.getAlpha(), 0);
		// The game still takes shots after the win.
		Igra.fire(game);
		assertEquals("RAKETE 3", Igra.text(Igra.field(game, "tockeText")));

		// Tapping the continue text's centre finishes this activity and starts GlavnaIgra again,
		// which now reads level 2.
		Igra.tap(game, nadaljuj);
		assertTrue(game.isFinishing());
		final Intent restart = shadowOf(game).getNextStartedActivity();
		assertEquals(GlavnaIgra.class.getName(), restart.getComponent().getClassName());
	}

	@Test
	public void enemyRocketThatEmptiesPlayerLoses() {
		final GlavnaIgra game = Igra.game(1);
		// The player's energy is set to 25, so one enemy hit (25, as SovraznikTest shows) empties
		// it.
		Igra.setField(game, "energijaCount", 25);
		Igra.place(game, 660, 488, RIGHT);
		Igra.run(1.2);
		assertEquals("ENERGIJA 0", Igra.text(Igra.field(game, "energijaText")));
		assertFalse(((Entity) Igra.field(game, "mCar")).isVisible());
		assertEquals("PORAZ", Igra.text(Igra.field(game, "konecIgreText")));
		// A loss leaves the level unchanged.
		assertEquals(1, Globalne.IZBRANI_LEVEL);
	}

	@Test
	public void tanksTouchingLoses() {
		final GlavnaIgra game = Igra.game(1);
		// The tank overlaps the enemy at (910, 490): x 870 to 920 crosses 910. Contact alone ends
		// the round within the 0.05 s that place runs.
		Igra.place(game, 870, 480, 0);
		assertFalse(((Entity) Igra.field(game, "mCar")).isVisible());
		assertEquals("PORAZ", Igra.text(Igra.field(game, "konecIgreText")));
	}

	@Test
	public void pickupAppearsAtFiftyOnFreeCellAndRefillsPlayer() {
		final GlavnaIgra game = Igra.game(1);
		final Sprite life = Igra.field(game, "mLajfeki");
		Igra.place(game, 660, 488, RIGHT);
		// Two enemy hits of 25 take the player to 50, and the life pickup appears at that point.
		Igra.run(1.7);
		assertEquals("ENERGIJA 50", Igra.text(Igra.field(game, "energijaText")));
		assertTrue(life.isVisible());
		final int[][] matrix = Igra.field(game, "MATRIKA_MAPE1");
		// The pickup's cell, row y/60 and column x/60, is free in the level-1 map.
		assertEquals(0, matrix[(int) life.getY() / 60][(int) life.getX() / 60]);
		// (660, 480) is the corner of the player's own cell (column 11, row 8), so the pickup is
		// not placed there.
		assertFalse(life.getX() == 660 && life.getY() == 480);
		// After a further 0.7 s the pickup has finished fading in.
		Igra.run(0.7);
		assertEquals(1, life.getAlpha(), 0);

		// Moving the tank onto the pickup refills the player to 100 and hides the pickup.
		Igra.place(game, life.getX(), life.getY(), 0);
		assertEquals("ENERGIJA 100", Igra.text(Igra.field(game, "energijaText")));
		assertFalse(life.isVisible());
	}

	/** On level 2 the enemy starts at 150 and regains 15, once, 5 s after the last hit. */
	@Test
	public void enemyRegainsEnergyOnceFiveSecondsAfterHit() {
		// One rocket takes the level-2 enemy from 150 to 100.
		final GlavnaIgra game = Igra.game(2);
		Igra.place(game, 660, 488, RIGHT);
		Igra.fire(game);
		Igra.run(0.6);
		assertEquals("ENERGIJA 100", Igra.text(Igra.field(game, "energijaSovraznikText")));
		// The energy is still 100 at 5.2 s after firing and reads 115 by 5.6 s, which brackets the
		// regain.
		Igra.run(4.6);
		assertEquals("ENERGIJA 100", Igra.text(Igra.field(game, "energijaSovraznikText")));
		Igra.run(0.4);
		assertEquals("ENERGIJA 115", Igra.text(Igra.field(game, "energijaSovraznikText")));
		// Six more seconds with no new hit bring no second regain.
		Igra.run(6);
		assertEquals("ENERGIJA 115", Igra.text(Igra.field(game, "energijaSovraznikText")));
	}

	@Test
	public void enemyRegainsNoMoreThanItsLevelStart() {
		final GlavnaIgra game = Igra.game(2);
		// 190 minus a 50 hit gives 140, and adding 15 would give 155, but the regain stops at the
		// level's start of 150.
		Igra.setField(game, "energijaCountSovraznik", 190);
		Igra.place(game, 660, 488, RIGHT);
		Igra.fire(game);
		Igra.run(5.6);
		assertEquals("ENERGIJA 150", Igra.text(Igra.field(game, "energijaSovraznikText")));
	}

	@Test
	public void winningLevelThreeSetsLevelZeroAndNadaljujGoesBack() {
		final GlavnaIgra game = Igra.game(3);
		// With the enemy at 50, one rocket wins level 3.
		Igra.setField(game, "energijaCountSovraznik", 50);
		Igra.place(game, 660, 488, RIGHT);
		Igra.fire(game);
		Igra.run(2.5);
		assertEquals("ZMAGA", Igra.text(Igra.field(game, "konecIgreText")));
		// Winning the last level sets the level to 0 instead of 4.
		assertEquals(0, Globalne.IZBRANI_LEVEL);
		Igra.tap(game, (Entity) Igra.field(game, "nadaljujText"));
		assertTrue(game.isFinishing());
		// At level 0 the continue text only finishes the activity and starts nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
