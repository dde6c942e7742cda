/*
 * Tests drive GlavnaIgra through the Igra helpers. Each test starts a level with Igra.game, which
 * sets Globalne.IZBRANI_LEVEL before the activity is built. It then reads the game's private
 * fields by reflection, touches the window at camera coordinates and lets the main looper's clock
 * run, so the engine loop updates physics and sprites in between. The checks cover each level's
 * starting layout, driving with the on-screen knob, firing and refilling rockets, and hiding a
 * rocket when it meets an obstacle.
 */
package com.alravex.tanki3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.alravex.tanki3.objekti.Izstrelek;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlavnaIgraTest {

	@Test
	public void levelStartsWithItsObstaclesTanksRocketsTextsAndControl() {
		// Every level from 1 to 3 is built and checked against its own map.
		for (int level = 1; level <= 3; level++) {
			final GlavnaIgra game = Igra.game(level);
			final Scene scene = Igra.scene(game);
			// The field name is built from the level, giving MATRIKA_MAPE1 to MATRIKA_MAPE3: a 9
			// by 16 grid indexed [row][column] where 1 marks an obstacle cell.
			final int[][] matrix = Igra.field(game, "MATRIKA_MAPE" + level);
			final Set<String> expected = new HashSet<String>();
			for (int row = 0; row < 9; row++) {
				for (int column = 0; column < 16; column++) {
					if (matrix[row][column] == 1) {
						// Each cell is 60 units square, so a 1 at column 3, row 2 is expected at
						// "180,120"; the "x,y" strings let the sets be compared without regard to
						// order.
						expected.add(column * 60 + "," + row * 60);
					}
				}
			}
			final Set<String> obstacles = new HashSet<String>();
			for (int i = 0; i < scene.getChildCount(); i++) {
				final Entity child = (Entity) scene.getChildByIndex(i);
				if ("ovira".equals(child.getUserData())) {
					assertEquals(60, child.getWidth(), 0);
					// add returns false for a key already present, so two obstacles at the same
					// corner fail the test.
					assertTrue(obstacles.add((int) child.getX() + "," + (int) child.getY()));
				}
			}
			// Set equality proves that no map cell lacks its obstacle and that no obstacle stands
			// off the map's cells.
			assertEquals(expected, obstacles);

			final TiledSprite car = Igra.field(game, "mCar");
			final TiledSprite enemy = Igra.field(game, "mSovraznik");
			assertEquals("0.0,0.0", car.getX() + "," + car.getY());
			// The enemy starts near the bottom-right corner, turned 135 degrees.
			assertEquals("910.0,490.0,135.0", enemy.getX() + "," + enemy.getY() + "," + enemy.getRotation());
			// Both magazines start with five rockets, and all of them are hidden until fired.
			for (final String magazine : new String[] {"magazin", "magazinSovraznik"}) {
				final ArrayList<Izstrelek> rockets = Igra.field(game, magazine);
				assertEquals(5, rockets.size());
				for (final Izstrelek rocket : rockets) {
					assertFalse(rocket.getSprite().isVisible());
				}
			}
			assertEquals("RAKETE 5", Igra.text(Igra.field(game, "tockeText")));
			assertEquals("ENERGIJA 100", Igra.text(Igra.field(game, "energijaText")));
			// The enemy's energy grows by 50 per level: 100 on level 1, 150 on level 2 and 200 on
			// level 3.
			assertEquals("ENERGIJA " + (50 + 50 * level), Igra.text(Igra.field(game, "energijaSovraznikText")));
			// The end-of-game texts exist from the start but are fully transparent.
			assertEquals(0, ((Entity) Igra.field(game, "konecIgreText")).getAlpha(), 0);
			assertEquals(0, ((Entity) Igra.field(game, "nadaljujText")).getAlpha(), 0);
			// The analog control is the scene's child scene, and its base sits at the bottom-left
			// corner of the 540-high camera.
			final Entity base = ((BaseOnScreenControl) scene.getChildScene()).getControlBase();
			assertEquals("0.0,412.0", base.getX() + "," + base.getY());
		}
	}

	/** Level 1: an obstacle stands at column 2 of the top row, the top wall above the tank. */
	@Test
	public void knobDrivesTankUntilObstacleOrWallStopsIt() {
		final GlavnaIgra game = Igra.game(1);
		final TiledSprite car = Igra.field(game, "mCar");
		// A press 64 units right of and below the control base's corner, then a move 64 further
		// right, pushes the knob to the right.
		Igra.touch(game, MotionEvent.ACTION_DOWN, 64, 476);
		Igra.touch(game, MotionEvent.ACTION_MOVE, 128, 476);
		Igra.run(1);
		// The tank is 50 wide (Igra.place adds 25 to reach its centre), so x ≤ 70.5 keeps its
		// right edge within half a unit of the obstacle at x = 120.
		assertTrue(car.getX() > 60 && car.getX() <= 70.5);
		assertEquals(90, car.getRotation(), 0.01);

		// Moving the knob straight up turns the tank to 0 degrees and drives it until the top wall
		// stops it just below y = 6.
		Igra.touch(game, MotionEvent.ACTION_MOVE, 64, 412);
		Igra.run(1);
		assertTrue(car.getY() >= 1.5 && car.getY() < 6);
		assertEquals(0, car.getRotation(), 0.01);

		// The knob is held down for 0.15 s and then released, which leaves the tank heading 180.
		Igra.touch(game, MotionEvent.ACTION_MOVE, 64, 540);
		Igra.run(0.15);
		Igra.touch(game, MotionEvent.ACTION_UP, 64, 540);
		Igra.run(0.2);
		final float stoppedY = car.getY();
		// After the release the tank has moved down past y = 10, and it holds that place over the
		// following second.
		assertTrue(stoppedY > 10);
		Igra.run(1);
		assertEquals(stoppedY, car.getY(), 0.01);
		assertEquals(180, car.getRotation(), 0.01);
	}

	@Test
	public void touchesFireFiveRocketsThatComeBackThreeSecondsLater() {
		final GlavnaIgra game = Igra.game(1);
		final TiledSprite car = Igra.field(game, "mCar");
		// Taps at (500, 100) lie far from the control, so each one fires a single rocket: the tank
		// shows tile 1 while the finger is down and tile 0 after release, and the counter falls
		// from 4 to 0.
		for (int left = 4; left >= 0; left--) {
			Igra.touch(game, MotionEvent.ACTION_DOWN, 500, 100);
			assertEquals(1, car.getCurrentTileIndex());
			Igra.touch(game, MotionEvent.ACTION_UP, 500, 100);
			assertEquals(0, car.getCurrentTileIndex());
			assertEquals("RAKETE " + left, Igra.text(Igra.field(game, "tockeText")));
		}
		// A sixth tap with an empty magazine leaves the counter at 0.
		Igra.fire(game);
		assertEquals("RAKETE 0", Igra.text(Igra.field(game, "tockeText")));
		// The counter still reads 0 after 2.9 s and reads 5 by 3.1 s, which brackets the
		// three-second refill.
		Igra.run(2.9);
		assertEquals("RAKETE 0", Igra.text(Igra.field(game, "tockeText")));
		Igra.run(0.2);
		assertEquals("RAKETE 5", Igra.text(Igra.field(game, "tockeText")));
	}

	@Test
	public void rocketThatReachesObstacleIsHidden() {
		final GlavnaIgra game = Igra.game(1);
		// The tank sits at the top-left, heading right, with the level-1 obstacle at x = 120
		// straight ahead.
		Igra.place(game, 60, 2, (float) (Math.PI / 2));
		Igra.fire(game);
		final ArrayList<Izstrelek> rockets = Igra.field(game, "magazin");
		// The first shot shows the rocket at index 4, and the next shot shows the one at index 3.
		final TiledSprite rocket = rockets.get(4).getSprite();
		assertTrue(rocket.isVisible());
		// Within 0.3 s the rocket reaches the obstacle and is hidden.
		Igra.run(0.3);
		assertFalse(rocket.isVisible());

		// Box2D may hand the obstacle over as fixture A; the rocket on B is hidden all the same.
		Igra.fire(game);
		final Body rocketBody = rockets.get(3).getBody();
		final World world = rocketBody.getWorld();
		final Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		// Any body tagged "ovira" works, because the listener is called directly rather than
		// through a real collision.
		Body obstacle = null;
		for (final Body body : bodies) {
			if ("ovira".equals(body.getUserData())) {
				obstacle = body;
			}
		}
		final Fixture obstacleFixture = obstacle.getFixtureList().first();
		// The World's private contactListener is read so that a contact can be fed to it by hand.
		final ContactListener listener = Igra.field(world, "contactListener");
		// The anonymous Contact overrides both fixture getters, so the listener sees the obstacle
		// as fixture A and the rocket as fixture B.
		listener.beginContact(new Contact(world, 0) {
			@Override
			public Fixture getFixtureA() {
				return obstacleFixture;
			}

			@Override
			public Fixture getFixtureB() {
				return rocketBody.getFixtureList().first();
			}
		});
		assertFalse(rockets.get(3).getSprite().isVisible());
	}
}
