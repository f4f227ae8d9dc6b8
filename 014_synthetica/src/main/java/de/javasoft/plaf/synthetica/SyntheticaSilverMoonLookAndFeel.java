package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * <p>A Look and Feel which is based on the {@link SyntheticaLookAndFeel} and provides
 * the "SilverMoon" theme.
 * </p>
 *
 * @see SyntheticaLookAndFeel
 */
public class SyntheticaSilverMoonLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * Creates a new instance of the
     * {@link SyntheticaSilverMoonLookAndFeel}.
     *
     * @throws ParseException if the internally defined synth-config-file cannot be parsed by the
     * underlying SynthLookAndFeel
     */
    public SyntheticaSilverMoonLookAndFeel() throws ParseException {
        // The theme config path goes to the superclass, whose parsing can throw the ParseException
        // declared here, so a bad file fails construction.
        super("silvermoon/xml/synth.xml");
    }
    /**
     * <p>Returns the identifier of this look and feel.
     * </p>
     *
     * @see #getName()
     */
    @Override
    public String getID() {
        // The fixed identifier equals this class's simple name and is kept separate from the
        // display text returned by getName.
        return "SyntheticaSilverMoonLookAndFeel";
    }
    /**
     * <p>Returns the display name of this look and feel.
     * </p>
     *
     * @see #getID()
     */
    @Override
    public String getName() {
        return "Synthetica SilverMoon Look and Feel";
    }
}
