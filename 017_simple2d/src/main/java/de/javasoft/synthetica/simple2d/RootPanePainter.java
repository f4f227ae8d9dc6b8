/*
 * Paints the Simple2D window frame, the opaque title bar and an optional text strip at the bottom
 * of a Synthetica root pane. paintRootPaneBorder reads the border text from the root pane UI into
 * the rootPaneText field. When that text or the evaluation flag is present, it shrinks the frame
 * area to leave room for a 16-pixel strip. It then draws an outer and an inner rounded outline,
 * fills the strip and writes the text into it. getCacheHash reads the same field afterwards, so
 * its answer follows the most recent border paint; Mac uses opaque greys where other systems use
 * translucent colours.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.OS;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

public class RootPanePainter extends de.javasoft.plaf.synthetica.painter.RootPanePainter {
//-------------------------------------------------------------------------------------------------
// Members
//-------------------------------------------------------------------------------------------------

  private static final float   ARC     = SyntheticaSimple2DLookAndFeel.ARC;
  /**
   * Evaluated once at class load; in border and title pane painting it selects opaque grey colours
   * instead of translucent black or white ones.
   */
  private static final boolean IS_MAC  = OS.getCurrentOS() == OS.Mac;

  /**
   * Set on each paintRootPaneBorder call and read by getCacheHash, so it holds the text of
   * whichever root pane border was painted last.
   */
  private String rootPaneText;

//-------------------------------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------------------------------

  public RootPanePainter() {
  }

//-------------------------------------------------------------------------------------------------
// RootPane
//-------------------------------------------------------------------------------------------------

  public void paintRootPaneBorder(JRootPane rootPane, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    Window window = getWindow(rootPane);
    boolean maximized = isMaximized(window);
    boolean evalCopy = SyntheticaRootPaneUI.isEvalCopy();
    rootPaneText = ((SyntheticaRootPaneUI)rootPane.getUI()).getRootPaneBorderText();
    int left = 0;
    // Space is reserved only when the window is not maximized, e.g. h 600 becomes 584, and a left
    // margin of 4 moves x to x+4 and narrows w by 4.
    if((evalCopy || rootPaneText != null) && !maximized) {
      h = h - 16;
      left = SyntheticaLookAndFeel.getInt("Synthetica.rootPane.margin.left", window, 0);
      x = x + left;
      w = w - left;
    }
    Graphics2D g2d = prepareGraphics2D(null, g, x, y, true);
    Paint p;
    // root pane border
    if(getWindow(rootPane).isActive())
      p = IS_MAC?new Color(0x707070):new Color(0x88000000, true); 
    else
      p = IS_MAC?new Color(0xA4A4A4):new Color(0x50000000, true);
    g2d.setPaint(p);
    // Outer outline: the full, possibly reduced, width and height with the scaled arc.
    g2d.draw(createShape(0f, 0f, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), scaleArc(ARC)));
    // white border inside root pane
    g2d.translate(calcRelativePos(g2d, x-left, 1), calcRelativePos(g2d, y, 1));
    p = IS_MAC?new Color(0xF9F9F9):new Color(0xF0FAFAFA, true);
    g2d.setPaint(p);
    g2d.draw(createShape(0f, 0f, calcRelativeLength(g2d, w, -2), calcRelativeLength(g2d, h, -2), 
                         calcRelativeArc(g2d, scaleArc(ARC), -2)));

    // Restored before the strip is painted, because the strip uses the plain Graphics g and the
    // original coordinates.
    restoreGraphics2D(g2d);
    // evaluation / visual verification text
    if(evalCopy || rootPaneText != null) { 
      g.setColor(evalCopy?UIManager.getColor("Panel.background"):
                          SyntheticaLookAndFeel.getColor("Synthetica.rootPane.borderText.background", 
                                                         window, UIManager.getColor("Panel.background")));
      // h is already the reduced height here, so this 16-pixel strip starts right below the frame
      // and spans the shifted x and w.
      g.fillRect(x, h, w, 16);
      // Fills the margin column left of the frame from y down through the strip, i.e. a height of
      // h+16.
      if(left > 0)
        g.fillRect(x-left, y, left, h+16);
      g.setColor(evalCopy?new Color(0xCC0000):
                          SyntheticaLookAndFeel.getColor("Synthetica.rootPane.borderText.foreground", 
                                                         window, UIManager.getColor("Label.foreground")));
      g.setFont(g.getFont().deriveFont(10f));
      // The evaluation flag forces fixed text in red; otherwise the configured text is drawn at x
      // 4 with its baseline at h plus the ascent, so glyph tops meet the strip top.
      g.drawString(evalCopy?"Synthetica - Unregistered Evaluation Copy!":rootPaneText, 
                   4, h +  g.getFontMetrics().getAscent());
    }    
  }

  public void paintContentBackground(JRootPane rootPane, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    // no painting to show opaque background
  }

//-------------------------------------------------------------------------------------------------
// Helper methods
//-------------------------------------------------------------------------------------------------

  protected Window getWindow(JRootPane c) {
    Container parent = c.getParent();
    // If the parent is not a Window itself, the nearest Window ancestor of the parent is returned.
    return parent instanceof Window?(Window)parent:SwingUtilities.getWindowAncestor(parent);
  }

  public void paintTitlePaneBackground(JRootPane rootPane, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    // Fill and separator lines are painted only for an opaque title pane; the logo step below runs
    // in either case.
    if(SyntheticaLookAndFeel.isOpaque((JComponent) SyntheticaLookAndFeel.findComponent("RootPane.titlePane", rootPane))) {
      // paint opaque background
      g.setColor(IS_MAC?new Color(0xECECEC):new Color(0xF0ECECEC, true));
      g.fillRect(x, y, w, h);
      Graphics2D g2d = prepareGraphics2D(null, g, x, y, true, true, new BasicStroke(1*getScale()));
      // paint separator lines
      g2d.setPaint(new Color(0x10000000, true));
      // A dark translucent line at h-2 over a light one at h-1 gives a two-tone separator at the
      // bottom of the title pane.
      g2d.draw(new Line2D.Float(x, y+h - 2, x+w-1, y+h-2));
      g2d.setPaint(new Color(0xAAffffff, true));
      g2d.draw(new Line2D.Float(x, y+h - 1, x+w-1, y+h-1));
      restoreGraphics2D(g2d);
    } 
    if(rootPane.getClientProperty("Synthetica.logoRenderer") != null) {
      Window window = getWindow(rootPane);
      // Runs only when the Synthetica.logoRenderer client property is set, passing the window's
      // active and maximized state.
      renderLogo(rootPane, window.isActive(), isMaximized(window), false, g, w, h);
    }
  }

  public void paintButtonAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h) { }

  protected BasicStroke createStroke(SynthContext context) {
    float scale = getScale();
    return new BasicStroke(2*scale);
  }

  private Shape createShape(float x, float y, float w, float h, float arc) {
    return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
  }

  public Insets getCacheScaleInsets(SynthContext context, String methodName) {
    // The scaled arc is truncated to int and used on all four sides.
    int arc = (int)scaleArc(ARC);
    return new Insets(arc, arc, arc, arc);
  }

  public int getCacheHash(SynthContext context, int width, int height, int direction, String name) {
    boolean borderPainting = name.equals("paintRootPaneBorder");
    boolean evalCopy = SyntheticaRootPaneUI.isEvalCopy();
    // For paintRootPaneBorder the superclass hash is used only when the evaluation flag is off and
    // rootPaneText is null; for any other name both must be set; every other case returns -1.
    return (evalCopy != borderPainting)&&((rootPaneText != null) != borderPainting)?super.getCacheHash(context, width, height, direction, name):-1;
  }

}
