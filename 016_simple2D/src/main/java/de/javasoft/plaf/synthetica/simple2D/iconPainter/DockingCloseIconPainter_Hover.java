/*
 * Overrides getColor to return a fresh opaque Color built from one fixed RGB value.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingCloseIconPainter_Hover extends DockingCloseIconPainter {

    @Override
    Color getColor(){
        return new Color(0xff0000);
    }

}
