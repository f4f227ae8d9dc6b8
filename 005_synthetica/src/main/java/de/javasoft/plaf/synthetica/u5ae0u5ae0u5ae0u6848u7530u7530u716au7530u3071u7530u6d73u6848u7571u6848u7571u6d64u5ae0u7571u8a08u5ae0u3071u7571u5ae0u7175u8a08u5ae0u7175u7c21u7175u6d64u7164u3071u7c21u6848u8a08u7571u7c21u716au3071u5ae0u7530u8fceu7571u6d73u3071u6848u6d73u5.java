/*
 * Defines the launcher's theme: a SyntheticaLookAndFeel whose styles are read from
 * launcher/synth.xml.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

/**
 * The launcher's theme.
 */
public class u5ae0u5ae0u5ae0u6848u7530u7530u716au7530u3071u7530u6d73u6848u7571u6848u7571u6d64u5ae0u7571u8a08u5ae0u3071u7571u5ae0u7175u8a08u5ae0u7175u7c21u7175u6d64u7164u3071u7c21u6848u8a08u7571u7c21u716au3071u5ae0u7530u8fceu7571u6d73u3071u6848u6d73u5 extends SyntheticaLookAndFeel {

    public u5ae0u5ae0u5ae0u6848u7530u7530u716au7530u3071u7530u6d73u6848u7571u6848u7571u6d64u5ae0u7571u8a08u5ae0u3071u7571u5ae0u7175u8a08u5ae0u7175u7c21u7175u6d64u7164u3071u7c21u6848u8a08u7571u7c21u716au3071u5ae0u7530u8fceu7571u6d73u3071u6848u6d73u5() throws ParseException {
        // The theme file path goes to SyntheticaLookAndFeel, and an unreadable path makes the
        // constructor throw ParseException, as the missing-file test expects.
        super("launcher/synth.xml");
    }
}
