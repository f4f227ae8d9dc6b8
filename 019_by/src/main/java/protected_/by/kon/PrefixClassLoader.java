package protected_.by.kon;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * <p>This class gets an array of URLs pointing to jar and/or directories
 * where to search classes.
 * <br>Classes whose name starts with the prefix constant are first looked up
 * in the class loader that loaded this class; all others are loaded
 * the usual way.</p>
 */
public class PrefixClassLoader extends URLClassLoader {
	
	/**
	 * Holds information about own class loader
	 */
	private static ClassLoader ownLoader;

	/**
	 * Constructor comply with its super class constructor
	 * @param urls urls of archive or paths where to search
	 * @param parent class loader parent of this one
	 */
	public PrefixClassLoader(final URL[] urls, final ClassLoader parent) {
		super(urls, parent);
	}

	/**
	 * Returns the class loader that loaded this class, cached on first use
	 * @return class loader to use
	 */
	private static ClassLoader getOwnLoader() {
		// The second check under the class lock keeps concurrent first calls from assigning the
		// cache twice.
		if(ownLoader == null) {
			synchronized(PrefixClassLoader.class) {
				if(ownLoader == null) {
					ownLoader = PrefixClassLoader.class.getClassLoader();
				}
			}
		}
		return ownLoader;
	}

	/**
	 * @see ClassLoader#loadClass(String, boolean)
	 */
	@Override
	protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
		// Only names starting with the prefix try this class's own loader first; a null name skips
		// straight to the usual lookup.
		final boolean prefixed = name != null && name.startsWith(Constants.PACKAGE_PREFIX);
		if(prefixed) {
			try {
				Class clazz;
				// Any exception here, including ClassNotFoundException, is dropped and the lookup
				// falls back to the usual delegation below.
				if((clazz = getOwnLoader().loadClass(name)) != null) {
					return clazz;
				}
			} catch (Exception ignore) {
			}
		}
		// Non-prefixed names, and prefixed ones the own loader failed on, take the inherited
		// parent-first lookup.
		return super.loadClass(name, resolve);
	}
}
