/*
 * Overrides getColor to return a new opaque Color from one fixed RGB value.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingIconifyIconPainter_InactiveHover extends DockingIconifyIconPainter {

    @Override
    Color getColor(){
        return new Color(0x1797e7);
    }

}
