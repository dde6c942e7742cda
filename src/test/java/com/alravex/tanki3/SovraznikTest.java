/*
 * Tests cover the enemy tank's behaviour in GlavnaIgra. With a clear line of sight it turns to the
 * player and fires. With the line blocked it follows the A* path from NajkrajsaPot, and the test
 * traces its position along that path's corner points. A third test checks
 * GlavnaIgra.LineIntersectsRect directly on a freshly constructed game without starting it.
 */
package com.alravex.tanki3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.alravex.tanki3.UI.NajkrajsaPot;
import com.alravex.tanki3.UI.Node;

import java.util.LinkedList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SovraznikTest {

	/** Level 2, row 8 is free: the enemy sees the player to its left, turns to it and fires. */
	@Test
	public void enemyWithClearLineTurnsToPlayerAndHitsIt() {
		final GlavnaIgra game = Igra.game(2);
		// On level 2 the tank is placed in free row 8, heading up, with nothing between it and the
		// enemy.
		Igra.place(game, 660, 488, 0);
		// NAKLJUCNI_MARS is still true right after placing, and turns false once the enemy has
		// spotted the player.
		assertTrue(Igra.<Boolean>field(game, "NAKLJUCNI_MARS"));
		Igra.run(0.5);
		final TiledSprite enemy = Igra.field(game, "mSovraznik");
		final TiledSprite car = Igra.field(game, "mCar");
		// atan2 gives the angle from the enemy to the tank in degrees, and 450 is added to it. For
		// example, a tank at (660, 488) against (910, 490) gives atan2(-2, -250) ≈ -179.54
		// degrees, plus 450 ≈ 270.46, which faces left.
		final double heading = Math.toDegrees(Math.atan2(car.getY() - enemy.getY(), car.getX() - enemy.getX())) + 450;
		assertEquals(heading, enemy.getRotation(), 0.01);
		assertFalse(Igra.<Boolean>field(game, "NAKLJUCNI_MARS"));
		// Each enemy hit takes 25: 75 after about 1.05 s and 50 half a second later.
		Igra.run(0.55);
		assertEquals("ENERGIJA 75", Igra.text(Igra.field(game, "energijaText")));
		Igra.run(0.5);
		assertEquals("ENERGIJA 50", Igra.text(Igra.field(game, "energijaText")));
	}

	/**
	 * Level 3, where the enemy never wanders: with the line blocked it drives the A* path to the
	 * player's cell, from its own place through the corners of the path's cells.
	 */
	@Test
	public void enemyWithBlockedLineDrivesAStarPathToPlayer() {
		final GlavnaIgra game = Igra.game(3);
		final int[][] matrix = Igra.field(game, "MATRIKA_MAPE3");
		// The search runs from the player's cell (0, 0) to the enemy's cell (15, 8), so the list
		// starts at the enemy's end.
		final LinkedList<Node> path = new NajkrajsaPot(matrix).searchPath(new Point(0, 0), new Point(15, 8));
		final float[] pathX = new float[path.size()];
		final float[] pathY = new float[path.size()];
		for (int i = 0; i < path.size(); i++) {
			// The first point is the enemy's actual corner (910, 490), and the later points are
			// cell corners at 60 × index.
			pathX[i] = i == 0 ? 910 : path.get(i).pozicija.x * 60;
			pathY[i] = i == 0 ? 490 : path.get(i).pozicija.y * 60;
		}
		final TiledSprite enemy = Igra.field(game, "mSovraznik");
		Igra.run(0.5);
		// Sixty samples 0.05 s apart cover 3 s. In each one the enemy must be outside any blocked
		// cell and within half a unit of the path's polyline.
		for (int sample = 0; sample < 60; sample++) {
			Igra.run(0.05);
			assertNotEquals(1, matrix[(int) enemy.getY() / 60][(int) enemy.getX() / 60]);
			assertTrue(enemy.getX() + "," + enemy.getY(), distanceToPath(pathX, pathY, enemy.getX(), enemy.getY()) < 0.5);
		}
		// A distance over 300 from the start shows that the enemy really drove along the path.
		assertTrue(Math.hypot(910 - enemy.getX(), 490 - enemy.getY()) > 300);
	}

	/**
	 * The point is projected onto each segment, the projection is clamped to its ends with t in
	 * [0, 1], and the nearest result over all segments is kept.
	 */
	private static double distanceToPath(final float[] pPathX, final float[] pPathY, final float pX, final float pY) {
		double nearest = Double.MAX_VALUE;
		for (int i = 0; i + 1 < pPathX.length; i++) {
			final double dx = pPathX[i + 1] - pPathX[i];
			final double dy = pPathY[i + 1] - pPathY[i];
			final double t = Math.max(0, Math.min(1, ((pX - pPathX[i]) * dx + (pY - pPathY[i]) * dy) / (dx * dx + dy * dy)));
			nearest = Math.min(nearest, Math.hypot(pPathX[i] + t * dx - pX, pPathY[i] + t * dy - pY));
		}
		return nearest;
	}

	@Test
	public void lineIntersectsRectOnlyWhenCrossingAnEdge() {
		// LineIntersectsRect is called on an instance that was never started.
		final GlavnaIgra game = new GlavnaIgra();
		// The rectangle spans 60 to 120 on both axes.
		final Rectangle cell = new Rectangle(60, 60, 60, 60, null);
		// A horizontal line at y = 90 crosses the side edges. A segment lying wholly inside the
		// rectangle crosses no edge, and a line at y = 50 passes above it.
		assertTrue(game.LineIntersectsRect(new Point(0, 90), new Point(200, 90), cell));
		assertFalse(game.LineIntersectsRect(new Point(70, 70), new Point(110, 110), cell));
		assertFalse(game.LineIntersectsRect(new Point(0, 50), new Point(200, 50), cell));
	}
}
