/*
 * Any property change, whatever its content, resets the font, reinitializes the look and feel and
 * its defaults, then updates window shapes.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReinitializeListener implements PropertyChangeListener
	{
		final SyntheticaLookAndFeel laf;
		
		ReinitializeListener(SyntheticaLookAndFeel laf)
		{
			super();
			
			this.laf = laf;
		}
		
		public void propertyChange(PropertyChangeEvent evt)
		{
			SyntheticaLookAndFeel.setFont(null, 0);
			laf.reinit();
			laf.installSyntheticaDefaults();
			// Applied after the Synthetica defaults, and only when the static flag is set.
			if(SyntheticaLookAndFeel.defaultsCompatibilityMode)
				laf.installCompatibilityDefaults();
			SyntheticaLookAndFeel.updateAllWindowShapes();
		}
	}
