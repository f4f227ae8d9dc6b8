package de.javasoft.plaf.synthetica.addons;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * The Synthetica {@link LookAndFeelAddons} for the {@link ExtendedFileChooser}
 * component.
 * 
 */
public class ExtendedFileChooserAddon extends AbstractComponentAddon {

	/**
	 * Constructs an ExtendedFileChooserAddon.
	 */
	public ExtendedFileChooserAddon() {
		// Uses "ExtendedFileChooser" as the default key.
		this("ExtendedFileChooser");
	}

	/**
	 * Constructs an ExtendedFileChooserAddon based on the given string key.
	 * 
	 * @param key
	 *            The string key for this {@code LookAndFeelAddons}
	 */
	public ExtendedFileChooserAddon(String key) {
		super(key);
	}

	/**
	 * Adds basic Synthetica defaults to the given FileChooser defaults list.
	 * 
	 * @param addon {@link LookAndFeelAddons}
	 * @param defaults
	 *            The defaults list to augment
	 */
	@Override
	protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
		// The basic defaults hold only the delegate class, with none of the images, colors or
		// texts that the Metal and Windows variants add.
		defaults.add("ExtendedFileChooserUI");
		defaults.add("de.javasoft.plaf.synthetica.filechooser.SyntheticaFileChooserUI");
	}

	/**
	 * Adds metal Synthetica defaults to the given FileChooser defaults list.
	 * 
	 * @param addon {@link LookAndFeelAddons}
	 * @param defaults
	 *            The defaults list to augment
	 */
	@Override
	protected void addMetalDefaults(LookAndFeelAddons addon, List<Object> defaults) {
            // Every entry in the resource bundle for the default locale is copied in first.
            // ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be
            // found.
            addResource(defaults,
                     "de/javasoft/plaf/synthetica/resourceBundles/synthetica");
            defaults.add("ExtendedFileChooserUI");
            defaults.add("de.javasoft.plaf.synthetica.filechooser.SyntheticaFileChooserUI");
		// Image entries are classpath resource paths held as strings, not loaded icons. The dialog
		// titles use size 20 at x 10, with y 30 for the file operation dialog and y 27 for the
		// properties dialog. The grid color is read from UIManager when this list is built.
		defaults.addAll(Arrays.asList(
				"Synthetica.fileChooser.tableView.arrowUp",
				"/de/javasoft/plaf/synthetica/standard/images/arrow8x8Up.png",
				"Synthetica.fileChooser.tableView.arrowDown",
				"/de/javasoft/plaf/synthetica/standard/images/arrow8x8Down.png",
				"Synthetica.fileChooser.tableView.sortColumnColor", new ColorUIResource(0xf7f7f7),
				"Synthetica.fileOperationDialog.title.size", Integer.valueOf(20),
				"Synthetica.fileOperationDialog.title.color",
				new ColorUIResource(0x606060),
				"Synthetica.fileOperationDialog.title.xPos", Integer.valueOf(10),
				"Synthetica.fileOperationDialog.title.yPos", Integer.valueOf(30),
				"Synthetica.fileOperationDialog.title.copyBackground",
				"/de/javasoft/plaf/synthetica/standard/images/copyOperationDialog.png",
				"Synthetica.fileOperationDialog.title.moveBackground",
				"/de/javasoft/plaf/synthetica/standard/images/moveOperationDialog.png",
				"Synthetica.fileOperationDialog.title.deleteBackground",
				"/de/javasoft/plaf/synthetica/standard/images/deleteOperationDialog.png",
				"Synthetica.filePropertiesDialog.title.size", Integer.valueOf(20),
				"Synthetica.filePropertiesDialog.title.color",
				new ColorUIResource(0x606060),
				"Synthetica.filePropertiesDialog.title.xPos", Integer.valueOf(10),
				"Synthetica.filePropertiesDialog.title.yPos", Integer.valueOf(27),
				"Synthetica.filePropertiesDialog.title.background",
				"/de/javasoft/plaf/synthetica/standard/images/filePropertiesDialog.png",
				"Synthetica.tableHeader.gridColor", UIManager.get("Table.gridColor")));
	}

	/**
	 * Adds windows Synthetica defaults to the given FileChooser defaults list.
	 * 
	 * @param addon {@link LookAndFeelAddons}
	 * @param defaults
	 *            The defaults list to augment
	 */
	@Override
	protected void addWindowsDefaults(LookAndFeelAddons addon, List<Object> defaults) {
		// Windows reuses every Metal entry and then appends its own pairs. The
		// Synthetica.tableHeader.gridColor key therefore appears twice, with the controlShadow
		// value last.
		addMetalDefaults(addon, defaults);
		// The home folder icon is loaded here, when the defaults are built, not when it is first
		// used.
		defaults.addAll(Arrays.asList(
				"Synthetica.tableHeader.gridColor", UIManager.get("controlShadow"),
				"FileChooser.homeFolderIcon",
				new ImageIcon(SyntheticaLookAndFeel.class.getResource("/de/javasoft/plaf/synthetica/standard/images/homeFolderIcon.png")) 
		));
	}

	@Override
	protected boolean isWindows(LookAndFeelAddons ignored) {
		return UIManager.getLookAndFeel() instanceof WindowsLookAndFeel;
	}

	@Override
	protected boolean isMetal(LookAndFeelAddons ignored) {
		return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
	}
        
	/**
	 * Bundle values are added as is, in key/value order. getKeys also returns keys from parent
	 * bundles.
	 */
	private void addResource(List<Object> defaults, String bundleName) {
                ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
                Enumeration<String> keys = bundle.getKeys();
                while (keys.hasMoreElements()) {
                    String key = keys.nextElement();
                    defaults.add(key);
                    defaults.add(bundle.getObject(key));
                }
	}
}
