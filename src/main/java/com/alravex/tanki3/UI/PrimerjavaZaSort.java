/*
 * Orders nodes ascending by tezaG plus tezaHevristika, so the cheapest estimated total comes
 * first.
 */
package com.alravex.tanki3.UI;

import java.util.Comparator;

public class PrimerjavaZaSort implements Comparator<Node> {

	@Override
	public int compare(final Node node1, final Node node2) {
		final double teza1 = node1.tezaG + node1.tezaHevristika;
		final double teza2 = node2.tezaG + node2.tezaHevristika;
		return teza1 > teza2? 1 : (teza1 < teza2? -1: 0);
	}

}
