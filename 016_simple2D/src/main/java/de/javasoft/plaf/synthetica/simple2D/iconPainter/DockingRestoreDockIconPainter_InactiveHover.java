/*
 * Overrides getColor with a fixed RGB value shared with Dock and Undock inactive-hover painters.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingRestoreDockIconPainter_InactiveHover extends DockingRestoreDockIconPainter {

    @Override
    Color getColor(){
        return new Color(0x37b7f7);
    }

}
