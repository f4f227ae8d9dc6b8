/*
 * A panel that shows values from a SystemMonitorModel and registers itself with that model, so
 * that color and visibility changes reach its value and caption labels. Labels are added in rows
 * to a south panel. A RepaintThread, started by the VisibilityListener, repaints the panel and
 * refreshes each label's text at the set interval. A context menu lists the model's items as check
 * boxes that toggle visibility, and the tool tip shows a copy bound to the same model. shutdown
 * stops the thread and disposes the model.
 */
package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.SystemMonitorUI;
import de.javasoft.plaf.synthetica.addons.SystemMonitorAddon;
import de.javasoft.widgets.monitor.MonitorChange;
import de.javasoft.widgets.monitor.MonitorModelListener;
import de.javasoft.widgets.monitor.SystemMonitorModel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class SystemMonitor extends JPanel implements MonitorModelListener
{
	static
	{
		// Registers the addon once, when the class loads, so that updateUI can resolve the
		// SystemMonitorUI class ID.
		LookAndFeelAddons.contribute(new SystemMonitorAddon());
	}


	private static final long serialVersionUID = 4415684173640314897L;

	//==============================================
	// Variables
	//==============================================
	
	/**
	 * Only if active, the monitor is released from the model once the
	 * component is removed from its parent.
	 */
	boolean active = false;
	
	SystemMonitorModel model = null;
	
	/**
	 * Created on the first ancestorAdded and interrupted by stopRepaintThread.
	 */
	RepaintThread repaintThread = null;

	private Color barColor = null;
	
	private Integer labelWidth = null;

	private Integer maxWidth = null;

	private Integer minWidth = null;

	private boolean showLabels = true;

	/**
	 * Milliseconds the repaint thread sleeps between refreshes; also part of that thread's name.
	 */
	int interval = 1000;

	private int chartWidth = 400;

	private int chartHeight = 500;

	/**
	 * Keys are item ids and values are value labels. Insertion order matches the grid rows,
	 * because addLabel uses the current size as the row. Access is synchronized on this map,
	 * because the repaint thread iterates it.
	 */
	LinkedHashMap labels = new LinkedHashMap();

	/**
	 * Item id to caption text, filled by putCaption and read by the menu actions and the tool-tip
	 * copy.
	 */
	HashMap captions = new HashMap();

	/**
	 * Copied into the label width of the monitor that createCopy builds.
	 */
	private Integer gap = 0;

	private int popupWidth = 300;

	private int popupHeight = 150;

	public SystemMonitor()
	{
		this(true);
	}

	public SystemMonitor(boolean active)
	{
		this.active = active;
		setModel(new SystemMonitorModel());

		setGap(getLabelWidth());

		// This listener starts the repaint thread once the monitor is shown and releases it from
		// the model when it is removed.
		addAncestorListener(new VisibilityListener(this));

		JPopupMenu menu = new JPopupMenu();
		menu.addPopupMenuListener(new MenuPopupListener(this));
		setComponentPopupMenu(menu);

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		// Called again now that the popup menu exists, so the menu also picks up the current look
		// and feel.
		updateUI();
	}

	@Override
	public String getUIClassID()
	{
		return "SystemMonitorUI";
	}

	@Override
	public void updateUI()
	{
		setUI(LookAndFeelAddons.getUI(this, SystemMonitorUI.class));

		if (getComponentPopupMenu() != null)
		{
			getComponentPopupMenu().updateUI();
		}
	}

	public void shutdown()
	{
		stopRepaintThread();

		model.dispose();
	}

	/**
	 * The thread leaves its loop once interrupted. The field is not cleared, so a later
	 * ancestorAdded does not start a new thread.
	 */
	public void stopRepaintThread()
	{
		if (repaintThread != null)
		{
			repaintThread.interrupt();
		}
	}

	/**
	 * Clears the menu, then adds one check box per model item in the model's order, each checked
	 * when the item is visible.
	 */
	protected void populateMenu(JPopupMenu menu)
	{
		menu.removeAll();

		Iterator<String> it = getModel().getItems().iterator();
		while (it.hasNext())
		{
			final String item = it.next();
			JCheckBoxMenuItem mi = new JCheckBoxMenuItem(new MonitorToggleAction(this, item));
			mi.setSelected(isItemVisible(item));
			menu.add(mi);
		}
	}

	public void putCaption(String item, String caption)
	{
		captions.put(item, caption);
	}

	/**
	 * Returns null when the layout is not a BorderLayout or when nothing sits in its south region.
	 * A south component that is not a JPanel makes the cast throw.
	 */
	public JPanel getSouthPanel()
	{
		if (!(getLayout() instanceof BorderLayout))
			return null;

		return (JPanel) ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.SOUTH);
	}

	/**
	 * A row takes its index from the number of labels already added; for example, the third label
	 * goes in row 2. The caption sits in column 0 with no extra width, and the value sits in
	 * column 1, which takes the extra width. Popup-only labels are kept only in the map, where
	 * they are still refreshed and shown in the tool tip.
	 */
	public void addLabel(String id, String caption, String format, boolean popupOnly)
	{
		JPanel panel = getSouthPanel();

		boolean visible = isItemVisible(id);

		// CAPTION
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = labels.size();
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		JLabel captionLabel = new CaptionLabel(this, caption, id);
		captionLabel.setVisible(visible);
		if (!popupOnly)
			panel.add(captionLabel, gbc);

		// VALUE
		gbc.gridx = 1;
		gbc.weightx = 1;

		JLabel valueLabel = new ValueLabel(this, id);
		valueLabel.setVisible(visible);

		// The repaint thread reads format, applyChange reads captionLabel, and the tool tip reads
		// id, caption and format.
		valueLabel.putClientProperty("id", id);
		valueLabel.putClientProperty("caption", caption);
		valueLabel.putClientProperty("format", format);
		valueLabel.putClientProperty("popupOnly", popupOnly);
		valueLabel.putClientProperty("captionLabel", captionLabel);
		// Uses the same lock as the repaint thread's iteration over this map.
		synchronized (labels)
		{
			labels.put(id, valueLabel);
		}

		if (!popupOnly)
			panel.add(valueLabel, gbc);
	}

	public void setModel(SystemMonitorModel model)
	{
		this.model = model;

		// Registers this monitor with the new model so that it receives applyChange calls.
		if (model != null)
			model.addMonitor(this, new int[0]);
	}

	public SystemMonitorModel getModel()
	{
		return model;
	}

	public void setItemVisible(String item, boolean visible)
	{
		getModel().setVisible(item, Boolean.valueOf(visible));
	}

	public boolean isItemVisible(String item)
	{
		return getModel().isVisible(item);
	}

	public Color getItemColor(String item)
	{
		// Unlike the visibility accessors, this one tolerates a missing model and returns null, so
		// callers fall back to the foreground color.
		if (getModel() != null)
			return getModel().getColor(item);
		return null;
	}

	public void setBarColor(Color color)
	{
		this.barColor = color;
	}

	public Color getBarColor()
	{
		return barColor;
	}

	public void setLabelWidth(Integer width)
	{
		this.labelWidth = width;
	}

	public Integer getLabelWidth()
	{
		return labelWidth;
	}

	public Integer getMaxWidth()
	{
		return maxWidth;
	}

	public Integer getMinWidth()
	{
		return minWidth;
	}

	public boolean isShowLabels()
	{
		return showLabels;
	}

	public Map getLabels()
	{
		return labels;
	}

	public void setGap(Integer gap)
	{
		this.gap = gap;
	}

	/**
	 * Called whenever a change in the model has occurred.
	 */
	public void applyChange(MonitorChange change)
	{
		// Changes for items without a label are ignored. Type 2 carries a Color and type 3 a
		// Boolean; both are applied to the value label and to its caption label, and other types
		// are ignored.
		final JLabel label = (JLabel) getLabels().get(change.getItem());
		if (label == null)
			return;

		Object newVal = change.getValue();
		switch (change.getType())
		{
			case 2 : // color has changed
				label.setForeground((Color) newVal);
				((JLabel) label.getClientProperty("captionLabel")).setForeground((Color) newVal);
				repaint();
				break;
			case 3 : // visibility has changed
				label.setVisible(((Boolean) newVal).booleanValue());
				((JLabel) label.getClientProperty("captionLabel")).setVisible(((Boolean) newVal)
						.booleanValue());
				repaint();
				break;
			default :
				break;
		}
	}

	@Override
	public JToolTip createToolTip()
	{
		// Each tool tip builds a new copy of this monitor.
		return new SystemMonitorToolTip(this, this);
	}

	/**
	 * The new monitor first registers with a fresh model of its own and is then registered with
	 * this monitor's model. Its preferred size is popupWidth by popupHeight, which is 300x150 by
	 * default.
	 */
	protected SystemMonitor createCopy()
	{
		SystemMonitor monitor = new SystemMonitor();
		monitor.setModel(getModel());
		monitor.setPreferredSize(new Dimension(popupWidth, popupHeight));
		monitor.setLabelWidth(gap);

		return monitor;
	}

}
