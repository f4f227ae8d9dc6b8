/*
 * Builds the banner image for a login pane from the look and feel's defaults. getBanner loads a
 * background image named in UIManager and copies it onto an ARGB image of the same size. When the
 * title is enabled, it renders the localized banner string into its own small image and paints
 * that onto the banner through a drop shadow at the configured position. The pane kept from
 * createUI is used to measure the font and to pick the locale.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.util.java2d.DropShadow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXLoginPane;
import org.jdesktop.swingx.plaf.LoginPaneUI;
import org.jdesktop.swingx.plaf.UIManagerExt;

public class LoginPanelUI extends LoginPaneUI {
    /**
     * The login pane this delegate was created for; it supplies the font metrics and the locale of
     * the banner string.
     */
    private JXLoginPane dlg;
    
    private LoginPanelUI(JXLoginPane dlg) {
        this.dlg = dlg;
    }
    
    public static ComponentUI createUI(JComponent c) {
        return new LoginPanelUI((JXLoginPane) c);
    }
    
    
    public Image getBanner() {
        // The path is resolved relative to the SyntheticaLookAndFeel class.
        String  imagePath    = UIManager.getString ("Synthetica.loginPanel.background");
        Image   background   = new ImageIcon(SyntheticaLookAndFeel.class.getResource(imagePath)).getImage();
        
        Color   color        = UIManager.getColor("Synthetica.loginPanel.title.color");
        int     fontSize     = UIManager.getInt("Synthetica.loginPanel.title.size");
        // The title font is the default panel font, made bold at the configured size.
        Font    font         = new JPanel().getFont().deriveFont(Font.BOLD, fontSize);
        int     xPos         = UIManager.getInt("Synthetica.loginPanel.title.xPos");
        int     yPos         = UIManager.getInt("Synthetica.loginPanel.title.yPos");
        boolean shadowEnabled= UIManager.getBoolean("Synthetica.loginPanel.title.shadow");
        boolean titleEnabled = UIManager.getBoolean("Synthetica.loginPanel.title.enabled");
        
        
        // The banner takes the background's exact size, so title text placed beyond it is clipped.
        BufferedImage image = new BufferedImage(background.getWidth(null), background.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.drawImage(background, 0, 0, null);
        
        if(titleEnabled) {
            g2.setFont(font);
            FontMetrics fm = dlg.getFontMetrics(font);
            int th = fm.getHeight();
            // The key is the simple class name plus ".bannerString", looked up for the pane's
            // locale.
            String bannerText = UIManagerExt.getString( JXLoginPane.class.getSimpleName() + ".bannerString", dlg.getLocale());
            int tw = fm.stringWidth(bannerText);
            
            // Ten extra pixels in each direction leave room around the text, e.g. text 120 wide
            // and 16 high gives a 130 by 26 image.
            BufferedImage bi = new BufferedImage(tw + 10, th + 10, BufferedImage.TYPE_INT_ARGB);
            
            Graphics2D g = bi.createGraphics();
            g.setRenderingHint (RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            
            g.setFont(font);
            g.setColor(color);
            
            // Drawing at the ascent puts the top of the tallest glyphs at the top edge of the
            // small image.
            g.drawString(bannerText, 0, fm.getAscent());
            g.dispose();
            
            DropShadow ds = new DropShadow(bi);
            ds.setShadowColor(new Color(128));
            ds.paint(g2, xPos, yPos, shadowEnabled);
        }
        
        // Disposing the banner graphics only releases the drawing context; the returned image
        // keeps its pixels.
        g2.dispose();
        return image;
    }
    
    
}
