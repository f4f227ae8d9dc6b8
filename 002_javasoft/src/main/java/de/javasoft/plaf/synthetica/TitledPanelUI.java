package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.TitledPanelPainter;
import de.javasoft.util.java2d.DropShadow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.plaf.basic.BasicTitledPanelUI;

/**
 * The Synthetica {@link ComponentUI} for {@link JXTitledPanel}
 *
 */
public class TitledPanelUI extends BasicTitledPanelUI {

  /**
   * Returns the Synthetica ComponentUI delegate for the
   * JXTitledPanel component.
   * 
   * @param c the JComponent
   * @return the ComponentUI delegate for the JXTitledPanel component.
   */
  public static ComponentUI createUI(JComponent c) {
    return new TitledPanelUI();
  }

  @Override
  protected void installDefaults(final JXTitledPanel titledPanel) {
    super.installDefaults(titledPanel);
    // The title foreground is installed only when the theme defines one, so without that key the
    // value from super.installDefaults stays.
    Color color = SyntheticaLookAndFeel.getColor("JXTitledPanel.title.foreground", titledPanel);
    if (color != null) {
      installProperty(titledPanel, "titleForeground", color);
    }
    // The painter ignores its Object argument and paints for the captured titledPanel. It uses a
    // fresh SyntheticaState on every call.
    Painter<Object>  painter = new Painter<Object>(){
      @Override
      public void paint(Graphics2D g, Object o, int width, int height) {
        TitledPanelPainter.getInstance().paintTitledPanelTitleBackground(titledPanel, new SyntheticaState(), 
            g, 0, 0, width, height);
      }

    };

    installProperty(titledPanel, "titlePainter", painter);
  }

  /**
   * Installs the borders and construct the title bar components
   * @param tp the {@code JXTitledPanel} to install the components into
   */
  @Override
  protected void installComponents(JXTitledPanel tp){

    // The caption sits in grid column 1 with weightx 1.0, so it takes up any extra width in the
    // title bar.
    topPanel.add(caption, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, getCaptionInsets(),0,0));

    // Decorations come from client properties, and a value that is not a JComponent is ignored.
    if(tp.getClientProperty("JXTitledPanel.rightDecoration") instanceof JComponent){
      setRightDecoration((JComponent) tp.getClientProperty("JXTitledPanel.rightDecoration"));
    }
    if(tp.getClientProperty("JXTitledPanel.leftDecoration") instanceof JComponent){
      setLeftDecoration((JComponent) tp.getClientProperty("JXTitledPanel.leftDecoration"));
    }
    // TitledPanelBorder finds the title bar through BorderLayout.NORTH, so the panel must use a
    // BorderLayout.
    if(!(tp.getLayout() instanceof BorderLayout)){
      tp.setLayout(new BorderLayout());
    }
    tp.add(topPanel, BorderLayout.NORTH);
    // Only a missing or UI-installed border is replaced; a border the application set is kept.
    if(tp.getBorder()==null||tp.getBorder() instanceof UIResource){
      tp.setBorder(new TitledPanelBorder());
    }
    // The panel paints no background of its own; the border and the title painter draw what shows.
    tp.setOpaque(false);
  }
  
  
  /**
   * Creates and configures the caption label.
   * 
   * @param tp
   *            the {@code JXTitledPanel} to which the caption label belongs.
   * 
   * @return a {@code JLabel} to be used as the panel's caption label
   * 
   * @see JXTitledPanel#setTitle(String)
   * @see JXTitledPanel#setTitleFont(java.awt.Font)
   * @see JXTitledPanel#setTitleForeground(java.awt.Color)
   */
  @Override
  protected JLabel createAndConfigureCaption(final JXTitledPanel tp) {

    // The text is taken from the panel's title at creation time.
    JLabel caption = new JLabel(tp.getTitle() ) {

      /** Generated serial version UID. */
      private static final long serialVersionUID = 8009445903086457759L;

      // super.updateUI resets the label's font and color to the look-and-feel values, so the
      // panel's title font and foreground are applied again afterwards.
      @Override
      public void updateUI() {
        super.updateUI();
        setForeground(tp.getTitleForeground());
        setFont(tp.getTitleFont() );
      }

      @Override
      protected void paintComponent(final Graphics g) {
        // The text is drawn into a transparent ARGB image the size of the title bar. It is placed
        // at the left inset, with its baseline at ascent plus top inset. DropShadow paints the
        // shadow from that image before the real text.
        if(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.dropShadow.enabled", tp)){
          FontMetrics fm = getFontMetrics(getFont());
          BufferedImage image = new BufferedImage(topPanel.getWidth(), topPanel.getHeight(), BufferedImage.TYPE_INT_ARGB);
          Graphics g2 = image.createGraphics();
          g2.setFont(g.getFont());
          g2.drawString(this.getText(),this.getInsets().left, fm.getAscent()+this.getInsets().top);
          g2.dispose();
          DropShadow ds = new DropShadow(image);
          // If the theme sets no distance, -5 is used.
          ds.setDistance(SyntheticaLookAndFeel.getInt("Synthetica.titledPanel.dropShadow.distance", tp, -5));
          if(SyntheticaLookAndFeel.getColor("Synthetica.titledPanel.dropShadow.color", tp) != null){
            ds.setShadowColor(SyntheticaLookAndFeel.getColor("Synthetica.titledPanel.dropShadow.color", tp));
          }
          // Quality is set only when the key exists; otherwise DropShadow keeps its own setting.
          if(SyntheticaLookAndFeel.get("Synthetica.titledPanel.dropShadow.highQuality", tp) != null){
            ds.setQuality(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.dropShadow.highQuality", tp));
          }
          ds.paintShadow(g, 0, 0);
        }
        // This runs after the shadow, so the text is painted on top of it.
        super.paintComponent(g);
      }
    };

    return caption;
  }

  /**
   * Returns the {@code Insets} for the title's caption label.
   * 
   * @return the {@code Insets} for the {@code titlePanel's} caption label.
   */
  protected Insets getCaptionInsets() {
    return UIManager.getInsets("Synthetica.titledPanel.title.insets");
  }


  /**
   * The border paints the title region and the body region separately, splitting them at the
   * bottom of the north title bar.
   */
  static private class TitledPanelBorder implements Border, UIResource {

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      JXTitledPanel tPanel = (JXTitledPanel)c;
      Component topPanel = ((BorderLayout)tPanel.getLayout()).getLayoutComponent(BorderLayout.NORTH);
      // Example: top inset 4, title bar 24 high, h 200. The title border covers y to y+28, and the
      // body border starts at y+28 with height 172.
      int top = getBorderInsets(c).top;
      SyntheticaState state = new SyntheticaState();
      TitledPanelPainter.getInstance().paintTitledPanelTitleBorder(tPanel, state, g, x, y, w, topPanel.getHeight()+top);
      TitledPanelPainter.getInstance().paintTitledPanelBorder(tPanel, state, g, x, y+topPanel.getHeight()+top, w, h-topPanel.getHeight()-top);
    }

    public Insets getBorderInsets(Component c) {
      Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.border.insets", c);
      // Without border insets, the border takes no space.
      if (insets == null) return new Insets(0,0,0,0);
      // The top inset comes from the title background insets, when the theme has them, not from
      // the border insets.
      Insets titleInsets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.title.background.insets", c);
      if (titleInsets != null) insets.top = titleInsets.top;
      return insets;
    }

    /**
     * Parts of the border area may stay unpainted, so the border is never reported as opaque.
     */
    public boolean isBorderOpaque() {
      return false;
    }

  }
}
