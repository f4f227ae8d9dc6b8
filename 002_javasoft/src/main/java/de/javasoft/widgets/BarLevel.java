package de.javasoft.widgets;

import java.awt.Insets;

/**
 * Contains handles the properties of a single level in a {@link MultiLevelBar}.
 */
public class BarLevel
{
	//==============================================
	// Variables
	//==============================================

	String id;
	/**
	 * Unlike id, which findLevel reads directly, these fields are only exposed through getters.
	 */
	private String caption;
	private Insets margin;
	private int weight;
	
	//==============================================
	// Getter/Setter
	//==============================================

	public String getCaption() {
		return caption;
	}

	public Insets getMargin() {
		return margin;
	}

	public int getWeight() {
		return weight;
	}

	
}
