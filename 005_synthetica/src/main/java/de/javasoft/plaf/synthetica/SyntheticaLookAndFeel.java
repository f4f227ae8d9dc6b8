package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthLookAndFeel;

import de.javasoft.util.IVersion;

/**
 * The core of the Synthetica themes: a Synth look and feel whose theme file lies beside the
 * concrete class.
 */
public class SyntheticaLookAndFeel extends SynthLookAndFeel {

    /**
     * The JVM family whose behaviour the look and feel follows.
     */
    public enum JVMCompatibilityMode {
        SUN, IBM
    }

    private static LicenseChecker licenseChecker;

    /**
     * Loads the theme at path, relative to the concrete class: a .xml file, or a folder whose
     * *.xml files are all loaded, in name order. A missing or unreadable theme fails construction.
     */
    public SyntheticaLookAndFeel(String path) throws ParseException {
        URL url = getClass().getResource(path);
        if (url == null) {
            throw new ParseException("Theme not found: " + path, 0);
        }
        try {
            if (path.endsWith(".xml")) {
                load(url);
            } else {
                File[] files = new File(url.toURI()).listFiles(new XmlFileFilter(this));
                Arrays.sort(files);
                for (File file : files) {
                    load(file.toURI().toURL());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw (ParseException) new ParseException("Theme unreadable: " + path, 0).initCause(e);
        }
    }

    /**
     * Installs the theme through a StyleFactory and starts the licence check, once per program.
     */
    @Override
    public void initialize() {
        super.initialize();
        setStyleFactory(new StyleFactory(getStyleFactory()));
        synchronized (SyntheticaLookAndFeel.class) {
            if (licenseChecker == null) {
                licenseChecker = new LicenseChecker();
                // the check runs as long as the program does, but does not keep it alive
                licenseChecker.setDaemon(true);
                licenseChecker.start();
            }
        }
    }

    public IVersion getSyntheticaVersion() {
        return new SyntheticaVersion(this, 3, 0, 0, 0);
    }

    /**
     * The UIManager value of key for the component's locale (the default locale without a
     * component).
     */
    public static Object get(String key, Component c) {
        return UIManager.get(key, c == null ? null : c.getLocale());
    }

    /**
     * The value of key where it is of the type asked for, else defaultValue.
     */
    private static <T> T get(String key, Component c, Class<T> type, T defaultValue) {
        Object value = get(key, c);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public static Color getColor(String key, Component c) {
        return getColor(key, c, null);
    }

    public static Color getColor(String key, Component c, Color defaultValue) {
        return get(key, c, Color.class, defaultValue);
    }

    /**
     * scale asks for the value scaled to the screen; this core paints at scale 1, where a scaled
     * value is the value itself.
     */
    public static int getInt(String key, Component c, int defaultValue, boolean scale) {
        return get(key, c, Integer.class, defaultValue);
    }

    public static boolean getBoolean(String key, Component c) {
        return getBoolean(key, c, false);
    }

    public static boolean getBoolean(String key, Component c, boolean defaultValue) {
        return get(key, c, Boolean.class, defaultValue);
    }

    public static String getString(String key, Component c) {
        return get(key, c, String.class, null);
    }

    /**
     * The component's client property, or defaultValue where it has none.
     */
    public static Object getClientProperty(String key, JComponent c, Object defaultValue) {
        Object value = c == null ? null : c.getClientProperty(key);
        return value != null ? value : defaultValue;
    }

    public static boolean isOpaque(JComponent c) {
        return c.isOpaque();
    }

    /**
     * The border the look and feel installed (a UIResource), itself or inside a compound border;
     * null if the program replaced it.
     */
    public static Border findDefaultBorder(Border border) {
        return (Border) findBorder(border, UIResource.class);
    }

    /**
     * The first border of the type in border, itself or in the outside, then the inside, of a
     * compound border; null if none.
     */
    static <T> T findBorder(Border border, Class<T> type) {
        if (type.isInstance(border)) {
            return type.cast(border);
        }
        if (border instanceof CompoundBorder) {
            T outside = findBorder(((CompoundBorder) border).getOutsideBorder(), type);
            return outside != null ? outside : findBorder(((CompoundBorder) border).getInsideBorder(), type);
        }
        return null;
    }

    /**
     * A gradient along the line from x1, y1 to x2, y2; a line of no length has no direction, so it
     * gives the first colour.
     */
    public static Paint createLinearGradientPaint(float x1, float y1, float x2, float y2, float[] fractions, Color[] colors) {
        if (x1 == x2 && y1 == y2) {
            return colors[0];
        }
        return new LinearGradientPaint(x1, y1, x2, y2, fractions, colors);
    }

    /**
     * Zero insets where the key has none; scale as for getInt.
     */
    public static Insets getInsets(String key, Component c, boolean scale) {
        return get(key, c, Insets.class, new Insets(0, 0, 0, 0));
    }

    /**
     * The style a component asks for: its Synthetica.style, else its name.
     */
    public static String getStyleName(Component c) {
        Object style = c instanceof JComponent ? ((JComponent) c).getClientProperty("Synthetica.style") : null;
        return style != null ? style.toString() : c.getName();
    }

    /**
     * A popup menu of a menu in a menu bar.
     */
    public static boolean isToplevelPopupMenu(JPopupMenu menu) {
        return menu.getInvoker() instanceof JMenu && ((JMenu) menu.getInvoker()).isTopLevelMenu();
    }

    public static JVMCompatibilityMode getJVMCompatibilityMode() {
        return System.getProperty("java.vendor", "").contains("IBM") ? JVMCompatibilityMode.IBM : JVMCompatibilityMode.SUN;
    }

    /**
     * The first component named name in c or below it, depth first; null if none.
     */
    public static Component findComponent(String name, Container c) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = findComponent(name, (Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Besides Synth's own events, a new style name (Nimbus.Overrides, which StyleChangeListener
     * copies from Synthetica.style) re-styles the component.
     */
    @Override
    protected boolean shouldUpdateStyleOnEvent(PropertyChangeEvent ev) {
        return super.shouldUpdateStyleOnEvent(ev) || "Nimbus.Overrides".equals(ev.getPropertyName());
    }

    /**
     * The StyleFactory installs listeners by where a component sits (a combo's arrow button, a
     * spinner's parts), so a component is styled again when it joins a hierarchy.
     */
    @Override
    public boolean shouldUpdateStyleOnAncestorChanged() {
        return true;
    }
}
