/*
 * Installs and paints a system monitor component. installUI applies the look and feel colors and a
 * painter-backed border, then lays the component out with a south panel. paint removes the south
 * panel height and the border insets, and the monitor painter draws background, foreground and
 * spotlight into the rest. Each color and the border is replaced only when unset or supplied by
 * the look and feel, so application values survive a reinstall; uninstallDefaults does nothing.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.SystemMonitorPainter;
import de.javasoft.synthetica.addons.SystemMonitor;
import de.javasoft.synthetica.addons.systemmonitor.CollectorFactory;
import de.javasoft.synthetica.addons.systemmonitor.SystemMonitorModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.UIResource;

public class SystemMonitorUI extends PanelUI {
	
	public static PanelUI createPanelUI(JComponent c) {
		return new SystemMonitorUI();
	}
	
	public void installUI(JComponent c) {
		super.installUI(c);
		installDefaults(c);
		// The south panel of an earlier install is reused. Without one, a local one is made whose
		// setOpaque is ignored. On each updateUI it copies the monitor's background and forces
		// itself opaque.
		JPanel southPanel = ((SystemMonitor) c).getSouthPanel();
		if (southPanel == null) {
			southPanel = new JPanel(new GridBagLayout()) {
				
				private static final long serialVersionUID = -4306816688362297522L;

				@Override
				public void setOpaque(boolean isOpaque) {
				}
				@Override
				public void updateUI() {
					super.updateUI();
					setBackground(c.getBackground());
					super.setOpaque(true);
				}
			};
		}
		// A new BorderLayout replaces whatever layout the component had, so the south panel sits
		// below the chart area.
		c.setLayout(new BorderLayout());
		c.add(southPanel, "South");
	}
	
	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		uninstallDefaults(c);
	}
	
	protected void installDefaults(JComponent c) {
		
		SystemMonitor sm = (SystemMonitor) c;

		// Null or UIResource means the value came from a look and feel and may be overwritten; any
		// other color is left as set.
		if (sm.getForeground() == null || sm.getForeground() instanceof UIResource) {
			sm.setForeground(SyntheticaLookAndFeel.getColor("Synthetica.systemMonitor.foreground.color", sm));
		}
		if (sm.getBackground() == null || sm.getBackground() instanceof UIResource) {
			sm.setBackground(SyntheticaLookAndFeel.getColor("Synthetica.systemMonitor.background.color", sm));
		}
		if (sm.getGridColor() == null
				|| sm.getGridColor() instanceof UIResource) {
			sm.setGridColor(SyntheticaLookAndFeel.getColor(
					"Synthetica.systemMonitor.grid.color", sm));
		}

		if (sm.getBorder() == null || sm.getBorder() instanceof UIResource) {
			// The border is wrapped as a UIResource, so the next install treats it as replaceable.
			sm.setBorder(new BorderUIResource(new Border() {
				@Override
				public void paintBorder(Component c, Graphics g, int x, int y,
						int width, int height) {
					SystemMonitorPainter.getInstance().paintSystemMonitorBorder((JComponent) c, new SyntheticaState(), g, x, y, width, height);
				}

				@Override
				public Insets getBorderInsets(Component c) {
					// These insets are also what paint subtracts from the drawing area.
					return SyntheticaLookAndFeel.getInsets("Synthetica.systemMonitor.border.insets", c);
				}

				@Override
				public boolean isBorderOpaque() {
					// Non-opaque tells Swing the border may leave pixels unpainted.
					return false;
				}
			}));
		}

		SystemMonitorModel model = sm.getModel();
		if (model != null) {
			// One color per collector: an id whose id string is X reads
			// "Synthetica.systemMonitor.X.color". This is skipped when the model is null.
			String colorKey = "Synthetica.systemMonitor.{id}.color";
			for (CollectorFactory.CollectorID id : CollectorFactory.CollectorID.values()) {
				if (model.getColor(id.id) == null || model.getColor(id.id) instanceof UIResource) {
					model.setColor(id.id, SyntheticaLookAndFeel.getColor(
							colorKey.replace("{id}", id.id), sm));
				}
			}

		}
		// installProperty makes the component non-opaque unless the application set opacity
		// itself.
		LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
	}

	protected void uninstallDefaults(JComponent c) {
	}
	
	/**
	 * Swing calls createUI, which forwards to createPanelUI, so both give a new instance.
	 */
	public static ComponentUI createUI(JComponent component) {
		return createPanelUI(component);
	}

	@Override
	public void paint(Graphics g, JComponent c) {

		int x = 0;
		int y = 0;
		int w = c.getWidth();
		// A missing south panel counts as zero height.
		int captionHeight = ((SystemMonitor)c).getSouthPanel() == null ? 0 : ((SystemMonitor)c).getSouthPanel().getHeight();
		int h = c.getHeight() - captionHeight;
		if (c.getBorder() != null) {
			Insets insets = c.getBorder().getBorderInsets(c);
			x = insets.left;
			y = insets.top;
			w -= insets.left + insets.right;
			// Example: a 200 by 150 monitor with a 30 pixel south panel and insets of 5 on every
			// side paints at 5,5 with a size of 190 by 110.
			h -= insets.top + insets.bottom;
		}

		SyntheticaState state = new SyntheticaState();
		// The three calls share one default state and the same rectangle; each later call draws
		// over the earlier ones.
		SystemMonitorPainter.getInstance().paintSystemMonitorBackground(c, state, g, x, y, w, h);
		SystemMonitorPainter.getInstance().paintSystemMonitorForeground(c, state, g, x, y, w, h);
		SystemMonitorPainter.getInstance().paintSystemMonitorSpotlight(c, state, g, x, y, w, h);

	}
}
