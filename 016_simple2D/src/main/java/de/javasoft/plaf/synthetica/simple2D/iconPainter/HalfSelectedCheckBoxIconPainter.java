/*
 * Replaces the inherited checkbox painter's selected shape with a horizontal bar and mixes focus
 * into its cache hash.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

public class HalfSelectedCheckBoxIconPainter extends CheckBoxIconPainter {

    /**
     * An open line, not a closed area; for x=0, y=0, w=h=20 it runs from (5,11) to (15,11).
     */
    protected Shape createSelectedShape(float x, float y, float w, float h){
        GeneralPath path = new GeneralPath();

        path.moveTo(x + 0.25f * w, y + 0.55f * h);
        path.lineTo(x + 0.75f * w, y + 0.55f * h);

        return path;
    }

    @Override
    public int getCacheHash(SynthContext sc, int w, int h, int meta, String id) {
        int hash = super.getCacheHash(sc, w, h, meta, id);
        if(sc != null){
            JComponent c = sc.getComponent();
            // Focused and unfocused icons hash apart; a null context leaves the parent hash
            // unchanged.
            hash = 31*hash + (c.hasFocus() ? 0 : 1);
        }
        return hash;
    }
}
