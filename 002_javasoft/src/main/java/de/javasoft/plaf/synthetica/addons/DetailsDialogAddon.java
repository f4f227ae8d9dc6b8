/*
 * Registers the Synthetica DetailsDialogUI class name as the basic default, giving the details
 * dialog its Synthetica delegate.
 */
package de.javasoft.plaf.synthetica.addons;

import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DetailsDialogAddon extends AbstractComponentAddon {

	public DetailsDialogAddon() {
		super("DetailsDialog");
	}

	@Override
	protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
		// The list holds alternating keys and values, so the key must come right before its class
		// name.
		defaults.add("DetailsDialogUI");
		defaults.add("de.javasoft.plaf.synthetica.DetailsDialogUI");
	}

}
