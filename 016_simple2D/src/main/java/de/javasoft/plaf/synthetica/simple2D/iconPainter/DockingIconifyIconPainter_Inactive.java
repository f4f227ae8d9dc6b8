/*
 * Overrides getColor with the same fixed RGB value that Close inactive returns.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Color;

public class DockingIconifyIconPainter_Inactive extends DockingIconifyIconPainter {

    @Override
    Color getColor(){
        return new Color(0xa0a0a0);
    }

}
