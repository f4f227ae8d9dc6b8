/*
 * Registers a directory chooser UI delegate with SwingX look-and-feel addons, appending it to the
 * defaults the parent addon supplies for both basic and Metal look and feels.
 */
package de.javasoft.plaf.synthetica.addons;

import java.util.List;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DirectoryChooserAddon extends ExtendedFileChooserAddon{

    public DirectoryChooserAddon() {
        super("DirectoryChooser");
    }
    
    protected void addBasicDefaults(LookAndFeelAddons addon, List defaults) {
        super.addBasicDefaults(addon, defaults);
        // The defaults list holds alternating key and value entries, so the key must be added
        // directly before its class name.
        defaults.add("DirectoryChooserUI");
        defaults.add("de.javasoft.plaf.synthetica.DirectoryChooserUI");
    }

    protected void addMetalDefaults(LookAndFeelAddons addon, List defaults) {
        super.addMetalDefaults(addon, defaults);
        defaults.add("DirectoryChooserUI");
        defaults.add("de.javasoft.plaf.synthetica.DirectoryChooserUI");
    }
    
}
