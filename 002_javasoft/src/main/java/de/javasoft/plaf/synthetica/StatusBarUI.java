/*
 * Gives the SwingX status bar a Synthetica look: an empty border sized from the
 * "Synthetica.statusBar.insets" default, and a background painted over the full bar by the status
 * bar painter.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.StatusBarPainter;

import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

public class StatusBarUI extends BasicStatusBarUI{
    
    public static ComponentUI createUI(JComponent c) {
     return new StatusBarUI();
   }
    
    protected BorderUIResource createBorder() {
	
	Insets insets =
	    UIManager.getInsets("Synthetica.statusBar.insets");
	
	// Wrapping the empty border in a BorderUIResource marks it as supplied by the look and feel,
	// so it can be replaced when the UI changes.
	return new BorderUIResource(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }
    
    protected void paintBackground(Graphics2D g, JXStatusBar bar) {
    	// Paints from 0,0 across the bar's full size, border area included.
    	StatusBarPainter.getInstance().paintStatusBarBackground(bar, new SyntheticaState(), g, 0, 0, bar.getWidth(), bar.getHeight());
    }
    
}
