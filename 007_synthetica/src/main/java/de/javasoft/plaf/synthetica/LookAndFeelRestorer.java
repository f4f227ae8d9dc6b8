/*
 * Listener that sets the held Synthetica look and feel back into UIManager whenever an event's new
 * value is not one, null included.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;

class LookAndFeelRestorer implements PropertyChangeListener
	{
		final SyntheticaLookAndFeel laf;
		
		LookAndFeelRestorer(SyntheticaLookAndFeel laf)
		{
			super();
			
			this.laf = laf;
		}
		
		public void propertyChange(PropertyChangeEvent evt)
		{
			// re-install this look and feel whenever a non-Synthetica one is set
			if(!(evt.getNewValue() instanceof SyntheticaLookAndFeel))
			{
				try 
				{
					UIManager.setLookAndFeel(laf);
				}
				catch (Exception e) 
				{
					// Failure is only printed; the other look and feel then stays.
					e.printStackTrace();
				}
			}
		}
	}
