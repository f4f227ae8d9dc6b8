/*
 * Builds a split button from two inner buttons, a main button and a narrow arrow button, plus a
 * popup menu that the arrow button opens just below the main button. Action listeners added to the
 * outer button are attached to the main button. The outer button listens to its own property
 * changes. On "ancestor" it lays out the two inner buttons, on arrow-icon options it rebuilds the
 * arrow, and other supported changes are copied to the main button through reflection. Mouse
 * listeners on each inner button copy rollover and press state to the other, and the popup
 * listener keeps both highlighted while the popup is open, so the pair looks like one control.
 */
package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.DropDownButtonUI;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.addons.DropDownButtonAddon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DropDownButton extends JButton implements PopupMenuListener,PropertyChangeListener {

	private static final long serialVersionUID = 1285169006195587840L;

	public static final String uiClassID = "DropDownButtonUI";

	private JButton mainButton;

	private JButton arrowButton;

	protected JPopupMenu popup;

	/**
	 * Extra pixels added to the icon width to get the arrow button width; getArrowButton sets it
	 * to 4 when it creates the arrow button.
	 */
	private int arrowIconSpace;

	/**
	 * Stored inverted: the public property is useSmallArrowIcon, its negation, so the default
	 * false means the small arrow.
	 */
	private boolean useLargeArrowIcon = false;

	/**
	 * Icon chosen by the caller; while it is null, installArrowIcon falls back to a UIManager
	 * image or a drawn triangle.
	 */
	private Icon arrowIcon = null;

	private MouseListener mainButtonMouseListener;

	private MouseListener arrowButtonMouseListener;
	
	/**
	 * the default addon of {@code DropDownButton}s
	 */
	protected static AbstractComponentAddon addon = new DropDownButtonAddon();
	
	static
	{
		// Registers the addon before any instance exists, because updateUI asks LookAndFeelAddons
		// for the UI registered under "DropDownButtonUI".
		LookAndFeelAddons.contribute(addon);
	}

	public DropDownButton(Action a) {
		super(a);
		// Runs after the superclass constructor, which has already installed the UI through the
		// overridden updateUI.
		init();
	}

	public DropDownButton(String text) {
		super(text);
		init();
	}

	public DropDownButton(Icon icon) {
		super(icon);
		init();
	}

	public DropDownButton(String text, Icon icon) {
		super(text, icon);
		init();

	}

	private void init() {
		//Action listener
		getArrowButton().addActionListener(new ActionListener() {
			// Toggles the popup: a click while it is open hides it; otherwise this button is
			// registered as popup listener and the popup opens at x 0, y = main button height,
			// just under its bottom-left corner. The listener removes itself on hiding, so it is
			// never registered twice.
			public void actionPerformed(ActionEvent evt) {
				if (getPopupMenu().isVisible()) {
					popup.setVisible(false);
				} else {
					popup.addPopupMenuListener(DropDownButton.this);
					popup.show(getMainButton(), 0, getMainButton().getHeight());
				}
			}
		});

		//keep the popup from being cancelled when the arrowButton is clicked
		getArrowButton().putClientProperty("doNotCancelPopup", new JComboBox().getClientProperty("doNotCancelPopup"));
		
		// Drives layout, arrow updates and property forwarding in propertyChange.
		addPropertyChangeListener(this);
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		setUI((ButtonUI) LookAndFeelAddons.getUI(this, DropDownButtonUI.class));
		// The popup is never added as a child of this button, so a look-and-feel switch would not
		// reach it without this explicit update.
		SwingUtilities.updateComponentTreeUI(getPopupMenu());
	}

	@Override
	public void addActionListener(ActionListener l) {
		// Listeners go only to the main button, so clicks on the arrow button open the popup
		// without firing them.
		getMainButton().addActionListener(l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		getMainButton().removeActionListener(l);
	}

	// / MAIN BUTTON METHODS\\

	public JButton getMainButton() {
		if (mainButton == null) {
			mainButton = new JButton() {
				private static final long serialVersionUID = 1983457115217812336L;

				@Override
				public void updateUI() {
					// Removing the listener before adding it again leaves exactly one copy,
					// however often updateUI runs.
					removeMouseListener(getMainButtonMouseListener());
					super.updateUI();
					addMouseListener(getMainButtonMouseListener());
				}

			};
		}
		return mainButton;
	}

	// //ARROW BUTTON METHODS\\\\

	public JButton getArrowButton() {
		if (arrowButton == null) {
			arrowButton = new JButton() {
				private static final long serialVersionUID = -1258068774098394796L;

				@Override
				public void updateUI() {
					removeMouseListener(getArrowButtonMouseListener());
					super.updateUI();
					addMouseListener(getArrowButtonMouseListener());
					// The first updateUI call comes from the JButton constructor, before the
					// assignment to arrowButton completes; calling updateArrowButton then would
					// make getArrowButton create a second button.
					if(arrowButton != null){
						updateArrowButton();
					}

				}

			};

			setArrowIconSpace(4);

			installArrowIcon();
		}
		return arrowButton;
	}

	public JPopupMenu getPopupMenu() {
		if (popup == null) {
			popup = createPopupMenu();
		}
		return popup;
	}

	protected JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	private void updateArrowButton() {
		installArrowIcon();
		
		// Preferred and maximum size both get the icon width plus spacing, so BoxLayout cannot
		// stretch the arrow. Example: the drawn triangle, 9 wide, plus spacing 4 gives 13 pixels,
		// with the main button's preferred height.
		getArrowButton().setPreferredSize(
				new Dimension(getArrowIconWidth(),
						getMainButton().getPreferredSize().height));
		getArrowButton().setMaximumSize(
				new Dimension(getArrowIconWidth(),
						getMainButton().getPreferredSize().height));
		
	}

	private void installArrowIcon(){
		// Order of choice: the caller's icon first; otherwise the UIManager image path, loaded
		// relative to SyntheticaLookAndFeel; otherwise a drawn triangle.
		String imagePath = null;
		Icon icon = getArrowIcon();
		// The small choice reads the 8x8 image key and the large choice reads the plain key.
		if (getUseSmallArrowIcon()){
			imagePath = UIManager.getString("Synthetica.arrow.8x8.down");
		} else {
			imagePath = UIManager.getString("Synthetica.arrow.down");
		}
		if (icon == null && imagePath != null){
			icon = new ImageIcon(SyntheticaLookAndFeel.class.getResource(imagePath));
		} else if (icon == null){
			icon = new Icon(){
				@Override
				public void paintIcon(Component c, Graphics g, int x, int y) {
					if(c.isEnabled()){
						g.setColor(Color.BLACK);
					} else {
						g.setColor(Color.GRAY);
					}
					// Centres the 9-pixel icon horizontally in the button. Example: width 13 gives
					// (13 - 9 - 1) / 2 = 1, so the triangle starts 1 pixel right of x.
					x+=(c.getWidth()-getIconWidth()-1)/2;
					// A downward triangle 6 pixels wide and 3 high, black when enabled and gray
					// when disabled.
					Polygon poly = new Polygon(new int[]{x,x+6,x+3}, new int[]{y,y,y + 3},3);
					g.fillPolygon(poly);
				}

				@Override
				public int getIconWidth() {
					return 9;
				}

				@Override
				public int getIconHeight() {
					return 4;
				}
				
			};
		}
		getArrowButton().setIcon(icon);
	}
	// //BUTTON MOUSE LISTENERS
	// METHODS\\\\

	private MouseListener getMainButtonMouseListener() {
		if (mainButtonMouseListener == null) {
			mainButtonMouseListener = new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent evt) {
					// Entering the main button highlights the arrow button too.
					getArrowButton().getModel().setRollover(true);
				}

				@Override
				public void mouseExited(MouseEvent evt) {
					// While the popup is open, both halves stay highlighted even after the mouse
					// leaves.
					if (getPopupMenu().isVisible()) {
						getMainButton().getModel().setRollover(true);
						getArrowButton().getModel().setRollover(true);
						return;
					}
					getArrowButton().getModel().setArmed(false);
					getArrowButton().getModel().setRollover(false);
				}

				public void mousePressed(MouseEvent evt) {
					// Pressing the main button also draws the arrow button armed and pressed.
					getArrowButton().getModel().setArmed(true);
					getArrowButton().getModel().setPressed(true);
				}

				public void mouseReleased(MouseEvent evt) {
					// With the popup open, the arrow keeps its pressed look until the popup
					// closes.
					if (getPopupMenu().isVisible()) {
						return;
					}
					getArrowButton().getModel().setArmed(false);
					getArrowButton().getModel().setPressed(false);
				}
			};
		}
		return mainButtonMouseListener;
	}

	private MouseListener getArrowButtonMouseListener() {
		if (arrowButtonMouseListener == null) {
			arrowButtonMouseListener = new MouseAdapter() {

				@Override
				public void mouseEntered(MouseEvent evt) {
					// Mirror of the main button listener: the arrow button highlights the main
					// button on enter and press, and clears it on exit only while the popup is
					// closed.
					getMainButton().getModel().setRollover(true);
				}

				@Override
				public void mouseExited(MouseEvent evt) {
					if (getPopupMenu().isVisible()) {
						getMainButton().getModel().setRollover(true);
						getArrowButton().getModel().setRollover(true);
					} else {
						getMainButton().getModel().setRollover(false);
					}
				}

				@Override
				public void mousePressed(MouseEvent evt) {
					getMainButton().getModel().setRollover(true);
				}

				@Override
				public void mouseReleased(MouseEvent evt) {
				}

			};
		}
		return arrowButtonMouseListener;
	}

	// //ARROW BUTTON ICON METHODS\\\\
	
	/**
	 * Sets whether to draw a small or a large arrow icon
	 * @param value true to draw a small arrow button icon
	 */
	public void setUseSmallArrowIcon(boolean value) {
		// The old value is derived from the inverted field. The change event reaches
		// propertyChange, which rebuilds the arrow.
		boolean oldValue = !this.useLargeArrowIcon;
		this.useLargeArrowIcon = !value;
		firePropertyChange("useSmallArrowIcon", oldValue, value);
	}
	
	/**
	 * Returns whether a small or normal arrow icon is drawn
	 */
	public boolean getUseSmallArrowIcon(){
		return !this.useLargeArrowIcon;
	}

	/**
	 * Sets the icon to be used as the arrow button icon
	 */
	public void setArrowIcon(Icon icon) {
		Icon oldValue = this.arrowIcon;
		this.arrowIcon = icon;
		// The "arrowIcon" event makes propertyChange reinstall the icon and resize the arrow
		// button.
		firePropertyChange("arrowIcon", oldValue, icon);
	}

	/**
	 * Returns the arrow button icon
	 */
	public Icon getArrowIcon() {
		return arrowIcon;
	}

	/**
	 * Return the arrow button icon width, inclusive the 
	 * spaces between arrow button and main button
	 */
	public int getArrowIconWidth() {
		// Returns 0 when the arrow button has no icon; otherwise returns the icon width plus
		// arrowIconSpace.
		if(getArrowButton().getIcon() == null){
			return 0;
		}
		int w = getArrowButton().getIcon().getIconWidth();
		return w + arrowIconSpace;
	}

	/**
	 * Sets the space between the arrow button and the main button in pixel units
	 */
	public void setArrowIconSpace(int space) {
		// Fires no event, so the new spacing applies the next time updateArrowButton runs.
		this.arrowIconSpace = space;
	}

	/**
	 * Returns the space between the arrow button and the main button
	 */
	public int getArrowIconSpace() {
		return arrowIconSpace;
	}

	// //POPUP MENU LISTENER METHODS\\\\

	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		getMainButton().getModel().setRollover(true);
		getArrowButton().getModel().setRollover(true);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
		// Clears the highlight on both halves and unregisters this listener, pairing with the
		// registration made before the popup is shown.
		getMainButton().getModel().setRollover(false);
		getArrowButton().getModel().setRollover(false);
		((JPopupMenu) evt.getSource()).removePopupMenuListener(this);
	}

	public void popupMenuCanceled(PopupMenuEvent evt) {

	}

	// //PROPERTY CHANGE LISTENER METHODS\\\\

	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		// The listener is registered on this button in init, so the source is this button.
		DropDownButton dropDownButton = (DropDownButton)evt.getSource();
		JButton mainButton = getMainButton();
		JButton arrowButton  = getArrowButton();
		
		// "ancestor" fires when the button gains or loses a parent. Inside a JToolBar the two
		// halves are wrapped in a nested tool bar that cannot float and is borderless and
		// transparent; elsewhere they are placed side by side with a horizontal BoxLayout.
		if(name.equals("ancestor")){
			if(dropDownButton.getParent() instanceof JToolBar)
			{
				JToolBar tb = new JToolBar();
				tb.setFloatable(false);
				tb.setBorder(new EmptyBorder(0,0,0,0));
				tb.add(getMainButton());
				tb.add(getArrowButton());
				
				tb.setOpaque(false);
				tb.putClientProperty("Synthetica.opaque", false);
				
				// The tool bar of an earlier firing is replaced, not kept beside the new one.
				dropDownButton.removeAll();
				dropDownButton.add(tb);
				
			} else {
				dropDownButton.setLayout(new BoxLayout(dropDownButton, BoxLayout.LINE_AXIS));
				dropDownButton.add(getMainButton());
				dropDownButton.add(getArrowButton());
			}
			
			updateArrowButton();
			return;
		}else if(name.equals("useSmallArrowIcon") || name.equals("arrowIcon")){
			updateArrowButton();
			return;
		}else if(name.equals("JButton.segmentPosition")){
			// The segment position is deliberately left on the outer button and not forwarded.
			return;
		}
		// forward the changed property to the main button via its setter
		Object value = evt.getNewValue();
		// Builds the setter name from the property name, for example "foreground" becomes
		// "setForeground".
		String methodName = new StringBuilder("set").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString();
		Class<?> clazz = Object.class;
		// The parameter type comes from the new value's runtime class, and wrappers map to
		// primitives to match the setters. For example, a Boolean for "enabled" looks up
		// setEnabled(boolean). Null and unlisted types are not forwarded.
		if (value instanceof String) 
		{
			clazz = String.class;
		} else if (value instanceof Action) 
		{
			clazz = Action.class;
		} else if (value instanceof ActionMap) 
		{
			clazz = ActionMap.class;
		} else if (value instanceof Boolean) 
		{
			clazz = boolean.class;
		} else if (value instanceof Integer) 
		{
			clazz = int.class;
		} else if (value instanceof Float) 
		{
			clazz = float.class;
		} else if (value instanceof Icon) 
		{
			clazz = Icon.class;
		} else if (value instanceof Color) 
		{
			clazz = Color.class;
		} else {
			return;
		}
		
		try{
			// The lookup covers public setters that JButton inherits; a missing setter throws, and
			// the exception is only printed.
			Method method = JButton.class.getMethod(methodName, clazz);
			method.invoke(mainButton, value);
			// These four properties are also applied to the arrow button, so both halves match in
			// border, fill, focus and enabled state.
			if(name.equals("borderPainted") || name.equals("contentAreaFilled") || name.equals("focusable") || name.equals("enabled")){
				method.invoke(arrowButton, value);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
			

	}

}
