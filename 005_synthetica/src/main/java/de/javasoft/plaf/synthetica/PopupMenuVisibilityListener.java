/*
 * Just before a top-level popup menu is shown, records it in the style factory's component
 * property store under SYCP_BORDER and gives it an empty border sized by
 * Synthetica.popupMenu.toplevel.insets. Cancel and hide events change nothing.
 */
package de.javasoft.plaf.synthetica;

import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.BorderUIResource;

class PopupMenuVisibilityListener implements PopupMenuListener {
    final StyleFactory styleFactory;

    PopupMenuVisibilityListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }
    
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	JPopupMenu menu = (JPopupMenu)e.getSource();
        if(SyntheticaLookAndFeel.isToplevelPopupMenu(menu)) {
            // Order matters: the property is stored while the menu still has its previous border.
            styleFactory.componentPropertyStore.storeComponentProperty(menu, "SYCP_BORDER");
            // Wrapping in BorderUIResource marks the border as set by the look and feel rather
            // than by the application.
            menu.setBorder(new BorderUIResource(new EmptyBorder(SyntheticaLookAndFeel.getInsets("Synthetica.popupMenu.toplevel.insets", menu, false))));
        }
    }

}
