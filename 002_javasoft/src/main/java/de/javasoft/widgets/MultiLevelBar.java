/*
 * A panel holding an ordered list of BarLevel entries plus title, padding, thickness, spacing and
 * orientation settings. A MultiLevelBarUI, obtained through LookAndFeelAddons, reads these
 * settings to paint the bar. Only getters are present, so levels are changed through the list that
 * getLevels returns. That list is the bar's own list, not a copy, so any change to it takes effect
 * directly. findLevel looks up a single level by its id.
 */
package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.MultiLevelBarUI;
import de.javasoft.plaf.synthetica.addons.MultiLevelBarAddon;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class MultiLevelBar extends JPanel
{

	//==============================================
	// Constants
	//==============================================

	private static final long serialVersionUID = 7397679706123802445L;
	/**
	 * Contributed once, when the class loads, so that LookAndFeelAddons can resolve the
	 * MultiLevelBarUI class ID.
	 */
	protected static AbstractComponentAddon addon=new MultiLevelBarAddon();
	
	static {
		//contribute the addon once only
		LookAndFeelAddons.contribute(addon);
	}
	
	//==============================================
	// Variables
	//==============================================

	private ArrayList levels = new ArrayList();
	private String title;
	private Insets padding;
	private int thickness;
	private int spacing;
	private boolean vertical;
	
	//==============================================
	// Methods
	//==============================================
	
    public String getUIClassID() {
        return "MultiLevelBarUI";
    }
    
    public void updateUI() 
    {
        setUI(LookAndFeelAddons.getUI(this, MultiLevelBarUI.class));
    }

    /**
     * Scans the levels in list order and returns the first whose id equals the argument, or null
     * if none matches. Every level's id must be non-null, because equals is called on it.
     */
    public BarLevel findLevel(String id) 
    {
    	for (Iterator it=levels.iterator();it.hasNext();)
    	{
    		BarLevel level = (BarLevel) it.next();
    		if (level.id.equals(id))
    			return level;
    	}
    	
    	return null;
    }

	//==============================================
	// Getter/Setter
	//==============================================
	
    public String getTitle() {
		return title;
	}

	public Insets getPadding() {
		return padding;
	}

	public int getSpacing() {
		return spacing;
	}

	public int getThickness() {
		return thickness;
	}

	public boolean isVertical() {
		return vertical;
	}

	/**
	 * Returns the live internal list, so callers that add or remove levels change this bar.
	 */
	public List getLevels() {
		return levels;
	}

}
