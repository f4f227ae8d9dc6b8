/*
 * A read-only, non-focusable text area that wraps at word boundaries and has no border, used to
 * show informational text like a multi-line label.
 */
package de.javasoft.widgets;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class InfoTextArea extends JTextArea
{
	
	//==============================================
	// Constants
	//==============================================

	private static final long serialVersionUID = -560452347964097390L;

	//==============================================
	// Constructor
	//==============================================

	public InfoTextArea()
	{
		super();
		
		// Tells the Synthetica look and feel to paint this area as non-opaque.
		putClientProperty("Synthetica.opaque", Boolean.FALSE);
		
		setLineWrap(true);
		setWrapStyleWord(true);
		setFocusable(false);
		setEditable(false);
		setBorder(new EmptyBorder(0,0,0,0));
	}
	
	/**
	 * Runs the default setup first, then sets the text.
	 */
	public InfoTextArea(String text)
	{
		this();
		setText(text);
	}
	
}
