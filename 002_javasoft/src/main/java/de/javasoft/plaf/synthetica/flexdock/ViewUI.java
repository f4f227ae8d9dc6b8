/*
 * Shares one view delegate: createUI ignores its argument and returns the instance created when
 * the class loads.
 */
package de.javasoft.plaf.synthetica.flexdock;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ViewUI extends org.flexdock.plaf.theme.ViewUI {
    private static ViewUI instance = new ViewUI();
    
    private ViewUI() {
    }

    // Called from UIDefaults via reflection...
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }
}
