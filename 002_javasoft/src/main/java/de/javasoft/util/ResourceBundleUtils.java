/*
 * Maps class names to resource bundle paths under a package's resource folder, loads bundles
 * through the class's own loader, copies bundle entries into the Swing UI defaults, and reads text
 * resources from the classpath. Each className2ResourceBundle overload fills in a default and
 * passes on to the three-argument form, which the bundle loaders call with the class name.
 */
package de.javasoft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class ResourceBundleUtils {
    
    private static final String RESOURCE_PACKAGE = "de.javasoft";
    private static final String RESOURCE_LOCATION = "resources";
    
    public static String className2ResourceBundle(String className) {
        return className2ResourceBundle(className, RESOURCE_PACKAGE);
    }

    public static String className2ResourceBundle(String className, String packageName) {
        return className2ResourceBundle(className, packageName, RESOURCE_LOCATION);
    }

    // Builds "<packageDir>/<resourceLocation>/<classDir>", with the package prefix removed from the class path
    public static String className2ResourceBundle(String className, String packageName, String resourceLocation) {
        String classDir = className.replace('.', '/');
        String packageDir = packageName.replace('.', '/');
        // Example: "de.javasoft.plaf.Foo" with package "de.javasoft" gives classDir "plaf/Foo", so
        // the result is "de/javasoft/resources/plaf/Foo"; the +1 drops the slash after the
        // package.
        if(classDir.startsWith(packageDir)) classDir = classDir.substring(packageDir.length()+1);
        return packageDir+"/"+resourceLocation+"/"+classDir;
    }
    
    public static ResourceBundle loadResourceBundle(Class<?> clazz, Locale locale) {
        String resBundleName = className2ResourceBundle(clazz.getName());
        // The class's own loader is used so that bundles packaged beside the class can be found.
        return ResourceBundle.getBundle(resBundleName, locale, clazz.getClassLoader());
    }

    public static ResourceBundle loadResourceBundle(Class<?> clazz, Locale locale, String packageName) {
        String resBundleName = className2ResourceBundle(clazz.getName(), packageName);
        return ResourceBundle.getBundle(resBundleName, locale, clazz.getClassLoader());
    }
    
    public static void addResourceBundleToDefaults(ResourceBundle resBundle, boolean override){
        UIDefaults defaults = UIManager.getDefaults();        
        // getKeys also yields keys inherited from parent bundles, so those are copied as well.
        for(Enumeration<?> enumeration = resBundle.getKeys(); enumeration.hasMoreElements();){
            String key = (String) enumeration.nextElement();
            String value = resBundle.getString(key);
            // With override false, entries already in the defaults win over the bundle's values.
            if(!override && defaults.containsKey(key)) continue;
            defaults.put(key,value);
        }
    }
    
    public static String loadTextResource(String location) throws URISyntaxException, IOException{
        StringBuilder sb = new StringBuilder();
        String line = null;
        // A location without a leading "/" is resolved relative to this class's package; bytes are
        // decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(ResourceBundleUtils.class.getResourceAsStream(location)));
        while ((line = reader.readLine()) != null) {
            // Every line, the last included, gets "\n", so original line endings are normalized.
            sb.append(line + "\n");
        }
        reader.close();
        return sb.toString();
    }
    
}
