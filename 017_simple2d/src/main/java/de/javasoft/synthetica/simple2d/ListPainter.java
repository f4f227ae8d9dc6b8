/*
 * Both the list background and border methods have empty bodies, so this painter paints nothing
 * for lists.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;

public class ListPainter extends de.javasoft.plaf.synthetica.painter.ListPainter {

    @Override
    public void paintListBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) { }

    @Override
    public void paintListBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
    }
}
