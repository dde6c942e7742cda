/*
 * Holds one grid cell in the path search: its position, the cost from the start, the estimated
 * cost to the goal and the parent it was reached from. getTeza gives the Euclidean distance used
 * both as step cost and as heuristic, and getBlock lists passable neighbour cells of a map indexed
 * [y][x].
 */
package com.alravex.tanki3.UI;

import android.graphics.Point;

import java.util.LinkedList;

public class Node implements Comparable<Object> {

	public double tezaG;
	public double tezaHevristika;
	public Point pozicija;
	/**
	 * Parent on the path; null for the start node, where path building stops.
	 */
	public Node stars;

	private Node() {
	}

	public Node(final Point pozicija) {
		this.pozicija = pozicija;
	}

	/**
	 * Straight-line distance: from (2,3) to (5,7), m=3 and n=4 give 5; a straight step costs 1 and
	 * a diagonal one about 1.414.
	 */
	public double getTeza(final Node konec) {
		final int m = konec.pozicija.x - this.pozicija.x;
		final int n = konec.pozicija.y - this.pozicija.y;
		return Math.sqrt((m * m) + (n * n));
	}

	/**
	 * Casts its argument to Node and reports whether this node's g+h is at most the other's.
	 */
	public boolean addNode(final Object drugi) {
		final double teza1 = this.tezaG + this.tezaHevristika;
		final double teza2 = ((Node) drugi).tezaG + ((Node) drugi).tezaHevristika;
		return teza1 <= teza2;
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections still compare nodes by
	 * identity; only x and y are compared.
	 */
	public boolean equals(final Node drugi) {
		return drugi.pozicija.x == this.pozicija.x&& drugi.pozicija.y == this.pozicija.y;
	}

	public boolean equalsParent(final Node drugi) {
		// True for the same cell when either node lacks a parent or the two parents stand on
		// different cells.
		return drugi.pozicija.x == this.pozicija.x&& drugi.pozicija.y == this.pozicija.y&&(drugi.stars== null || this.stars== null|| !drugi.stars.equals(this.stars));
	}

	@Override
	public int compareTo(final Object drugi) {
		// Every node compares as equal; search ordering comes from PrimerjavaZaSort.
		return 0;
	}

	/**
	 * Cells holding 1 are blocked and any other value is free; x runs 0 to 15 and y 0 to 8, so the
	 * map needs at least 9 rows of 16 columns.
	 */
	public LinkedList<Node> getBlock(final int[][] mapa) {
		final LinkedList<Node> sosednje =
			new LinkedList<Node>();
		if (this.pozicija.x > 0 && mapa[this.pozicija.y][this.pozicija.x - 1] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x - 1,this.pozicija.y)));
		}
		if (this.pozicija.y < 8 && mapa[this.pozicija.y + 1][this.pozicija.x] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x, this.pozicija.y + 1)));
		}
		// A diagonal step is offered only when the target and both cells beside the move are free,
		// so paths never cut a blocked corner.
		if (this.pozicija.x > 0 && this.pozicija.y > 0&& (mapa[this.pozicija.y - 1][this.pozicija.x - 1] != 1&& mapa[this.pozicija.y][this.pozicija.x - 1] != 1)
				&& mapa[this.pozicija.y - 1][this.pozicija.x] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x - 1, this.pozicija.y - 1)));
		}
		if (this.pozicija.x < 15 && mapa[this.pozicija.y][this.pozicija.x + 1] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x + 1, this.pozicija.y)));
		}
		if (this.pozicija.x < 15 && this.pozicija.y > 0&& (mapa[this.pozicija.y - 1][this.pozicija.x + 1] != 1&& mapa[this.pozicija.y][this.pozicija.x + 1] != 1)
				&& mapa[this.pozicija.y - 1][this.pozicija.x] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x + 1, this.pozicija.y - 1)));
		}
		if (this.pozicija.x < 15 && this.pozicija.y < 8 && (mapa[this.pozicija.y + 1][this.pozicija.x + 1] != 1&& mapa[this.pozicija.y + 1][this.pozicija.x] != 1)
				&& mapa[this.pozicija.y][this.pozicija.x + 1] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x + 1, this.pozicija.y + 1)));
		}
		if (this.pozicija.x > 0 && this.pozicija.y < 8 && (mapa[this.pozicija.y + 1][this.pozicija.x - 1] != 1&& mapa[this.pozicija.y + 1][this.pozicija.x] != 1)
				&& mapa[this.pozicija.y][this.pozicija.x - 1] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x - 1, this.pozicija.y + 1)));
		}
		if (this.pozicija.y > 0&& mapa[this.pozicija.y - 1][this.pozicija.x] != 1) {
				sosednje.add(new Node(
						new Point(this.pozicija.x, this.pozicija.y - 1)));
		}
		return sosednje;
	}
}
