package de.javasoft.plaf.synthetica;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JMenu;

/**
 * Adds the given mouse listener to a top-level menu when the menu joins a component hierarchy.
 */
class MenuAncestorListener implements PropertyChangeListener {
    final StyleFactory styleFactory;
    private final JMenu menu;
    private final MouseListener listener;

    MenuAncestorListener(StyleFactory styleFactory, JMenu menu, MouseListener listener) {
      this.styleFactory = styleFactory;
      this.menu = menu;
      this.listener = listener;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if(evt.getPropertyName().equals("ancestor")) {
            // Disabled menus and submenus are skipped.
            if(!menu.isEnabled() || !menu.isTopLevelMenu()) return;
            // The menu's current mouse listeners are recorded before another one is added. The
            // listener is added only in SUN compatibility mode, and once, however often the menu
            // is attached again.
            styleFactory.componentPropertyStore.storeComponentProperty(menu, "SYCP_MOUSE_LISTENERS");
            if(SyntheticaLookAndFeel.getJVMCompatibilityMode() == SyntheticaLookAndFeel.JVMCompatibilityMode.SUN
                    && !Arrays.asList(menu.getMouseListeners()).contains(listener))
                menu.addMouseListener(listener);
        }
    }
  }
