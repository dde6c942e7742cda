/*
 * Finds a path between two cells of an int grid by A* search, stepping to the neighbours
 * Node.getBlock offers and scoring nodes by cost so far plus straight-line distance to the goal.
 * The open and closed lists are fields reused by every call and cleared before searchPath returns.
 * The map must be set, by constructor or setMatrika, before searching.
 */
package com.alravex.tanki3.UI;

import android.graphics.Point;

import java.util.Collections;
import java.util.LinkedList;

public class NajkrajsaPot {

	private LinkedList<Node> odprtSeznam;
	private LinkedList<Node> zaprtSeznam;
	private int[][] mapa;

	public NajkrajsaPot() {
		this.odprtSeznam = new LinkedList<Node>();
		this.zaprtSeznam = new LinkedList<Node>();
	}
	
	public NajkrajsaPot(final int[][] map){
		this.mapa = map;
		this.odprtSeznam = new LinkedList<Node>();
		this.zaprtSeznam = new LinkedList<Node>();
	}
	
	public void setMatrika(int[][] pMatrika){
		this.mapa=pMatrika;
	}
	
	public LinkedList<Node> searchPath(final Point zacetniPolozaj, final Point koncniPolozaj) {
		final Node zacetniNode = new Node(zacetniPolozaj);
		final Node koncniNode = new Node(koncniPolozaj);

		zacetniNode.tezaG = 0;
		zacetniNode.tezaHevristika = zacetniNode.getTeza(koncniNode);
		zacetniNode.stars = null;

		this.odprtSeznam.add(zacetniNode);

		while (!this.odprtSeznam.isEmpty()){
			// Collections.sort is stable, so ties keep insertion order; from (0,0) to (3,0), node
			// (1,0) with 1+2=3 comes before (1,1) with 1.414+2.236≈3.65.
			Collections.sort(this.odprtSeznam, new PrimerjavaZaSort());
			final Node prviNode= this.odprtSeznam.removeFirst();
			if (prviNode.equals(koncniNode)) {
				// seznama izpraznimo, da ne vplivata na naslednje iskanje
				this.odprtSeznam.clear();
				this.zaprtSeznam.clear();
				// The path runs from the goal first back to the start last.
				return this.buildPath(prviNode);
			}
			this.zaprtSeznam.add(prviNode);
			final LinkedList<Node> sosedi = prviNode.getBlock(this.mapa);
			for (int i=0; i<sosedi.size();i++) {
				// Neighbours from getBlock have no parent yet, so equalsParent reduces to a
				// same-cell test and any closed cell is skipped.
				if (this.neighbourInSet(sosedi.get(i),this.zaprtSeznam)) {
					continue;
				}
				final double skupna_ocena = prviNode.tezaG + prviNode.getTeza(sosedi.get(i));
				// A cell absent from the open list yields Double.MAX_VALUE and is always added; a
				// cheaper route adds another entry for the cell rather than updating the old one.
				if (skupna_ocena < this.tezaGVSeznamu(sosedi.get(i), this.odprtSeznam)) {
					final Node povezanNode = sosedi.get(i);
					povezanNode.tezaG = prviNode.tezaG + povezanNode.getTeza(prviNode);
					povezanNode.tezaHevristika = povezanNode.getTeza(koncniNode);
					povezanNode.stars = prviNode;
					this.odprtSeznam.add(povezanNode);
				}
			}
		}
		this.odprtSeznam.clear();
		this.zaprtSeznam.clear();
		// null means the goal cannot be reached from the start.
		return null;
	}

	private LinkedList<Node> buildPath(final Node prviNode) {
		final LinkedList<Node> pot =new LinkedList<Node>();
		this.Potka(prviNode, pot);
		return pot;
	}

	/**
	 * Follows the stars links back to the start node, whose parent is null.
	 */
	private void Potka(final Node node, final LinkedList<Node> pot) {
		pot.add(node);
		if (node.stars!=null) {
			this.Potka(node.stars, pot);
		}
	}

	private boolean neighbourInSet(final Node d,final LinkedList<Node> list) {
		for(int i=0;i<list.size();i++){
			if (d.equalsParent(list.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The lowest tezaG among the list's nodes on d's cell, or Double.MAX_VALUE when none stands
	 * there.
	 */
	private double tezaGVSeznamu(final Node d, final LinkedList<Node> list) {
		double g = Double.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			if (d.equals(list.get(i))) {
				g = Math.min(g, list.get(i).tezaG);
			}
		}
		return g;
	}
}
