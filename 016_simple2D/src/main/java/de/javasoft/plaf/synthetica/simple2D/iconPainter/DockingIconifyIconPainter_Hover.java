/*
 * Overrides getColor with a fixed RGB value, shared with Maximize and Minimize hover painters.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingIconifyIconPainter_Hover extends DockingIconifyIconPainter {

    @Override
    Color getColor(){
        return new Color(0x007fcc);
    }

}
