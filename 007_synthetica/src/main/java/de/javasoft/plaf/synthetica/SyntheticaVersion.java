/*
 * Holds a four-part version number for the look and feel, set once in the constructor and read
 * through the IVersion getters; toString joins the parts with dots and a build suffix.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.util.IVersion;

class SyntheticaVersion implements IVersion
	{
		final SyntheticaLookAndFeel laf;
		
		private final int imajor, iminor, irevision, ibuild;
		
		final int major;
		
		final int minor;
		
		final int revision;
		
		final int build;
		
		SyntheticaVersion(SyntheticaLookAndFeel laf, int major, int minor, int revision, int build)
		{
			super();
			
			this.laf = laf;
			this.major = major;
			this.minor = minor;
			this.revision = revision;
			this.build = build;
	
			imajor = major;
			iminor = minor;
			irevision = revision;
			ibuild = build;
		}
		
		public int getMajor()
		{
			return major;
		}
		
		public int getMinor()
		{
			return minor;
		}
		
		public int getRevision()
		{
			return revision;
		}
		
		public int getBuild()
		{
			return build;
		}
		
		@Override
		public String toString()
		{
			// For example, 2, 1, 0 and 7 yield "2.1.0 Build 7".
			return(major+"."+minor+"."+revision+" Build "+build);
		}
	}
