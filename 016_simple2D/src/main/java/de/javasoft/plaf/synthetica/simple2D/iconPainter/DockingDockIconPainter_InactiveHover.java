/*
 * Overrides getColor to return a fixed RGB value, allocating a new Color per call.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingDockIconPainter_InactiveHover extends DockingDockIconPainter {

    @Override
    Color getColor(){
        return new Color(0x37b7f7);
    }

}
