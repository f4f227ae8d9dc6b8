/*
 * Overrides getColor with a fixed gray value, shared by three other inactive painters.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingCloseIconPainter_Inactive extends DockingCloseIconPainter {

    @Override
    Color getColor(){
        return new Color(0xa0a0a0);
    }

}
