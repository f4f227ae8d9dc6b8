/*
 * Adjusts the SwingX month view for Synthetica. After the standard defaults are installed, it
 * swaps in navigation images named by UIManager keys and makes the view transparent, but only
 * while Synthetica is the active look and feel; under another look and feel the view is made
 * opaque. The month title background is painted by the month view painter instead of by the
 * standard code.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.MonthViewPainter;

import java.awt.Graphics;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.plaf.basic.BasicMonthViewUI;

/**
 * <p>
 * MonthViewUI is the Synthetica UI delegate for the SwingX
 * {@link org.jdesktop.swingx.JXMonthView Month view}. It installs the
 * month navigation images and paints the month string background with the
 * Synthetica month view painter.
 * </p>
 * 
 * @see org.jdesktop.swingx.JXMonthView
 */
public class MonthViewUI extends BasicMonthViewUI {

    public static ComponentUI createUI(JComponent c) {
	return new MonthViewUI();
    }
    
    public void installDefaults() {
	super.installDefaults();
 
	// This is checked at each install, so the choice follows the look and feel active at that
	// moment.
	if (UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {
	    // Resource names come from UIManager and are resolved relative to JXMonthView's package.
	    monthDownImage = new ImageIcon(JXMonthView.class.getResource(UIManager.getString("JXMonthView.monthDownFileName")));
	    monthUpImage   = new ImageIcon(JXMonthView.class.getResource(UIManager.getString("JXMonthView.monthUpFileName")));
	    // installProperty leaves opacity alone if the application set it explicitly.
	    LookAndFeel.installProperty(monthView, "opaque", Boolean.FALSE);
	} else {
	    LookAndFeel.installProperty(monthView, "opaque", Boolean.TRUE);
	}
    }
    
    public void installUI(JComponent c) {
	super.installUI(c);
    }
    
    public void uninstallUI(JComponent c) {
	super.uninstallUI(c);
    }
    
    protected void paintDayForeground(Graphics g, int x, int y, int width, int height, Calendar cal) {
	super.paintDayForeground(g, x, y, width, height, cal);
    }
    
    protected void paintMonthStringBackground(Graphics g, int x, int y, int w, int h, Calendar cal) {
	// Replaces the inherited month string background with the painter, using a default state; the
	// calendar argument is not used.
	MonthViewPainter.getInstance().paintMonthViewMonthBackground(monthView, new SyntheticaState(), g, x, y, w, h);
    }
}
