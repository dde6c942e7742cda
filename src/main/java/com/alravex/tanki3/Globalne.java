package com.alravex.tanki3;

/** razred Globalne vsebuje polja, ki potrebujejo globalno vidnost za vse razrede 
 * v projektu
 */
public class Globalne {

	/**
	 * Level picked in IzbiraLevelov, 1 to 3; stays 0 until a level is picked.
	 */
	public static int IZBRANI_LEVEL = 0;

}
