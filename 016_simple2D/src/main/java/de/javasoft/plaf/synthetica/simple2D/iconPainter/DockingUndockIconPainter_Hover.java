/*
 * Overrides getColor to return a fresh opaque Color from one fixed RGB constant.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingUndockIconPainter_Hover extends DockingUndockIconPainter {

    @Override
    Color getColor(){
        return new Color(0x0f8fdc);
    }

}
