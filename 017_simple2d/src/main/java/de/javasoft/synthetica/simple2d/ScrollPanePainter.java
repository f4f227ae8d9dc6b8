/*
 * Paints the background and border of a Simple2D scroll pane, treating text views, tables and
 * other views differently. The background is filled only for an opaque pane with a view. Text
 * views get a gradient blended with any Synthetica background colour set on the view; panes whose
 * default border is a SynthBorder get a rounded fill in the view colour; other opaque views get a
 * plain rectangle inside the insets. The border gives a table view a rounded header band and grid
 * line. Non-text views then get four nested translucent rounded outlines forming a shadow, and
 * text views get one outline plus a doubled focus outline. The cache methods widen the scaled area
 * for the arc and header and turn off caching for custom borders around tables.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

public class ScrollPanePainter extends de.javasoft.plaf.synthetica.painter.ScrollPanePainter {
//-------------------------------------------------------------------------------------------------
// Members
//-------------------------------------------------------------------------------------------------

  private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;
  /**
   * Text views pick this arc and other views ARC, but both are set from the same look and feel
   * constant.
   */
  private static final float TC_ARC = SyntheticaSimple2DLookAndFeel.ARC;

//-------------------------------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------------------------------

  public ScrollPanePainter() {
  }

//-------------------------------------------------------------------------------------------------
// Scroll Pane
//-------------------------------------------------------------------------------------------------

  public void paintScrollPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
    JScrollPane scrollPane = (JScrollPane)context.getComponent();
    // only paint background when the scroll pane has a view and is opaque
    if(scrollPane.getViewport() == null || scrollPane.getViewport().getView() == null
    || !SyntheticaLookAndFeel.isOpaque(scrollPane))return;
    Component view        = scrollPane.getViewport().getView();
    Border    b           = scrollPane.getBorder();
    // The default border found inside the scroll pane border, or null if none is found; it decides
    // whether the rounded fill path is used.
    Border    defaultBorder = SyntheticaLookAndFeel.findDefaultBorder(b);
    boolean   isText      = view instanceof JTextComponent;
    // Matched by class name, so only that exact class counts, not subclasses.
    boolean   isSynthBorder = defaultBorder==null?false:defaultBorder.getClass().getName().equals("javax.swing.plaf.synth.SynthBorder");
    Insets    insets      = scrollPane.getInsets();
    // A text view that is not opaque suppresses the fill even though the pane is opaque.
    if(isText && !SyntheticaLookAndFeel.isOpaque((JTextComponent)view))
      return;
    if(isText || isSynthBorder) {
      // When the pane border is a compound border wrapping the default border, the area grows
      // outward by the outer border's share, e.g. insets.left 5 and inner left 2 move x by 3 and,
      // with equal right values, narrow w by 6.
      if(b instanceof CompoundBorder && ((CompoundBorder)b).getInsideBorder() == defaultBorder) {
        Insets bi = defaultBorder.getBorderInsets(scrollPane);
        x = x + insets.left-bi.left;
        y = y + insets.top-bi.top;
        w = w - (insets.left-bi.left + insets.right-bi.right);
        h = h - (insets.top-bi.top + insets.bottom-bi.bottom);
      }
      // A SynthBorder pane gets the rounded setup; a plain text view gets a zero-width stroke, and
      // createShape then makes a rectangle inside the insets.
      Graphics2D g2d = isSynthBorder?prepareGraphics2D(context, g, 0, 0, true):
                                     prepareGraphics2D(context, g, 0, 0, false, true, new BasicStroke(0));
      int offset  = 0;
      
      float arc = scaleArc(view instanceof JTextComponent?TC_ARC: ARC);
      // offset is 0, so position, length and arc are passed unchanged; the final flag makes the
      // shape round only for a SynthBorder.
      Shape shape = createShape(calcRelativePos(g2d, x, offset), calcRelativePos(g2d, y, offset), 
                                calcRelativeLength(g2d, w, -2*offset), calcRelativeLength(g2d, h, -2*offset), 
                                calcRelativeArc(g2d, arc, -2*offset), insets, isSynthBorder);
      if(isText) {
        JComponent activeComponent = view instanceof JComponent?(JComponent)view:scrollPane.getViewport();
        // The view's Synthetica background colour and blend mode are mixed into each gradient
        // colour, so a custom background tints the gradient.
        Color syntheticaBackgroundColor = getSyntheticaBackgroundColor(activeComponent);
        Synthetica2DUtils.BlendMode syntheticaBackgroundBlendMode = getSyntheticaBackgroundBlendMode(activeComponent);

        // Color blending to be able to support new backgrounds for JTextComponent
        float startOffset = 1f;
        // Second gradient stop at half the arc as a fraction of the height, e.g. arc 8 and h 40
        // give 0.1, so the darker top colour spans the rounded top.
        float ratio = (arc/2) / h;
        // Disabled views get a flat grey, read-only views a darker gradient than editable ones;
        // both gradients run from y+1 down to y+h-1 minus one.
        if(!((JTextComponent)view).isEnabled()) {
          g2d.setPaint(new Color(0xEFEFEF));
        } else if(!((JTextComponent)view).isEditable()) {
          g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, y, startOffset), 0, 
                                                    calcRelativeGradientPos(g2d, y+h-1, -startOffset), 
                                                    new float[]{0f, ratio, 1f}, 
                                                    new Color[]{blend(new Color(0xDFDFDF), syntheticaBackgroundColor, syntheticaBackgroundBlendMode), 
                                                                blend(new Color(0xE7E7E7), syntheticaBackgroundColor, syntheticaBackgroundBlendMode), 
                                                                blend(new Color(0xE7E7E7), syntheticaBackgroundColor, syntheticaBackgroundBlendMode)}));
        } else {
          g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, y, startOffset), 0, 
                                                    calcRelativeGradientPos(g2d, y+h-1, -startOffset), 
                                                    new float[]{0f, ratio, 1f}, 
                                                    new Color[]{blend(new Color(0xEBEBEB), syntheticaBackgroundColor, syntheticaBackgroundBlendMode), 
                                                                blend(new Color(0xFBFBFB), syntheticaBackgroundColor, syntheticaBackgroundBlendMode), 
                                                                blend(new Color(0xFFFFFF), syntheticaBackgroundColor, syntheticaBackgroundBlendMode)}));
        }
      } else
        if(!view.isEnabled())
          g2d.setPaint(new Color(0xEFEFEF));
        else
          g2d.setPaint(view.getBackground());
      g2d.fill(shape);
      restoreGraphics2D(g2d);
    } else if(view.isOpaque()) {
      g.setColor(view.getBackground());
      // With no border or all-zero insets the whole area is filled; otherwise only the part inside
      // the insets.
      if(b == null || insets.equals(new Insets(0, 0, 0,  0)))
        g.fillRect(x, y, w, h);
      else
        g.fillRect(x+insets.left, y+insets.top, w-insets.left-insets.right, h-insets.top-insets.bottom);
    }
  }

  public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
    JScrollPane scrollPane = (JScrollPane)context.getComponent();
    // Assumes a viewport with a JComponent view; getCacheScaleInsets makes the same assumption.
    JComponent    view    = (JComponent)scrollPane.getViewport().getView();
    boolean       isText  = (view instanceof JTextComponent);
    Insets        insets  = scrollPane.getInsets();
    if(!SyntheticaLookAndFeel.isOpaque(scrollPane)) return;
    Graphics2D g2d = prepareGraphics2D(context, g, 0, 0, true);
    // paint background for table header if any
    float arc = scaleArc(view instanceof JTextComponent?TC_ARC: ARC);
    if(view instanceof JTable && ((JTable)view).getTableHeader() != null) {
      int offset = 0;
      g2d.setPaint(((JTable)view).getTableHeader().getBackground());
      // The header band reaches from y down to the header height plus the top inset, so it also
      // covers the border's top edge.
      int headerHeight = ((JTable)view).getTableHeader().getHeight() + insets.top;
      Shape tableHeaderShape = createTableHeaderShape(calcRelativePos(g2d, x, offset), calcRelativePos(g2d, y, offset), 
                                                     calcRelativeLength(g2d, w, -2*offset),
                                                     calcRelativeLength(g2d, headerHeight-y, 0),
                                                     calcRelativeArc(g2d, arc, -2*offset));
      g2d.fill(tableHeaderShape);
      g2d.setPaint(SyntheticaLookAndFeel.getColor("Synthetica.tableHeader.gridColor", (JTable)view));
      // The grid line is drawn one step above headerHeight, along the bottom of the header band.
      Shape tableHeaderLine = createTableHeaderLine(calcRelativePos(g2d, x, offset), calcRelativePos(g2d, headerHeight, -1), 
                                                    calcRelativeLength(g2d, w, -2*offset));
      g2d.draw(tableHeaderLine);
    }
    // Non-text views get four nested outlines, each one step further in and fainter, which forms a
    // soft inner shadow.
    if(!isText) {
      Color c1 = new Color(0x7f000000, true);
      Color c2 = new Color(0x66000000, true);
      Color c3 = new Color(0x66000000, true);
      Color c4 = new Color(0x40000000, true);
      // Each row gives the colours at stops 0, a, 1-a and 1 for one ring, so the straight sides
      // keep one colour while the rounded top and bottom shade separately.
      final Color[][] colors = new Color[][]{
          {c1, c2, c3, c4},
          {new Color(0x2E000000, true), new Color(0x12000000, true), new Color(0x12000000, true), new Color(0x00000000, true)},
          {new Color(0x19000000, true), new Color(0x0A000000, true), new Color(0x0A000000, true), new Color(0x00000000, true)},
          {new Color(0x0A000000, true), new Color(0x03000000, true), new Color(0x03000000, true), new Color(0x00000000, true)},
      };
      for(int i = 0; i < colors.length; i++) {
        float localArc = calcRelativeArc(g2d, arc, -2*i);
        // Half the ring's arc as a fraction of its height, e.g. arc 8 and h 40 give about 0.1 for
        // ring 0; the small addend keeps a above 0 when the arc is 0.
        float a = localArc/2f / (h - 2*i) + 0.0001f;
        // Stops 0, a, 1-a, 1 stay in order only while a is at most 0.5, and a is 0 or less once
        // h-2i is not positive; such rings and all inner ones are skipped.
        if(a > 0.5 || a <= 0)
          break;
        g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, y, i), 
                                               0, calcRelativeGradientPos(g2d, y+h-1, -i),
                                               new float[]{0f, a, 1-a, 1f},
                                               colors[i]));
        // Ring i is inset by i on each side and shrinks by 2i, always using the rounded shape.
        g2d.draw(createShape(calcRelativePos(g2d, x, i), 
                             calcRelativePos(g2d, y, i), 
                             calcRelativeLength(g2d, w, -2*i), 
                             calcRelativeLength(g2d, h, -2*i), 
                             localArc, 
                             insets, true));
      }
    } else {
      // painting of border for JTextComponents
      Shape shape = createShape(calcRelativePos(g2d, x, 0), calcRelativePos(g2d, y, 0), 
                                calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), 
                                arc, insets, true);
      JTextComponent textC = (JTextComponent)view;
      if(!textC.isEnabled())
        g2d.setPaint(new Color(0x2E000000, true));
      else
        g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, 0), 0, calcRelativeGradientPos(g2d, h-1, 0), new float[]{0f, 1f},
                                               new Color[]{new Color(0x33000000, true), new Color(0x19000000, true)}));
      g2d.draw(shape);
      // Focus painting is on unless the UI property exists and is false, and the pane's paintFocus
      // client property defaults to true.
      boolean focusEnabled = SyntheticaLookAndFeel.get("Synthetica.focus.textComponents.enabled", textC) == null?true:
                             SyntheticaLookAndFeel.getBoolean("Synthetica.focus.textComponents.enabled", textC);
      boolean paintFocus = (Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", scrollPane, true);
      if(textC.hasFocus() && focusEnabled && paintFocus) {
        g2d.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
        g2d.draw(shape);
        // The focus colour is drawn over the outer outline and again one scaled pixel inside it,
        // which gives a two-pixel focus ring.
        g2d.draw(createShape(1*getScale(), 1*getScale(), calcRelativeLength(g2d, w, -2), calcRelativeLength(g2d, h, -2), 
                             calcRelativeArc(g2d, arc, -1), insets, true));
      }
    }
    restoreGraphics2D(g2d);
  }
  
  /**
   * Round shapes ignore the insets; square shapes are shrunk by them on every side.
   */
  private Shape createShape(float x, float y, float w, float h, float arc, Insets insets, boolean mustBeRound) {
    if(mustBeRound)
      return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
    else
      return new Rectangle2D.Float(x+insets.left, y+insets.top, 
                                   w-insets.left-insets.right, h-insets.top-insets.bottom);
  }

  /**
   * The path goes from the bottom-left up to the top, turns each top corner with a quadratic curve
   * of size arc, and returns down the right side, so only the top corners are rounded.
   */
  private Shape createTableHeaderShape(float x, float y, float w, float h, float arc) {
    GeneralPath gp = new GeneralPath();
    gp.moveTo(x, y+h);
    gp.lineTo(x, y+arc);
    gp.quadTo(x, y, x+arc, y);
    gp.lineTo(x+w-arc, y);
    gp.quadTo(x+w, y, x+w, y+arc);
    gp.lineTo(x+w, y+h);
    gp.closePath();
    return gp;
  }

  private Shape createTableHeaderLine(float x, float y, float w) {
    return new Line2D.Float(x, y, x+w, y); 
  }


  /**
   * For the border method the scaled arc is used on every side, and a table header adds its height
   * to the top, so the header band is kept unscaled too.
   */
  public Insets getCacheScaleInsets(SynthContext context, String methodName) {
    JScrollPane scrollPane = (JScrollPane)context.getComponent();
    JComponent view = (JComponent)scrollPane.getViewport().getView();
    if(methodName.equals("paintScrollPaneBorder")) {
      int  arc = (int)scaleArc(ARC);
      Insets is = new Insets(arc, arc, arc, arc);
      if(view instanceof JTable) {
        JTableHeader th = ((JTable)view).getTableHeader();
        if(th != null)
          is.top = is.top + th.getHeight();
      }
      return is;
    }
    // For other methods a text view adds 4 to the top inset returned by the superclass.
    Insets i = super.getCacheScaleInsets(context, methodName);
    if(view instanceof JTextComponent)
      i.top = i.top + 4;
    return i;
  }

  public int getCacheHash(SynthContext context, int width, int height, int direction, String name) {
    JScrollPane component = (JScrollPane)context.getComponent();
    JViewport   viewport  = component.getViewport();
    Component   view      = viewport==null?null:viewport.getView();
    // The border of a table that has a header and a border that is not a UIResource returns -1
    // instead of the superclass hash; with no viewport, view is null and the superclass hash is
    // used.
    if(name.equals("paintScrollPaneBorder") && !(component.getBorder() instanceof UIResource) && 
       view instanceof JTable && ((JTable)view).getTableHeader() != null)
      return -1;
    return super.getCacheHash(context, width, height, direction, name);
  }

}
