package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * 
 *	The SyntheticaPlainLookAndFeel class implements a
 *	SynthLookAndFeel and for its initialization it uses
 *	plain/xml/synth.xml file.  
 */
public class SyntheticaPlainLookAndFeel extends SyntheticaLookAndFeel {

	/**
	 * Declares ParseException because the superclass constructor, which receives
	 * plain/xml/synth.xml, can throw it.
	 */
	public SyntheticaPlainLookAndFeel() throws ParseException {
		super("plain/xml/synth.xml");
	}
	
	@Override
	public String getID() {
		return "SyntheticaPlainLookAndFeel";
	}

	@Override
	public String getName() {
		return "Synthetica Plain Look and Feel";
	}

}
