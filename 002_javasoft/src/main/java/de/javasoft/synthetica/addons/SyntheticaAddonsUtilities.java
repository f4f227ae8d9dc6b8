package de.javasoft.synthetica.addons;

import de.javasoft.util.IVersion;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <code>SyntheticaAddonsUtilities</code> summarizes utilities that might be useful while 
 * using the Synthetica Addons library.
 */
public class SyntheticaAddonsUtilities {
	
	/**
	 * Returns current {@link IVersion} of the Synthetica Addons library
	 */
	public static IVersion getVersion() {
		return Version.getInstance();
	}

	/**
	 * Creates a new icon where given alpha transparency is drawn over specified icon
	 * @param icon base icon that will be rendered with given alpha 
	 * @param alpha the alpha value for the new icon
	 * @return an icon with new alpha value
	 */
	public static ImageIcon createAlphaIcon(Icon icon, float alpha) {
		// A zero-sized icon makes BufferedImage throw IllegalArgumentException, as does an alpha
		// outside 0.0 to 1.0 in AlphaComposite.getInstance.
		BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)bi.getGraphics();
		Composite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		g2d.setComposite(alphaComp);
		// The icon is painted with a null component, so icons that read the component receive
		// null.
		icon.paintIcon(null, g2d, 0, 0);
		g2d.dispose();
		return new ImageIcon(bi);
	}
}
