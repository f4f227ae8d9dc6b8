/*
 * Synthetica UI delegate for the SwingX JXTitledPanel. It installs a title foreground from the
 * look-and-feel and a title painter that hands off to TitledPanelPainter, and places the header
 * panel at BorderLayout.NORTH. The installed border paints the title area and the body area
 * separately. The caption label can paint a drop shadow and etched copies of its text before its
 * normal text. Border insets come from UI properties; the top inset is replaced by the title
 * background insets when those are defined.
 */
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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.plaf.basic.BasicTitledPanelUI;

public class TitledPanelUI extends BasicTitledPanelUI{

	public static ComponentUI createUI(JComponent c) {
		return new TitledPanelUI();
	}
	
	protected void installDefaults(final JXTitledPanel titledPanel){
		super.installDefaults(titledPanel);
		// When the property is not defined, no title foreground is installed here, so whatever
		// super.installDefaults left in place remains.
		Color color = SyntheticaLookAndFeel.getColor("JXTitledPanel.title.foreground", titledPanel);
		if(color!=null){
			installProperty(titledPanel, "titleForeground", color);
		}
		// Each paint passes a new SyntheticaState, so the title background is painted the same way
		// whatever the panel's current state is.
		Painter<Object> painter = new Painter<Object>(){
			public void paint(Graphics2D g, Object object, int width, int height) {
				TitledPanelPainter.getInstance().paintTitledPanelTitleBackground(titledPanel, new SyntheticaState(), g, 0, 0, width, height);
			}
		};
		installProperty(titledPanel, "titlePainter", painter);
	}
	
	protected void installComponents(JXTitledPanel titledPanel) {
		// The caption sits in grid column 1 with weight 1.0 and horizontal fill, so it takes up
		// any extra header width.
		topPanel.add(caption, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, getCaptionInsets(), 0, 0));
		// A decoration is applied only when the client property holds a JComponent; any other
		// value is ignored.
		if (titledPanel.getClientProperty(JXTitledPanel.RIGHT_DECORATION) instanceof JComponent) {
            setRightDecoration((JComponent)titledPanel.getClientProperty(JXTitledPanel.RIGHT_DECORATION));
        }
        if (titledPanel.getClientProperty(JXTitledPanel.LEFT_DECORATION) instanceof JComponent) {
            setLeftDecoration((JComponent)titledPanel.getClientProperty(JXTitledPanel.LEFT_DECORATION));
        }

        // TitledPanelBorder.paintBorder casts the layout to BorderLayout and reads its NORTH
        // component, so this layout must stay in place.
        if (!(titledPanel.getLayout() instanceof BorderLayout)) {
            titledPanel.setLayout(new BorderLayout());
        }
        titledPanel.add(topPanel, BorderLayout.NORTH);

        // Only a missing border or a look-and-feel border (UIResource) is replaced; a border set
        // by the application is kept.
        if(titledPanel.getBorder()==null || titledPanel.getBorder() instanceof UIResource){
            titledPanel.setBorder(new TitledPanelBorder());
        }

        titledPanel.setOpaque(false);
	}
	
	protected JLabel createAndConfigureCaption(final JXTitledPanel jxTitledPanel) {
		
		JLabel caption = new JLabel(jxTitledPanel.getTitle()){
	    	private static final long serialVersionUID = 8009445903086457759L;

	    	// super.updateUI resets foreground and font from the look-and-feel, so both are then
	    	// taken again from the panel's title settings.
	    	public void updateUI(){
				super.updateUI();
				setForeground(jxTitledPanel.getTitleForeground());
				setFont(jxTitledPanel.getTitleFont());
			}
	    	
			protected void paintComponent(Graphics g) {
				// A temporary JInternalFrame is created on every paint only to look up the Synth
				// style and context of the internal-frame title pane, which render the etched text
				// below.
				JInternalFrame iFrame = new JInternalFrame();
				SynthStyle ss = SynthLookAndFeel.getStyle(iFrame, Region.INTERNAL_FRAME_TITLE_PANE);
	            SynthContext sc = new SynthContext(iFrame, Region.INTERNAL_FRAME_TITLE_PANE, ss, 0);
	            String title = getText();
	            Insets insets = getInsets();
                int tx = insets.left;
                int ty = insets.top;
	            // The title is drawn into an ARGB image the size of the header panel, at the
	            // label's text position (baseline = top inset + ascent). DropShadow then paints
	            // that image's shadow at 0,0. The distance defaults to -5 when it is not defined.
	            if(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.dropShadow.enabled", jxTitledPanel)){
	            	FontMetrics fm = getFontMetrics(getFont());
	            	BufferedImage image = new BufferedImage(topPanel.getWidth(), topPanel.getHeight(), BufferedImage.TYPE_INT_ARGB);
	            	Graphics g2 = image.createGraphics();
	            	g2.setFont(g.getFont());
	            	g2.drawString(getText(), tx, ty + fm.getAscent());
	            	g2.dispose();
					
					DropShadow ds = new DropShadow(image);
					ds.setDistance(SyntheticaLookAndFeel.getInt("Synthetica.titledPanel.dropShadow.distance", jxTitledPanel, -5));
					// Shadow colour and quality are set only when their properties exist;
					// otherwise DropShadow keeps its own defaults.
					if(SyntheticaLookAndFeel.getColor("Synthetica.titledPanel.dropShadow.color", jxTitledPanel)!=null){
						ds.setShadowColor(SyntheticaLookAndFeel.getColor("Synthetica.titledPanel.dropShadow.color", jxTitledPanel));
					}
					if(SyntheticaLookAndFeel.get("Synthetica.titledPanel.dropShadow.highQuality", jxTitledPanel)!=null){
						ds.setQuality(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.dropShadow.highQuality", jxTitledPanel));
					}
					ds.paintShadow(g, 0, 0);
				}
	            // The etched copies are a black one drawn 1px above and a white one 1px below.
	            // Both are drawn before super.paintComponent, so the real text ends up on top.
	            if(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.title.etchedTop", jxTitledPanel)){
	            	g.setColor(Color.BLACK);
	            	ss.getGraphicsUtils(sc).paintText(sc, g, title, tx, ty - 1, -2);
	            }
	            if(SyntheticaLookAndFeel.getBoolean("Synthetica.titledPanel.title.etchedBottom", jxTitledPanel)){
	            	g.setColor(Color.WHITE);
	            	ss.getGraphicsUtils(sc).paintText(sc, g, title, tx, ty + 1, -2);
	            }
	            super.paintComponent(g);
			}
	    };
		return caption;
	}
	
	protected Insets getCaptionInsets() {
		// The insets are read from the global UIManager defaults, not per component like the other
		// properties.
		return UIManager.getInsets("Synthetica.titledPanel.title.insets");
	}
	
	/**
	 * Border that paints a title frame around the header and a body frame around the rest. It is a
	 * UIResource, so installComponents will replace it again on a later install.
	 */
	private static class TitledPanelBorder implements Border, UIResource {
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            JXTitledPanel tPanel = ((JXTitledPanel)c);
            Component topPanel = ((BorderLayout)tPanel.getLayout()).getLayoutComponent(BorderLayout.NORTH);
            int top = getBorderInsets(c).top;
            SyntheticaState state = new SyntheticaState(); 
            // The height is split at header height plus top inset. Example: h=200, header 24, top
            // 3 gives a title border of height 27 from y, and a body border starting at y+27 with
            // height 173.
            TitledPanelPainter.getInstance().paintTitledPanelTitleBorder(tPanel, state, g, x, y, w, topPanel.getHeight() + top);
            
            TitledPanelPainter.getInstance().paintTitledPanelBorder(tPanel, state, g, x, y + topPanel.getHeight() + top, w, h - topPanel.getHeight() - top);
		}

        public Insets getBorderInsets(Component c) {
       		Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.border.insets", c);
            // If no border insets are defined, the border takes no space.
            if(insets==null){
        		return new Insets(0, 0, 0, 0);
        	}
       		if(SyntheticaLookAndFeel.get("Synthetica.titledPanel.title.background.insets", c)!=null){
       			// Only the top value comes from the title background insets; left, right and
       			// bottom stay from the border insets.
       			insets.top = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.title.background.insets", c).top;
       		}
       		return insets;
       	}

        public boolean isBorderOpaque() {
            return false;
        }
    }
}
