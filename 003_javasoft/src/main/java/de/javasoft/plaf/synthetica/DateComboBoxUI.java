/*
 * Paints a date combo box with the Synth style of a hidden plain JComboBox (cb), which also
 * supplies its insets, arrow button and default colors. update() copies the real component's
 * enabled, opaque, editable and background state onto cb. It then paints the Synth background, the
 * current value and the Synth border, in that order. The popup is a DateComboBoxPopup, and the
 * editor is a DateComboBoxEditor tied to the combo box.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.synthetica.addons.DateComboBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.lang.reflect.Method;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * UI delegate for date combo boxes. Background and border are painted with the Synth style
 * of a plain combo box (region COMBO_BOX), whose colors are also used as defaults.
 */
public class DateComboBoxUI extends BasicComboBoxUI{
	
	private JComboBox cb = new JComboBox();
	private SynthStyle ss = SynthLookAndFeel.getStyle(cb, Region.COMBO_BOX);
	private BasicComboBoxUI ui = (BasicComboBoxUI)cb.getUI();
	
	@Override
	public Dimension getMinimumSize(JComponent c) {
		// Marking the size dirty makes every call recompute it rather than reuse a cached minimum.
		isMinimumSizeDirty=true;
		return super.getMinimumSize(c);
	}

	@Override
	protected Dimension getDisplaySize() {
		ListCellRenderer renderer = comboBox.getRenderer();
		ComboBoxModel model = comboBox.getModel();
		// The size is taken from the renderer component for the model's first element, not the
		// widest element, and index -1 renders it as the combo's display value.
		Component c = renderer.getListCellRendererComponent(listBox, model.getElementAt(0),
                -1, false, false);
        return c.getPreferredSize();
	}
	
	public static ComponentUI createUI(JComponent c){
		return new DateComboBoxUI();
	}

	protected void installDefaults(){
		super.installDefaults();
		// Publishing cb's colors under these keys lets installColors apply them; installColors
		// replaces only colors that are null or UIResource, so colors set by the application
		// survive.
		UIManager.put("DateComboBox.background", cb.getBackground());
		UIManager.put("DateComboBox.foreground", cb.getForeground());
		LookAndFeel.installColors(comboBox, "DateComboBox.background", "DateComboBox.foreground");
	}
	
	@Override
	protected ComboPopup createPopup() {
		return new DateComboBoxPopup(comboBox);
	}
	
	public DateComboBoxPopup getPopup(){
		return (DateComboBoxPopup)popup;
	}
	
	@Override
	protected JButton createArrowButton() {
		JButton button = null;
		try {
			// getDeclaredMethod finds only a method declared by cb's exact UI class, not one it
			// inherits. On any exception the trace is printed and null is returned.
			Method method = ui.getClass().getDeclaredMethod("createArrowButton");
			method.setAccessible(true);
			button = (JButton)method.invoke(ui);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return button;
	}

	protected ComboBoxEditor createEditor(){
		return new DateComboBoxEditor((DateComboBox)comboBox);
	}
	
	protected Insets getInsets() {
		return cb.getInsets();
	}
	
	public void paintCurrentValue(Graphics g,Rectangle bounds,boolean hasFocus) {
		ListCellRenderer renderer = comboBox.getRenderer();
		JLabel label = (JLabel)renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
		// The bounds argument is ignored and recomputed from the current layout.
		bounds = rectangleForCurrentValue();
		currentValuePane.paintComponent(g, label, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, true);
	}
	
	public void update(Graphics g, JComponent c) {
		super.update(g, c);
		cb.setOpaque(c.isOpaque());
		cb.setEnabled(c.isEnabled());
		cb.setEditable(((JComboBox)c).isEditable());
		
		// A background the application set (not a ColorUIResource) is pushed to cb so the Synth
		// painter uses it. Otherwise the component adopts cb's background.
		if(c.getBackground() != null && !(c.getBackground() instanceof ColorUIResource))
			cb.setBackground(c.getBackground());
		else
			c.setBackground(cb.getBackground());
		
		if(((JComboBox)c).isEditable())
			((JComponent)editor).setOpaque(c.isOpaque());
		
		// Builds the Synth state bits: for example, an enabled, focused box gets
		// DEFAULT|ENABLED|FOCUSED and a disabled one gets DEFAULT|DISABLED.
		int state = SynthConstants.DEFAULT;
		if(c.isEnabled())
			state |= SynthConstants.ENABLED;
		else
			state |= SynthConstants.DISABLED;
		
		if(c.hasFocus())
			state |= SynthConstants.FOCUSED;
		
		SynthContext sc = new SynthContext(cb, Region.COMBO_BOX, ss, state);
		ss.getPainter(sc).paintComboBoxBackground(sc, g, 0, 0, c.getWidth(), c.getHeight());
		// The value is drawn between the background and the border, so the border ends up on top.
		paint(g, c);

		ListCellRenderer renderer = comboBox.getRenderer();
		JLabel label = (JLabel)renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
		rectangleForCurrentValue();
		ss.getPainter(sc).paintComboBoxBorder(sc, g, 0, 0, c.getWidth(), c.getHeight());
	}
	
	public void paint(Graphics g,JComponent c) {
		hasFocus = comboBox.hasFocus();
		// An editable box shows its editor component, so only a non-editable box has its value
		// painted here.
		if(!comboBox.isEditable()){
			if(c.getForeground() instanceof ColorUIResource)
				c.setForeground(listBox.getForeground());
			Rectangle r = rectangleForCurrentValue();
			paintCurrentValue(g,r,hasFocus);
		}
	}
	
	protected void configureEditor(){
		editor.setEnabled(comboBox.isEnabled());
		editor.setFont(comboBox.getFont());
		// Only the focus listener is attached here; the editor receives no other listeners from
		// this method.
		if(focusListener != null)
			editor.addFocusListener(focusListener);
	}

}
