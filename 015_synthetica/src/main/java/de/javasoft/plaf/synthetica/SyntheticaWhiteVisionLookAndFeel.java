package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * This is the main class of the Look and Feel<br>
 *
 * @see SyntheticaLookAndFeel
 */
public class SyntheticaWhiteVisionLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * Construct a new SyntheticaWhiteVisionLookAndFeel instance
     *
     * @throws ParseException if loading the lnf definitions failed because of parsing errors
     */
    public SyntheticaWhiteVisionLookAndFeel() throws ParseException {
        // The resource path picks which theme definitions the superclass loads; a parse error
        // there ends construction with ParseException.
        super("whitevision/xml");
    }

    @Override
    public String getID() {
        return "SyntheticaWhiteVisionLookAndFeel";
    }

    @Override
    public String getName() {
        return "Synthetica WhiteVision Look and Feel";
    }


}
