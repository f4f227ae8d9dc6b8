/*
 * Defines a look-and-feel variant that passes the "blackeye/xml" path to its parent's constructor
 * and reports a fixed ID and display name.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * Synthetica BlackEye Look and Feel
 *
 */
public class SyntheticaBlackEyeLookAndFeel extends SyntheticaLookAndFeel {

    public SyntheticaBlackEyeLookAndFeel() throws ParseException {
        super("blackeye/xml");
    }

    @Override
    public String getID() {
        // The ID matches this class's simple name.
        return "SyntheticaBlackEyeLookAndFeel";
    }
    
    @Override
    public String getName() {
        return "Synthetica BlackEye Look and Feel";
    }
}
