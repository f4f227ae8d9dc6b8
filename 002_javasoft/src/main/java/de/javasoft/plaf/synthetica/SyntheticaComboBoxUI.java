/*
 * Paints a combo box in the Synthetica style by mirroring it onto a hidden delegate combo box. On
 * each update, the real box's opacity, enabled and editable state, background and border are
 * synced with the delegate. The delegate's style then paints the background and border, and the
 * current value is drawn between them. The arrow button and the insets are taken from the delegate
 * and its own UI.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

public class SyntheticaComboBoxUI extends BasicComboBoxUI {
    /**
     * Created per UI instance; the initializer below depends on it being set first, since ui reads
     * this delegate's UI.
     */
    protected JComboBox delegate = new JComboBox();
    private BasicComboBoxUI ui = (BasicComboBoxUI) delegate.getUI();
    
    public static ComponentUI createUI(JComponent c) {
	return new SyntheticaComboBoxUI();
    }
    
    public void installUI(JComponent c) {
	SyntheticaLookAndFeel.getStyleFactory().getStyle(c, Region.COMBO_BOX);
	super.installUI(c);
	
    }
    
    // borrows the arrow button from the delegate combo box's UI
    protected JButton createArrowButton() {
	JButton button = null;
	try {
	    // getDeclaredMethod finds createArrowButton only if it is declared on the delegate UI's
	    // exact class; on any failure the trace is printed and null is returned.
	    Method method = ui.getClass().getDeclaredMethod("createArrowButton");
	    method.setAccessible(true);
	    button = (JButton) method.invoke(ui);
	} catch(Exception e) {
	    e.printStackTrace();
	}
	return button;
    }
    
    public void update(Graphics g, JComponent c) {
	super.update(g, c);
	SynthStyle ss = SynthLookAndFeel.getStyle(delegate, Region.COMBO_BOX);
	delegate.setOpaque(c.isOpaque());
	delegate.putClientProperty("Synthetica.opaque", SyntheticaLookAndFeel.isOpaque(c));
	delegate.setEnabled(c.isEnabled());
	delegate.setEditable(((JComboBox)c).isEditable());
	// A null or look-and-feel color on the real box takes the delegate's color, while an
	// application color is pushed the other way so the delegate paints with it.
	if(		c.getBackground() == null 
		|| 	c.getBackground() instanceof ColorUIResource) {
	    c.setBackground(delegate.getBackground());
	}else {
	    delegate.setBackground(c.getBackground());
	}
	if(c.getBorder() == null) {
	    c.setBorder(delegate.getBorder());
	}
	if(((JComboBox)c).isEditable()) {
	    ((JComponent)editor).setOpaque(c.isOpaque());
	} 
	// State example: enabled and focused gives ENABLED | FOCUSED, and disabled gives DISABLED
	// alone.
	int state = 0;
	if(c.isEnabled()) 
	    state |= SynthConstants.ENABLED;
	else
	    state |= SynthConstants.DISABLED;
	if(c.hasFocus())
	    state |= SynthConstants.FOCUSED;
	
	// The style comes from the delegate, but the context is built on the real box, so painting
	// uses the real box's size.
	SynthContext sc = new SynthContext(c, Region.COMBO_BOX, ss, state);
	if(SyntheticaLookAndFeel.isOpaque(c)) {
	    ss.getPainter(sc).paintComboBoxBackground(sc, g, 0, 0, c.getWidth(), c.getHeight());
	    // Painting the value after the background keeps it visible, and the border is drawn last,
	    // over both.
	    paint(g, c);
	}
	ss.getPainter(sc).paintComboBoxBorder(sc, g, 0, 0, c.getWidth(), c.getHeight());
    }
    
    public void paint(Graphics g, JComponent c) {
	hasFocus = comboBox.hasFocus();
	// Editable boxes draw nothing here because their editor component shows the value.
	if (! comboBox.isEditable() )  {
	    if(c.getForeground() instanceof ColorUIResource) {
		c.setForeground(listBox.getForeground());
	    }
	    Rectangle r = rectangleForCurrentValue();
	    paintCurrentValue(g,r,hasFocus);
	}
    }
    
    protected Insets getInsets() {
	// Layout in the base UI uses these delegate insets rather than the real box's border.
	return delegate.getInsets();
    }
}
