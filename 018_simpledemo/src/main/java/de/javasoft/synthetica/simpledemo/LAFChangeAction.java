/*
 * Switches the Swing look and feel from menu or combo box actions. Each named action registers
 * itself in a static map keyed by its look-and-feel class name, and on activation looks up the
 * action for the current look and feel. A restart disposes every frame and instantiates the class
 * given to setStartupClass, which must be called first; otherwise each frame's component tree is
 * refreshed in place.
 */
package de.javasoft.synthetica.simpledemo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LAFChangeAction extends AbstractAction {
	
	private String className;
	private boolean restartOnEnter;
	private boolean restartOnExit;
	
	/**
	 * Filled by the named constructor; a later action with the same class name replaces the
	 * earlier entry.
	 */
	private static HashMap<String, LAFChangeAction> actions = new HashMap<String, LAFChangeAction>();
	
	private static Class startupClass;
	
	/**
	 * The unnamed action is not registered and only forwards combo box events.
	 */
	public LAFChangeAction() {
		this(null, false, false);
	}					
	
	public static void setStartupClass(Class clazz) {
		startupClass = clazz;
	}
	
	public LAFChangeAction(String lafClassName, boolean restartOnEnter, boolean restartOnExit) {
		if (lafClassName != null) {
			className = lafClassName;
			// For example "a.b.FooLookAndFeel" is shown as "FooLookAndFeel".
			putValue(Action.NAME, toString());
			this.restartOnEnter = restartOnEnter;
			this.restartOnExit = restartOnExit;
			actions.put(lafClassName, this);
		}
	}

	public boolean getRestartOnExit() { return restartOnExit; }
	
	public void actionPerformed(ActionEvent evt) {
		// a combo box bound to the unnamed action delegates to the selected entry
		if (evt.getSource() instanceof JComboBox && className == null) {
			JComboBox cb = (JComboBox) evt.getSource();
			cb.getUI().setPopupVisible(cb, false);
			LAFChangeAction action = (LAFChangeAction) cb.getSelectedItem();
			action.actionPerformed(evt);
			return;
		}
		try {
			boolean restart = restartOnEnter;
			LAFChangeAction currentAction = actions.get(UIManager.getLookAndFeel().getClass().getName());
			// Restarts if the target needs it on entry or the current look and feel needs it on
			// exit.
			restart |= currentAction.getRestartOnExit();
			UIManager.setLookAndFeel(className);
			if (restart) {
				for (Frame f : Frame.getFrames()) {
					f.dispose();
				}
				// newInstance runs the startup class's no-argument constructor to rebuild the
				// interface.
				startupClass.newInstance();
			} else {
				for (Frame f : Frame.getFrames()) {
					SwingUtilities.updateComponentTreeUI(f);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		return className.substring(className.lastIndexOf('.') + 1);
	}

}
