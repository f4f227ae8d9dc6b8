/*
 * Overrides getColor with a fixed RGB value, identical to Iconify and Minimize hover.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingMaximizeIconPainter_Hover extends DockingMaximizeIconPainter {

    @Override
    Color getColor(){
        return new Color(0x007fcc);
    }

}
