/*
 * Overrides getColor to return a new opaque Color from a fixed RGB constant.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingCloseIconPainter_InactiveHover extends DockingCloseIconPainter {

    @Override
    Color getColor(){
        return new Color(0xf03333);
    }

}
