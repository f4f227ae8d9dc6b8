/*
 * Overrides getColor with a fixed RGB value, matching RestoreDock and Undock inactive painters.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingDockIconPainter_Inactive extends DockingDockIconPainter {

    @Override
    Color getColor(){
        return new Color(0xaaaaaa);
    }

}
