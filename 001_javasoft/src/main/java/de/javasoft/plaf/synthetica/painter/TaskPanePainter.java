/*
 * Paints the parts of a task pane (container background, title bar, expand/collapse icon and focus
 * ring) from image paths and insets looked up per component under "Synthetica.taskPane" keys.
 * Images are drawn through ImagePainter. The title and icon methods build their key by appending
 * suffixes chosen from the special, expanded and hover flags, so the images a theme supplies
 * decide which variant appears. getInstance reuses a painter cached in instances under the
 * resolved class name and creates one only when none is cached.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * The {@link TaskPanePainter} class provides core implementation of painting 
 * taskpane specific components.
 *     
 * @see SyntheticaComponentPainter
 */
@SuppressWarnings("unchecked")
public class TaskPanePainter extends SyntheticaAddonsPainter
{

	/**
	 * Instance creation is not allowed.
	 */
	protected TaskPanePainter()
	{
		super();
	}
	
	/**
	 * Returns the default instance.
	 * 
	 * @return The default instance
	 */
	public static TaskPanePainter getInstance()
	{
		return getInstance(null);
	}
      
	/**
	 * Returns one of the registered instances.
	 * 
	 * @return The painter instance
	 */ 
	public static TaskPanePainter getInstance(SynthContext context)
	{
		// The class name is resolved from the context with "Synthetica.TaskPanePainter" as the
		// key. A null context, as passed by the no-argument getInstance, gives the default
		// painter.
		SyntheticaComponentPainter painter = 
			instances.get(getPainterClassName(context, TaskPanePainter.class, "Synthetica.TaskPanePainter"));
		if (painter == null)
		{
			painter = getInstance(context, TaskPanePainter.class, "Synthetica.TaskPanePainter");
		}
		return (TaskPanePainter)painter;
	}
	
	
	public void paintTaskPaneContainerBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{
		String imagePath = SyntheticaLookAndFeel.getString("Synthetica.taskPane.container.background", c);
    	Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.container.background.insets", c);
    	// The same insets are passed in both insets positions, so the container image keeps its
    	// borders the same on each side.
    	new ImagePainter(g, x, y, w, h, imagePath, insets, insets, 1,1).draw();
	}

	public void paintTaskPaneTitleBackground(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h)
	{
		String keyPrefix = "Synthetica.taskPane.title.background";
		if (special) keyPrefix += ".special";
		// A separate expanded title image is used only if the theme defines "<prefix>.expanded"
		// for the current prefix. For example, for a special pane the code checks
		// "Synthetica.taskPane.title.background.special.expanded".
		boolean isSpecExp = SyntheticaLookAndFeel.get(keyPrefix + ".expanded", c)!= null;
		if (isSpecExp && expanded) keyPrefix += ".expanded";
		String imagePath = SyntheticaLookAndFeel.getString(keyPrefix, c);

    	Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.title.background.insets", c);
    	Insets newInsets = insets;
    	// When the pane is expanded but no dedicated expanded image exists, the bottom inset is
    	// set to 0 in the second insets set. The first set keeps the full insets.
    	if (expanded && !isSpecExp)
    		newInsets = new Insets(insets.top, insets.left, 0, insets.right);
		new ImagePainter(g, x, y, w, h, imagePath, insets, newInsets, 0,0).draw();
	}
	
	public void paintTaskPaneExpandedControl(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h)
	{
		String keyPrefix = "Synthetica.taskPane.icon";
		// Suffixes are appended in the order expanded, special, hover. An expanded, special,
		// hovered icon therefore reads "Synthetica.taskPane.icon.expanded.special.hover".
		if (expanded) keyPrefix += ".expanded";
		if (special)  keyPrefix += ".special";
		if (state.isSet(State.HOVER)) keyPrefix += ".hover";
		String imagePath = SyntheticaLookAndFeel.getString(keyPrefix, c);

    	Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.icon.insets", c);
    	// The icon is drawn at a fixed 16x16 size, offset 7 left and 6 up from the centre. With
    	// x=0, y=0, w=30 and h=20, it starts at (8, 4).
    	int xx = x + (w/2) - 7;
    	int yy = y + (h/2) - 7 + 1;
		new ImagePainter(g, xx, yy, 16, 16, imagePath, insets, insets, 0,0).draw();
	}

	public void paintTaskPaneFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{
		// Nothing is painted unless the component itself holds focus.
		if (c.hasFocus())
		{
			FocusPainter.paintFocus("focus.taskPane", c, 0, null, g, x,y,w,h);
		}
	}

}
