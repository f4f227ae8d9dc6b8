/*
 * Suppresses viewport painting: the border and background methods both have empty bodies, so the
 * viewport draws neither.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;

public class ViewportPainter extends de.javasoft.plaf.synthetica.painter.ViewportPainter {
 public void paintViewportBorder(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
 }
 // do nothing
 public void paintViewportBackground(SynthContext context, Graphics g, int x, int y, int w, int h){
 }
}
