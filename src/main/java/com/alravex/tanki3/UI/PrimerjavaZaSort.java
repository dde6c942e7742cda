package com.alravex.tanki3.UI;

import java.util.Comparator;

/**
 * Orders nodes by g + h ascending. Collections.sort is stable, so equal totals keep their list
 * order.
 */
public class PrimerjavaZaSort implements Comparator {

	@Override
	public int compare(final Object emp1, final Object emp2) {
		final double temp1Teza = ((Node) emp1).tezaG + ((Node) emp1).tezaHevristika;
		final double temp2Teza = ((Node) emp2).tezaG + ((Node) emp2).tezaHevristika;
		return temp1Teza > temp2Teza? 1 : (temp1Teza < temp2Teza? -1: 0);
	}

}
