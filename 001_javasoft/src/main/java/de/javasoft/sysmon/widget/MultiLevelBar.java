package de.javasoft.sysmon.widget;

import de.javasoft.plaf.synthetica.MultiLevelBarUI;
import de.javasoft.plaf.synthetica.addons.MultiLevelBarAddon;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Bar made of several levels, each a MonitorEntry; its look comes from the MultiLevelBarUI
 * delegate.
 */
public class MultiLevelBar extends JPanel {

    private static final long      serialVersionUID = 7397679706123802445L;

    private ArrayList<MonitorEntry>           levels = new ArrayList<MonitorEntry>();
    /**
     * The border title. Shown over the monitor bar.
     */
    private String                 title;
    /**
     * The margin between border and graph.
     */
    private Insets                 margin;
    /**
     * The height of the bar.
     */
    private int                    barHeight;
    /**
     * The thickness of the bar.
     */
    private int                    thickness;
    /**
     * The orientation of the bar.
     */
    private boolean                vertical;
    /**
     * The title's vertical and horizontal alignment (SwingConstants); CENTER by default.
     */
    private int                    verticalAlignment;
    private int                    horizontalAlignment;

    protected static AbstractComponentAddon addon = new MultiLevelBarAddon();
    static {
        // Registering in the static block puts the addon's defaults in place before any instance
        // calls updateUI.
        LookAndFeelAddons.contribute(addon);
    }  
    /**
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    @Override
    public String getUIClassID() {
        return "MultiLevelBarUI";
    }

    /**
     * Sets the MultiLevelBarUI provided by the look and feel addons.
     * 
     * @see JComponent#updateUI
     */
    @Override
    public void updateUI() {
        setUI(LookAndFeelAddons.getUI(this, MultiLevelBarUI.class));
    }

    /**
     * Returns the first level whose key equals id, or null when none matches.
     */
    public MonitorEntry findLevel(String id) {
        for ( MonitorEntry e : levels) {
            if (e.key.equals(id)) {
                return e;
            }
        }
        return null;
    }

    // Public Get Methods

    public String getTitle() {
        return title;
    }

    public Insets getMargin() {
        return margin;
    }

    public int getThickness() {
        return thickness;
    }

    /**
     * Return the preferred height of the bar.
     * 
     * @return the height of the bar
     */
    public int getBarHeight() {
        return barHeight;
    }

    public boolean isVertical() {
        return vertical;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * Returns the internal list itself, so changes made by callers change this bar's levels.
     */
    public List<MonitorEntry> getLevels() {
        return levels;
    }
}
