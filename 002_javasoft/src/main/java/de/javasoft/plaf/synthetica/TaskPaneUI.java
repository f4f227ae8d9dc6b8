/*
 * Restyles the SwingX task pane for Synthetica. The pane border is replaced by an inner border
 * subclass whose title background, expand control and focus are drawn by the task pane painter.
 * The painter is passed a hover state when the mouse is over the title, plus the pane's special
 * and expanded flags. The group is made non-opaque, and the title link is made transparent with a
 * small margin and the task pane title color.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.TaskPanePainter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.plaf.basic.BasicTaskPaneUI;

/**
 * <p>
 * TaskPaneUI is the Synthetica UI delegate for the SwingX
 * {@link org.jdesktop.swingx.JXTaskPane JXTaskPane}. It paints the title
 * background, the expand controls and the focus of a TaskPane with the
 * Synthetica task pane painter.
 * </p>
 * 
 * @see org.jdesktop.swingx.JXTaskPane
 */
public class TaskPaneUI extends BasicTaskPaneUI {
    public static ComponentUI createUI(JComponent c) {
	return new TaskPaneUI();
    }

    protected Border createPaneBorder() {
	return new TaskPaneBorder();
    }
     
    public void installDefaults() {
    	super.installDefaults();
    	// Non-opaque, so the painter-drawn title and the parent background show through.
    	group.setOpaque(false);
    }
    
    protected void configure(JXHyperlink link) {
	link.setOpaque(false);
	// Leaves a 2 pixel margin on each side; border painting is off, so only this empty space
	// remains, while focus painting stays on.
	link.setBorder(new EmptyBorder(2,2,2,2));
	link.setBorderPainted(false);
	link.setFocusPainted(true);
	link.setForeground(UIManager.getColor("TaskPane.titleForeground"));
    }
    
    protected class TaskPaneBorder extends PaneBorder {
        protected TaskPaneBorder() {
    	super();
        }
        
        protected void paintTitleBackground(JXTaskPane group, Graphics g) {
    	// The state is hover when mouseOver is set and 0 otherwise; the expand control uses the
    	// same rule.
    	SyntheticaState state = new SyntheticaState(mouseOver ? SyntheticaState.State.HOVER.toInt() : 0);
    	// Fills the full pane width but only titleHeight tall, starting at the top left corner.
    	TaskPanePainter.getInstance().paintTaskPaneTitleBackground(group, state, group.isSpecial(), group.isExpanded(), g, 0, 0, group.getWidth(), titleHeight);
        }
        
        protected void paintExpandedControls(
                JXTaskPane group, Graphics g,
                int x, int y, int width, int height) {
            
            SyntheticaState state = new SyntheticaState(mouseOver ? SyntheticaState.State.HOVER.toInt() : 0);
            TaskPanePainter.getInstance().paintTaskPaneExpandedControl(group, state, group.isSpecial(), group.isExpanded(), g, x, y, width, height);
        }
        
        protected void paintFocus(Graphics g, Color paintColor, int x, int y, int width, int height) {
    	// Grows the focus rectangle by 3 pixels on each side, e.g. 10,10,50,20 becomes 7,7,56,26.
    	TaskPanePainter.getInstance().paintTaskPaneFocus(group, new SyntheticaState(), g, x-3, y-3, width+6, height+6);
        }
        
        protected boolean isMouseOverBorder() {
    	return true;
        }
        
    }  
}
