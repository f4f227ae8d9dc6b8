package de.javasoft.plaf.synthetica;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * The core of the Synthetica themes: a Synth look and feel whose theme file lies beside the
 * concrete class.
 */
public class SyntheticaLookAndFeel extends SynthLookAndFeel {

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
}
