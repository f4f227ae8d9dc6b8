/*
 * Overrides getColor with a fixed RGB value, matching Dock and RestoreDock inactive painters.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingUndockIconPainter_Inactive extends DockingUndockIconPainter {

    @Override
    Color getColor(){
        return new Color(0xaaaaaa);
    }

}
