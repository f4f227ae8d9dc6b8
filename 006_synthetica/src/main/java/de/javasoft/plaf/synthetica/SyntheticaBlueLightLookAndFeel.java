package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * Synthetica BlueLight Look and Feel extends the original Synthetica class, but is
 * redefining the ID and the name only.
 *
 * @see SyntheticaLookAndFeel
 */
public class SyntheticaBlueLightLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * The theme is read from this synth XML path; the superclass constructor may throw
     * ParseException.
     */
    public SyntheticaBlueLightLookAndFeel() throws ParseException {
        super("bluelight/xml/synth.xml");
    }//SyntheticaBlueLightLookAndFeel()

    /**
     * Gets the ID of the Synthetica BlueLight Look and Feel.
     *
     * @return the ID of the LookAndFeel
     */
    public String getID() {
        // Fixed ID that distinguishes this theme from the base Synthetica class.
        return "SyntheticaBlueLightLookAndFeel";
    }//getID()

    /**
     * Gets the name of the Synthetica BlueLight Look and Feel.
     *
     * @return the name of the Look and Feel
     */
    public String getName() {
        return "Synthetica BlueLight Look and Feel";
    }//getName()

}//class SyntheticaBlueLightLookAndFeel
