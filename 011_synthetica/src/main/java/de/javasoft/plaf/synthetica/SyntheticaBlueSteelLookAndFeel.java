/*
 * Defines a look-and-feel variant that passes a resource path to its parent constructor and
 * reports fixed ID and name strings.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaBlueSteelLookAndFeel extends SyntheticaLookAndFeel {

	public SyntheticaBlueSteelLookAndFeel() throws ParseException {
		// Any ParseException the constructor declares can only come from this superclass call.
		super("bluesteel/xml");
	}
	
	@Override
	public String getID() {
		return "SyntheticaBlueSteelLookAndFeel";
	}

	@Override
	public String getName() {
		return "Synthetica BlueSteel Look and Feel";
	}
	
	
}
