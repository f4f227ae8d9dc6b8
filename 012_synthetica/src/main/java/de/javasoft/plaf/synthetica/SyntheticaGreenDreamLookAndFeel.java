/*
 * Defines a Synthetica look and feel variant that passes its superclass one theme XML path and
 * supplies its own ID and display name.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaGreenDreamLookAndFeel extends SyntheticaLookAndFeel
{
    public SyntheticaGreenDreamLookAndFeel() throws ParseException
    {
        super("greendream/synth.xml");
    }

    @Override
    public String getID()
    {
        return "SyntheticaGreenDreamLookAndFeel";
    }

    @Override
    public String getName()
    {
        return "Synthetica GreenDream Look and Feel";
    }
}
