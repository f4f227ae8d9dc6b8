package de.javasoft.plaf.synthetica.simple2D.xml;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

/**
 * Implements AddonsXMLProvider by returning a new array of five XML file names on each call.
 */
public class XMLProvider implements AddonsXMLProvider {

    public String[] getXMLFileNames() {
        return new String[]{ "addons.xml", "jywidgets.xml", "jydocking.xml", "jytable.xml", "netbeans.xml" };
    }

}
