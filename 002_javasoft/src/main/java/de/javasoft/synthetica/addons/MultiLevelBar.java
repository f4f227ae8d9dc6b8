/*
 * Holds the data for a labelled bar that stacks several named levels: a text with insets,
 * alignment and a drop-shadow flag, plus an ordered list of BarLevel entries, each with an image
 * path, insets and an integer level. Drawing is left to the UI that LookAndFeelAddons supplies for
 * "MultiLevelBarUI". The constructor adds a first level named after the runtime class name, and
 * setValue finds a level by name. The setters only store values and call neither repaint nor
 * revalidate.
 */
package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.MultiLevelBarUI;
import de.javasoft.plaf.synthetica.addons.MultiLevelBarAddon;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class MultiLevelBar extends JPanel{

	private static final long serialVersionUID = 7397679706123802445L;

	public static final String uiClassID = "MultiLevelBarUI";

	/**
	 * Keeps insertion order, and names are not checked for duplicates, so lookups return the first
	 * match.
	 */
	private ArrayList<BarLevel>  levels;

	private String text;

	private Insets textInsets = new Insets(4, 4, 4, 4);

	private int verticalAlignment = SwingConstants.CENTER;

	private int horizontalAlignment = SwingConstants.CENTER;

	private boolean useTextDropShadow;

	/**
	 * the default addon of {@code MultiLevelBar}s
	 */
	protected static AbstractComponentAddon addon = new MultiLevelBarAddon();

	static
	{
		// Registers the addon so the UI lookup in updateUI can resolve this component's UI class
		// ID.
		LookAndFeelAddons.contribute(addon);
	}

	public MultiLevelBar(String text, String imagePath, Insets insets, int maxLevel, boolean useTextDropShadow){
		this.text = text;
		this.useTextDropShadow = useTextDropShadow;
		this.levels = new ArrayList<BarLevel>();
		// The first level is named with getClass().getName(), so a subclass's first level carries
		// the subclass name, and setValue for it must use that string.
		addBar(getClass().getName(), imagePath, insets, maxLevel);
		setPreferredSize(new Dimension(146, 24));
	}
	

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		setUI(LookAndFeelAddons.getUI(this, MultiLevelBarUI.class));
	}
	
	public void addBar(String levelName, String imagePath, Insets insets, int level){
		// Appends without checking names; a second level with an existing name can never be
		// reached by getLevelByName.
		this.levels.add(new BarLevel(levelName, imagePath, insets, level));
	}
	
	
	public void setValue(String levelName, int level){
		// getLevelByName returns null for an unknown name, so an unknown name throws
		// NullPointerException here.
		getLevelByName(levelName).level = level;
	}
	
	public BarLevel getLevelByName(String name){
		for(BarLevel bl : this.levels){
			if(bl.name.equals(name)){
				return bl;
			}
		}
		// No level with that name exists.
		return null;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Insets getTextInsets() {
		return textInsets;
	}

	public void setTextInsets(Insets textInsets) {
		this.textInsets = textInsets;
	}
	
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}
	
	public void setHorizontalAlignment(int alignment){
		this.horizontalAlignment = alignment;
	}
	
	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setVerticalAlignment(int alignment){
		this.verticalAlignment = alignment;
	}
	
	public boolean getUseTextDropShadow() {
		return useTextDropShadow;
	}
	
	public void setUseTextDropShadow(boolean useTextDropShadow){
		this.useTextDropShadow = useTextDropShadow;
	}
	
	public List<BarLevel> getLevels() {
		// Returns the internal list itself, so changes made through it change the bar's levels.
		return levels;
	}
	
	public static class BarLevel{
		
		private String name;
		private String imagePath;
		private Insets insets;
		private int level;
		
		/**
		 * Package-private, so outside this package levels come only from addBar; the value passed
		 * as max becomes the starting level.
		 */
		BarLevel(String name, String imagePath, Insets insets, int max ){
			this.name = name;
			this.imagePath = imagePath;
			this.insets = insets;
			this.level = max;
		}
		
		
		/**
		 * @return the imagePath
		 */
		public String getImagePath() {
			return imagePath;
		}

		/**
		 * @param imagePath the imagePath to set
		 */
		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		/**
		 * @return the insets
		 */
		public Insets getInsets() {
			return insets;
		}


		/**
		 * @param insets the insets to set
		 */
		public void setInsets(Insets insets) {
			this.insets = insets;
		}


		/**
		 * @return the level
		 */
		public int getLevel() {
			return level;
		}


		/**
		 * @param level the level to set
		 */
		public void setLevel(int level) {
			this.level = level;
		}


		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}


		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}
		
	}
	
}
