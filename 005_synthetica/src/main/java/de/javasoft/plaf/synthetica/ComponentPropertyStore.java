package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;

/**
 * Keeps a component's own value of a property before the look and feel changes it, as a client
 * property named by the key: SYCP_OPAQUE (opaque), SYCP_BORDER (border) or SYCP_MOUSE_LISTENERS
 * (mouse listeners). Only the first value is kept, so later calls don't record the look and feel's
 * own changes.
 */
class ComponentPropertyStore {

    void storeComponentProperty(JComponent c, String key) {
        if (c.getClientProperty(key) != null) {
            return;
        }
        Object value;
        if ("SYCP_OPAQUE".equals(key)) {
            value = c.isOpaque();
        } else if ("SYCP_BORDER".equals(key)) {
            // a component without a border keeps that too
            value = c.getBorder() == null ? "null" : c.getBorder();
        } else if ("SYCP_MOUSE_LISTENERS".equals(key)) {
            value = c.getMouseListeners();
        } else {
            throw new IllegalArgumentException("Unknown component property: " + key);
        }
        c.putClientProperty(key, value);
    }
}
