/*
 * Supplies one shared button delegate: createUI ignores its argument and returns the single
 * instance built at class load, whose creation-parameters hook does nothing.
 */
package de.javasoft.plaf.synthetica.flexdock;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ButtonUI extends org.flexdock.plaf.theme.ButtonUI {
    private static ButtonUI instance = new ButtonUI();
    
    /**
     * Private constructor.
     */
    private ButtonUI() {
        super();
        initializeCreationParameters();
    }

    // Called from UIDefaults via reflection...
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    @Override
    public void initializeCreationParameters() {
        
    }
}
