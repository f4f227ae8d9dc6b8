/*
 * Overrides getColor with a fixed RGB value, the same one RestoreDock and Undock hover use.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingDockIconPainter_Hover extends DockingDockIconPainter {

    @Override
    Color getColor(){
        return new Color(0x0f8fdc);
    }

}
