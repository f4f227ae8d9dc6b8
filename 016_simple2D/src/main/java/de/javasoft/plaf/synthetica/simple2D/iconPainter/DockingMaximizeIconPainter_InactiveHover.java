/*
 * Overrides getColor with a fixed RGB value, the same one Minimize inactive-hover returns.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingMaximizeIconPainter_InactiveHover extends DockingMaximizeIconPainter {

    @Override
    Color getColor(){
        return new Color(0x27A7E7);
    }

}
