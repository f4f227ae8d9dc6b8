package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import org.jdesktop.swingx.calendar.JXMonthView;

/**
 * A popup for date combo boxes which shows a month view.
 */
public class DateComboBoxPopup extends JPopupMenu implements ComboPopup{

	private JComboBox comboBox;
	private JList list;
	private Handler handler;
	private MonthView monthView;

	/**
	 * Shared model set by uninstallingUI, so the list stops showing the combo box's model.
	 */
	static final ListModel EmptyListModel = new EmptyListModelClass();

	protected boolean hasEntered = false;

	/**
	 * Constructs a new instance of <code>DateComboBoxPopup</code> and adds its month view as item to the
	 * given combo box.
	 * 
	 * @param datePicker  the date combo box
	 * @throws NullPointerException if the specified date combo box is null
	 */
	public DateComboBoxPopup( JComboBox datePicker ){
		comboBox = datePicker;
		setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
		// The list forwards its mouse events to monthView, which is assigned just below. The field
		// is read per event, not while the list is created.
		list = createList();
		list.setName("ComboBox.list");
		add(list);
		monthView = new MonthView();
		monthView.setTraversable(true);
		// Picking a date closes the popup and, if editable, shows the date in the editor. The
		// event is re-sent to the combo box's listeners with the combo box as source, keeping its
		// command, time and modifiers.
		monthView.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				hide();
				if(comboBox.isEditable())
					comboBox.getEditor().setItem(monthView.getSelectedDateSpan().getStart());
				for (ActionListener l : comboBox.getActionListeners())
					l.actionPerformed(new ActionEvent(comboBox, evt.getID(), evt.getActionCommand(), evt.getWhen(), evt.getModifiers()));
			}
		});
		// The month view becomes an item of the combo box model. The popup list is built on that
		// model, and DateComboBoxUI sizes the display from element 0.
		datePicker.addItem(monthView);
		handler = new Handler();
		comboBox.addPropertyChangeListener(handler);
	}

	/**
	 * Show the popup
	 */
	public void show(){
		// Opens directly below the combo box, aligned with its left edge.
		show(comboBox, 0, comboBox.getHeight());
	}

	/**
	 * Hide the popup
	 */
	public void hide(){
		// The menu selection is cleared only if this popup is on the selected path, leaving other
		// menu selections alone.
		MenuSelectionManager manager = MenuSelectionManager.defaultManager();
		MenuElement[] selection = manager.getSelectedPath();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] == this) {
				manager.clearSelectedPath();
				break;
			}
		}
		if (selection.length > 0)
			comboBox.repaint();
	}

	/**
	 * Returns the popup list <code>JList</code>.
	 * 
	 * @return a <code>JList</code> object representing the popup list
	 */
	public JList getList(){
		return list;
	}

	public JXMonthView getMonthView(){
		return monthView;
	}
	
	public MouseListener getMouseListener(){
		return handler;
	}

	/**
	 * No mouse motion listener is used by this popup.
	 * 
	 * @return null
	 */
	public MouseMotionListener getMouseMotionListener(){
		return null;
	}

	/**
	 * Returns a key listener. The returned listener handles keyboard events of the combo box.
	 * 
	 * @return the popup menu key listener
	 */
	public KeyListener getKeyListener(){
		return handler;
	}

	/**
	 * Called to unregister all the listeners on the combo box and what is has created.
	 */
	public void uninstallingUI(){
		comboBox.removePropertyChangeListener(handler);
		list.setModel(EmptyListModel);
	}

	/**
	 * Notifies any MenuListeners that this popup menu will become visible. It is layout invariant whether these
	 * listeners are notified before or after the popup is made visible.
	 */
	protected void firePopupMenuWillBecomeVisible(){
		super.firePopupMenuWillBecomeVisible();
		comboBox.firePopupMenuWillBecomeVisible();
	}

	/**
	 * Notifies any MenuListeners that this popup menu will become invisible. It is layout invariant whether these
	 * listeners are notified before or after the popup becomes invisible.
	 */
	protected void firePopupMenuWillBecomeInvisible(){
		super.firePopupMenuWillBecomeInvisible();
		comboBox.firePopupMenuWillBecomeInvisible();
	}

	/**
	 * Notifies any MenuListeners that this popup menu has been canceled.
	 */
	protected void firePopupMenuCanceled(){
		super.firePopupMenuCanceled();
		comboBox.firePopupMenuCanceled();
	}

	/**
	 * Subclasses may override and e.g. return a subclass of JList.
	 * 
	 * @return the list
	 */
	protected JList createList(){
		return new JList(comboBox.getModel()){
			// All list mouse input goes to the month view; JList's own selection handling never
			// sees it.
			public void processMouseEvent(MouseEvent evt){
				monthView.processMouseEvent(evt);
			}
		};
	}

	/**
	 * Does nothing; no combo box listeners are installed here.
	 */
	protected void installComboBoxListeners(){}

	/**
	 * Is this component able to get the keyboard focus?
	 * 
	 * @return false
	 */
	public boolean isFocusTraversable(){
		return false;
	}

	/**
	 * Show or hide the popup list.
	 */
	protected void togglePopup(){
		if (isVisible())
			hide();
		else
			show();
	}

	/**
	 * Handles mouse and key events of the combo box and its property changes like renderer, orientation and
	 * lightweight popup changes.
	 */
	private class Handler implements MouseListener, PropertyChangeListener, KeyListener{

		Handler(){}

		//
		// MouseListener
		//
		public void mouseClicked(MouseEvent e){}

		/**
		 * If the mouse event is from the combo box, we hide the popup list if it's visible, or show the popup list if
		 * isn't visible.
		 */
		public void mousePressed(MouseEvent e){
			// Presses on the list belong to the month view; only presses on the combo box toggle
			// the popup.
			if (e.getSource() == list)
				return;

			if ( !SwingUtilities.isLeftMouseButton(e) || !comboBox.isEnabled())
				return;

			// Editable: focus the editor and commit the typed text, so the popup opens showing
			// that date. The text is then rewritten from the selection. The cast requires the
			// editor to be a DateComboBoxEditor.
			if (comboBox.isEditable()){
				Component comp = comboBox.getEditor().getEditorComponent();
				if ( (!(comp instanceof JComponent))
						|| ( ( (JComponent)comp).isRequestFocusEnabled())){
					comp.requestFocus();
				}
				((DateComboBoxEditor)comboBox.getEditor()).commit();
				comboBox.getEditor().setItem(monthView.getSelectedDateSpan().getStart());
				monthView.ensureDateVisible();
			} else if (comboBox.isRequestFocusEnabled()){
				comboBox.requestFocus();
			}
			togglePopup();
		}

		public void mouseReleased(MouseEvent e){}

		public void mouseEntered(MouseEvent e){}

		public void mouseExited(MouseEvent e){}

		//
		// PropertyChangeListener
		//
		public void propertyChange(PropertyChangeEvent e){
			JComboBox comboBox = (JComboBox)e.getSource();
			String propertyName = e.getPropertyName();

			if ("renderer".equals(propertyName))
				list.setCellRenderer(comboBox.getRenderer());
			// The renderer is always copied to the list; a visible popup is also closed.
			if ("renderer".equals(propertyName) && isVisible())
				hide();
			else if ("componentOrientation".equals(propertyName)){
				ComponentOrientation o = (ComponentOrientation)e.getNewValue();
				if (o != getComponentOrientation())
					setComponentOrientation(o);
			} else if ("lightWeightPopupEnabled".equals(propertyName))
				setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
		}

		//
		// KeyListener
		//
		public void keyTyped(KeyEvent e){}

		public void keyPressed(KeyEvent evt){
			// Down, Up or Space only opens a closed popup and is not passed on. Any other key is
			// forwarded to the month view even while the popup is closed; Escape and Enter also
			// close an open popup.
			if((evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_SPACE) && !isVisible())
				show();
			else{
				if((evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_ENTER) && isVisible())
					hide();
				monthView.processKeyEvent(evt);
			}
		}

		public void keyReleased(KeyEvent e){}

	}

	/**
	 * An EmptyListModel which is used when the UI is uninstalled.
	 */
	private static class EmptyListModelClass implements ListModel, java.io.Serializable{

		public int getSize(){
			return 0;
		}

		public Object getElementAt(int index){
			return null;
		}

		public void addListDataListener(javax.swing.event.ListDataListener l){}

		public void removeListDataListener(javax.swing.event.ListDataListener l){}

	}
	
	/**
	 * ensureDateVisible(long) is a no-op here. Scrolling happens only through the no-arg version
	 * and after key handling, both of which call the super implementation with the selection
	 * start.
	 */
	public class MonthView extends JXMonthView{
		private boolean processingKeyEvent;

		protected void processMouseEvent(MouseEvent evt){
			super.processMouseEvent(evt);
			// The month view is drawn inside the list, so both the list and the combo box repaint
			// to show the new selection.
			list.repaint();
			comboBox.repaint();
		}
		
		protected void processKeyEvent(KeyEvent evt) {
			super.processKeyEvent(evt);
			if(comboBox.isEditable())
				comboBox.getEditor().setItem(monthView.getSelectedDateSpan().getStart());
			super.ensureDateVisible(getSelectedDateSpan().getStart());
			list.repaint();
			comboBox.repaint();
		}
		
		@Override
		public void ensureDateVisible(long date) {}

		public void ensureDateVisible() {
			super.ensureDateVisible(getSelectedDateSpan().getStart());
		}
	}
}
