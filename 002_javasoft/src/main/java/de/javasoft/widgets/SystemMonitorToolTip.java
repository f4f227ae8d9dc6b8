/*
 * A tool tip whose content is a SystemMonitor copy made by createCopy and filled with the parent's
 * labels, so the tip shows the same live values. Tip text is ignored, and the preferred size comes
 * from the border layout around the copy.
 */
package de.javasoft.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JToolTip;

class SystemMonitorToolTip extends JToolTip {

	private static final long serialVersionUID = -3047512396032229021L;
	
	final SystemMonitor monitor;

	public SystemMonitorToolTip(SystemMonitor monitor,
			SystemMonitor parent) {
		
		super();
		
		this.monitor = monitor;
		
		SystemMonitor copy = monitor.createCopy();

		// True when built from createToolTip, where both arguments are the same monitor. Labels
		// are re-added with popupOnly set to false, so popup-only items become visible rows here.
		if (copy.getModel() == parent.getModel())
		{
			Iterator<JLabel> it = parent.getLabels().values().iterator();
			
			while (it.hasNext())
			{
				JLabel label = it.next();
				
				String id = (String) label.getClientProperty("id");
				String caption = (String) label.getClientProperty("caption");
				String format = (String) label.getClientProperty("format");
				
				copy.addLabel(id, caption, format, false);
				copy.putCaption(id, (String) monitor.captions.get(id));
			}
		}
		
		setLayout(new BorderLayout());
		add(copy);
	}

	
	public Dimension getPreferredSize() 
	{
		// The preferred size is the copy's preferred size plus this tip's insets, as the border
		// layout computes it.
		return getLayout().preferredLayoutSize(this);
	}

    /**
     * Left empty so that no text replaces the monitor copy.
     */
    public void setTipText(String tipText) {
    }

    public boolean isManagingFocus() {
        return true;
    }

    public boolean isFocusTraversable() {
        return false;
    }
    
}
