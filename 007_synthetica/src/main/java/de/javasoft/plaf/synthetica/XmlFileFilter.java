/*
 * Accepts files whose name ends with lowercase .xml, so theme.xml passes but theme.XML does not.
 */
package de.javasoft.plaf.synthetica;

import java.io.File;
import java.io.FileFilter;

class XmlFileFilter implements FileFilter
	{
		final SyntheticaLookAndFeel laf;
		
		XmlFileFilter(SyntheticaLookAndFeel laf)
		{
			super();
			
			this.laf = laf;
		}
		
		@Override
		public boolean accept(File pathname)
		{
			return(pathname.getName().endsWith(".xml"));
		}
	}
