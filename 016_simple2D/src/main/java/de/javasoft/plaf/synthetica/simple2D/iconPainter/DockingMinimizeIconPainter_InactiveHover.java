/*
 * Overrides getColor with a fixed RGB value, identical to the Maximize inactive-hover painter.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingMinimizeIconPainter_InactiveHover extends DockingMinimizeIconPainter {

    @Override
    Color getColor(){
        return new Color(0x27A7E7);
    }

}
