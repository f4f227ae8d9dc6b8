/*
 * Lays out and paints a hyperlink button with the Synth graphics utilities of the current button
 * style. paint computes the area inside the insets and lets layoutText fill the icon and text
 * rectangles. It then draws the icon, the text as HTML or as plain text with an underline while
 * rolled over, and finally the focus across the whole component. installDefaults makes the link
 * focusable and plain-weighted before any of this runs.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.HyperlinkPainter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.text.View;

import org.jdesktop.swingx.plaf.basic.BasicHyperlinkUI;

public class HyperlinkUI extends BasicHyperlinkUI {

    public static ComponentUI createUI(JComponent c) {
     return new HyperlinkUI();
   }    
    
    protected void installDefaults(AbstractButton b) {
	super.installDefaults(b);
	b.setFocusable(true);
	// Only a font supplied by the look and feel is made plain; a font the application set keeps
	// its style.
	if(b.getFont() instanceof FontUIResource) {
	    b.setFont(b.getFont().deriveFont(Font.PLAIN));
	}
    }
    
    public void paint(Graphics g, JComponent c) { 
	Rectangle viewRect = new Rectangle(0,0,0,0);
        Rectangle textRect = new Rectangle(0,0,0,0);
        Rectangle iconRect = new Rectangle(0,0,0,0);
        
        // There are only two states, DEFAULT when enabled and DISABLED otherwise, and the style
        // colors are looked up with this state.
        int state = c.isEnabled()? SynthConstants.DEFAULT : SynthConstants.DISABLED;
        AbstractButton b = (AbstractButton)c;
	ButtonModel model = b.getModel();
	boolean hover = model.isRollover();
        Insets i = c.getInsets();
        
        viewRect.x = i.left;
        viewRect.y = i.top;
        // The view width is the component width minus both horizontal insets, e.g. width 100 with
        // left 2 and right 3 gives x 2 and width 95.
        viewRect.width = b.getWidth() - (i.right + viewRect.x);
        viewRect.height = b.getHeight() - (i.bottom + viewRect.y);
	
        // layout the text and icon
        int textGap = b.getText() == null ? 0 : b.getIconTextGap();
	
	SynthStyle ss = SynthLookAndFeel.getStyle(b, Region.BUTTON);
	SynthContext sc = new SynthContext(b, Region.BUTTON, ss, state);
	
        // layoutText writes the icon and text positions into iconRect and textRect and returns the
        // text to draw, which may be clipped to fit.
        String text = ss.getGraphicsUtils(sc)
	.layoutText(
		sc,
		g.getFontMetrics(),
		b.getText(),
		b.getIcon(),
		b.getHorizontalAlignment(),
		b.getVerticalAlignment(),
		b.getHorizontalTextPosition(),
		b.getVerticalTextPosition(),
		viewRect,
		iconRect,
		textRect,
		textGap);
	
        // Resets the press shift, so the underline below is drawn at the laid-out position and not
        // offset.
        clearTextShiftOffset();
        
        if (b.getIcon() != null) {
	    paintIcon(g, c, iconRect);
        }
        
        if (text != null && text.trim().length() > 0) {
	    // A view stored under the HTML client key means the text is HTML and is rendered by that
	    // view instead of by plain text painting.
	    View v = (View) c.getClientProperty(BasicHTML.propertyKey);
	    if (v != null) {
		paintHTMLText(g, b, textRect, text, v);
	    } else {
		// Enabled text keeps the graphics' current color; only the disabled state switches to the
		// style's text foreground.
		if(state == SynthConstants.DISABLED)
		    g.setColor(ss.getColor(sc, ColorType.TEXT_FOREGROUND));
		ss.getGraphicsUtils(sc)
		.paintText(sc, g, text, textRect, b.getDisplayedMnemonicIndex());
		if(hover)
		    paintUnderline(g, text, textRect);
	    }
        }
        
        if (b.isFocusPainted() && b.hasFocus()) {
	    paintFocus(g, b, viewRect, textRect, iconRect);
        }
    }
    
    private void paintUnderline(Graphics g, String text, Rectangle textRect) {
	FontMetrics fm = g.getFontMetrics();
	int x1 = textRect.x + getTextShiftOffset();
	int x2 = textRect.x + textRect.width + getTextShiftOffset();
	// Example: textRect at y 10 with height 16 and a descent of 4 gives a line at 10 + 16 - 4 + 0
	// + 1 = 23, one pixel under the baseline.
	int y = textRect.y + textRect.height - fm.getDescent() + getTextShiftOffset() +1;
	g.drawLine(x1, y, x2, y);
    }
    
    protected void paintFocus(
	    Graphics g,
	    AbstractButton b, 
	    Rectangle viewRect, 
            Rectangle textRect, 
            Rectangle iconRect) {
	
	int width = b.getWidth();
	int height = b.getHeight();
	
	// The focus is drawn over the full button bounds with a default state, and the laid-out
	// rectangles are ignored.
	HyperlinkPainter.getInstance().paintHyperlinkFocus(b, new SyntheticaState(), g, 0, 0, width, height);
    }
    
}
