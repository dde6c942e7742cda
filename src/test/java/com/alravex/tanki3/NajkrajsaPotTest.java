/*
 * Tests cover the A* search in NajkrajsaPot on hand-built 9 by 16 maps indexed [y][x], where 1
 * marks a blocked cell. searchPath returns the node list from the goal back to the start, or null
 * when the goal cannot be reached. assertSteps checks every step against the map, and path length
 * is the sum of getTeza between neighbours. One instance is also reused after a failed search, to
 * show that it gives the same result as a fresh one.
 */
package com.alravex.tanki3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.alravex.tanki3.UI.NajkrajsaPot;
import com.alravex.tanki3.UI.Node;

import java.util.LinkedList;

import org.junit.Test;

public class NajkrajsaPotTest {

	@Test
	public void pathGoesAroundWallFromGoalToStart() {
		// The map has 9 rows of 16 columns, all free at first.
		final int[][] map = new int[9][16];
		// This wall fills column 5 from row 0 to row 7, so row 8 is the only way through.
		for (int y = 0; y < 8; y++) {
			map[y][5] = 1;
		}
		// The path is listed from the goal at (8, 0) back to the start at (2, 0).
		final LinkedList<Node> path = new NajkrajsaPot(map).searchPath(new Point(2, 0), new Point(8, 0));
		assertEquals(new Point(8, 0), path.getFirst().pozicija);
		assertEquals(new Point(2, 0), path.getLast().pozicija);
		assertSteps(map, path);
		// The path must pass through the one gap at column 5, row 8.
		assertTrue(path.stream().anyMatch(node -> node.pozicija.equals(5, 8)));
	}

	@Test
	public void diagonalStepNeverCutsBlockedCorner() {
		final int[][] map = new int[9][16];
		// This blocks x = 1, y = 0, which is one side cell of the diagonal step from (0, 0) to (1,
		// 1).
		map[0][1] = 1;
		final LinkedList<Node> path = new NajkrajsaPot(map).searchPath(new Point(0, 0), new Point(1, 1));
		// The corner rule forces the detour through (0, 1), giving 3 nodes instead of 2.
		assertEquals(3, path.size());
		assertSteps(map, path);
	}

	/** A node first reached the long way round is moved to its shorter parent: 7 straight and 7 diagonal steps. */
	@Test
	public void pathPastTwoObstaclesIsShortest() {
		final int[][] map = new int[9][16];
		map[5][10] = 1;
		map[6][8] = 1;
		// Going from (14, 8) to (0, 1) covers dx = 14 and dy = 7, so the shortest octile length is
		// 7 diagonal steps plus 7 straight ones.
		final LinkedList<Node> path = new NajkrajsaPot(map).searchPath(new Point(14, 8), new Point(0, 1));
		assertSteps(map, path);
		double length = 0;
		for (int i = 0; i + 1 < path.size(); i++) {
			// A straight step weighs 1 and a diagonal step weighs √2, as the expected 7 + 7√2
			// shows.
			length += path.get(i).getTeza(path.get(i + 1));
		}
		assertEquals(7 + 7 * Math.sqrt(2), length, 1e-9);
	}

	@Test
	public void unreachableGoalGivesNullAndInstanceSearchesAgain() {
		final int[][] map = new int[9][16];
		// Rows 3 and 5 across columns 9 to 11, with (9, 4) and (11, 4), close every neighbour of
		// (10, 4).
		for (int x = 9; x <= 11; x++) {
			map[3][x] = 1;
			map[5][x] = 1;
		}
		map[4][9] = 1;
		map[4][11] = 1;
		final NajkrajsaPot astar = new NajkrajsaPot(map);
		assertNull(astar.searchPath(new Point(0, 0), new Point(10, 4)));
		final LinkedList<Node> again = astar.searchPath(new Point(0, 0), new Point(15, 8));
		assertSteps(map, again);
		// After the null result, the reused instance finds the same path as a fresh one, and a
		// third call matches again, so no state carries from one search to the next.
		assertEquals(positions(new NajkrajsaPot(map).searchPath(new Point(0, 0), new Point(15, 8))), positions(again));
		assertEquals(positions(again), positions(astar.searchPath(new Point(0, 0), new Point(15, 8))));
	}

	/** Each step moves to a free neighbour; a diagonal one only past two free side cells. */
	private static void assertSteps(final int[][] pMap, final LinkedList<Node> pPath) {
		// Each pair of consecutive nodes is one step of the path.
		for (int i = 0; i + 1 < pPath.size(); i++) {
			final Point from = pPath.get(i).pozicija;
			final Point to = pPath.get(i + 1).pozicija;
			assertTrue(Math.abs(to.x - from.x) <= 1 && Math.abs(to.y - from.y) <= 1);
			assertNotEquals(from, to);
			assertNotEquals(1, pMap[to.y][to.x]);
			// For a diagonal step these two cells are its side cells. For a straight step, one of
			// them is the target and the other is the source.
			assertNotEquals(1, pMap[from.y][to.x]);
			assertNotEquals(1, pMap[to.y][from.x]);
		}
	}

	/**
	 * Positions are joined as "x,y " so that whole paths compare as strings.
	 */
	private static String positions(final LinkedList<Node> pPath) {
		final StringBuilder positions = new StringBuilder();
		for (final Node node : pPath) {
			positions.append(node.pozicija.x).append(',').append(node.pozicija.y).append(' ');
		}
		return positions.toString();
	}
}
