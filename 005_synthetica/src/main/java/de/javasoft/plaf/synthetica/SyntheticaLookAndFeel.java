package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

import de.javasoft.util.IVersion;

/**
 * The core of the Synthetica themes: a Synth look and feel whose theme file lies beside the
 * concrete class.
 */
public class SyntheticaLookAndFeel extends SynthLookAndFeel {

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
     * Installs the theme and starts the licence check, once per program.
     */
    @Override
    public void initialize() {
        super.initialize();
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

    public static Color getColor(String key, Component c, Color defaultValue) {
        Object value = get(key, c);
        return value instanceof Color ? (Color) value : defaultValue;
    }

    /**
     * scale asks for the value scaled to the screen; this core paints at scale 1, where a scaled
     * value is the value itself.
     */
    public static int getInt(String key, Component c, int defaultValue, boolean scale) {
        Object value = get(key, c);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
