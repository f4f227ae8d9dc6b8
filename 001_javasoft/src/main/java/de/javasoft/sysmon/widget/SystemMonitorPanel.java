package de.javasoft.sysmon.widget;

import de.javasoft.plaf.synthetica.SystemMonitorUI;
import de.javasoft.plaf.synthetica.addons.SystemMonitorAddon;
import de.javasoft.sysmon.widget.model.MonitorEvent;
import de.javasoft.sysmon.widget.model.MonitorListener;
import de.javasoft.sysmon.widget.model.SystemMonitorModel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Panel that monitors system properties.
 */
public class SystemMonitorPanel extends JPanel implements MonitorListener {

    private static final long         serialVersionUID = 4415684173640314897L;

    /**
     * Flag if the monitor is active or not.
     */
    boolean                     active           = false;
    /**
     * The data model
     */
    SystemMonitorModel          model            = null;
    /**
     * Background updater thread.
     */
    MonitorUpdater                    updater          = null;
    /**
     * Highlight color
     */
    private Color                     highlightColor   = null;
    /**
     * Preferred caption label width
     */
    private Integer                   labelWidth       = null;
    /**
     * Preferred value label width
     */
    private Integer                   valueWidth       = null;
    /**
     * Preferred value label height
     */
    private Integer                   valueHeight      = null;
    /**
     * Flag if captions should be shown or not.
     */
    private boolean                   showCaptions     = true;
    /**
     * Update interval.
     */
    int                               interval         = 1000;
    private int                       maxWidth         = 400;
    private int                       maxHeight        = 500;
    /**
     * Map of all value label elements
     */
    LinkedHashMap<String, JLabel>     labels           = new LinkedHashMap<String, JLabel>();
    /**
     * Map of caption texts by key
     */
    HashMap<String, String>           captions         = new HashMap<String, String>();
    /**
     * Offset between caption label and value label.
     */
    private Integer                   offset           = 0;         // ==
                                                                    // labelWidth,
                                                                    // if
                                                                    // definied
    /**
     * Preffered width of the panel.
     */
    private int                       preferredWidth   = 300;
    /**
     * Preferred height of the panel.
     */
    private int                       preferredHeight  = 150;

    static {
        LookAndFeelAddons.contribute(new SystemMonitorAddon());
    }

    /**
     * Creates an active monitor.
     */
    public SystemMonitorPanel() {
        this(true);
    }

    /**
     * Create the system monitor with a new default model.
     */
    public SystemMonitorPanel(boolean isActive) {

        // Read by AncestorWatcher on removal; an inactive panel is never detached or refreshed
        // when removed.
        active = isActive;

        // Also registers this panel as a listener of the new model.
        setModel(new SystemMonitorModel());

        // labelWidth is still null at this point, so the offset starts as null.
        setOffset(getLabelWidth());

        // create ancestor listener
        this.addAncestorListener(new AncestorWatcher(this));

        JPopupMenu menu = new JPopupMenu();
        menu.addPopupMenuListener(new PopupVisibilityListener(this));

        // The menu starts empty; PopupVisibilityListener fills it each time it is about to show.
        setComponentPopupMenu(menu);
        // enable mouse events
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);

        // JPanel's constructor already ran updateUI before the menu existed; this call updates the
        // popup as well.
        updateUI();
    }

    @Override
    public String getUIClassID() {
        return "SystemMonitorUI";
    }

    @Override
    public void updateUI() {
        setUI(LookAndFeelAddons.getUI(this, SystemMonitorUI.class));
        // Guards the call made from JPanel's constructor, before any popup menu is attached.
        if (getComponentPopupMenu() != null) {
            getComponentPopupMenu().updateUI();
        }
    }

    /**
     * Stops updating and calls release on the model; DelayedRefreshThread calls this after
     * detaching the panel from its model.
     */
    public void refresh() {
        stopUpdater();
        model.release();
    }

    /**
     * Method stops the MonitorUpdater. Call this method to make sure all runing
     * thread will be stopped.
     * 
     */
    public void stopUpdater() {
        if (updater != null) {
            // Interrupting is the only stop signal; the updater field keeps its reference, so
            // AncestorWatcher will not create another one.
            updater.interrupt();
        }
    }

    /**
     * Method prepares menu items to select which information should be
     * displayed in the sysmon. Called from popupMenuWillBecomeVisible of the
     * PopupVisibilityListener
     * 
     * @param menu
     *            the popup menu of the monitor
     */

    protected void populateMenu(JPopupMenu menu) {
        // Clears earlier items, since this runs every time the menu opens.
        menu.removeAll();
        JCheckBoxMenuItem cbMenuItem;
        // One checkbox per model key, checked when that key's flag is set.
        for (String id : (List<String>) getModel().getKeys()) {
            cbMenuItem = new JCheckBoxMenuItem(new ToggleAction(this, id));
            cbMenuItem.setSelected(isFlag(id));
            menu.add(cbMenuItem);
        }
    }

    /**
     * Set a caption for later use
     */
    public void setCaption(String key, String text) {
        captions.put(key, text);
    }

    /**
     * If layout is a border layout, return south panel.
     */
    public JPanel getSouthPanel() {
        // Returns null for any other layout; addRow needs a panel here unless the row is
        // popup-only.
        if (!(this.getLayout() instanceof BorderLayout))
            return null;
        // Also null when no component occupies the SOUTH position.
        return (JPanel) ((BorderLayout) this.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
    }

    /**
     * Create a caption and values label
     */
    public void addRow(String key, String caption, String format, boolean invisible) {
        JPanel panel = getSouthPanel();
        // Initial visibility comes from the model flag; later changes arrive through handleEvent
        // type 3.
        boolean isVisible = isFlag(key);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // Rows stack in insertion order; the third row added gets gridy 2.
        c.gridy = labels.size();
        c.weightx = 0.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;

        JLabel lbl = new CaptionLabel(this, caption, key);
        lbl.setVisible(isVisible);
        // Popup-only rows are created and tracked in labels but not added to the panel.
        if (!invisible)
            panel.add(lbl, c);

        c.gridx = 1;
        // The value column takes all extra width; the caption column keeps its preferred width.
        c.weightx = 1.0;
        JLabel valueLbl = new ValueLabel(this, key);
        valueLbl.setVisible(isVisible);
        // Client properties let code holding only the value label reach its row's metadata;
        // handleEvent uses captionLabel.
        valueLbl.putClientProperty("id", key);
        valueLbl.putClientProperty("caption", caption);
        valueLbl.putClientProperty("format", format);
        valueLbl.putClientProperty("popupOnly", invisible);
        valueLbl.putClientProperty("captionLabel", lbl);
        // Keyed by id so handleEvent can find the row; LinkedHashMap keeps insertion order.
        labels.put(key, valueLbl);
        if (!invisible)
            panel.add(valueLbl, c);
    }

    public void setModel(SystemMonitorModel model) {
        this.model = model;
        if (model != null) {
            model.addListener(this, new int[0]);
        }
    }

    public SystemMonitorModel getModel() {
        return model;
    }

    public void setFlag(String key, boolean flag) {
        getModel().setFlag(key, Boolean.valueOf(flag));
    }

    public boolean isFlag(String key) {
        return getModel().isFlag(key);
    }

    public Color getColorFor(String key) {
        // Returns null without a model, so labels fall back to the panel foreground.
        return getModel() != null ? getModel().getColor(key) : null;
    }

    /**
     * Set a color for the highlight rectangle of the machine usage.
     * 
     * @param color
     */
    public void setHighlightColor(Color color) {
        highlightColor = color;
    }

    public Color getHighlightColor() {
        return highlightColor;
    }

    public void setLabelWidth(Integer width) {
        labelWidth = width;
    }

    public Integer getLabelWidth() {
        return labelWidth;
    }

    public Integer getValueWidth() {
        return valueWidth;
    }

    public Integer getValueHeight() {
        return valueHeight;
    }

    public boolean isShowCaptions() {
        return showCaptions;
    }

    public Map getLabels() {
        return labels;
    }

    /**
     * Set the offset between caption and value label.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Receive events from the model and handle GUI updates.
     */
    public void handleEvent(MonitorEvent event) {
        // Events for keys without a row are ignored.
        JLabel lbl = (JLabel) getLabels().get(event.getKey());
        if (lbl == null)
            return;
        Object toValue = event.getValue();
        switch (event.getType()) {
        // Type 2 carries a Color and type 3 a Boolean, applied to both labels; other types are
        // ignored.
        case 2:
            lbl.setForeground((Color) toValue);
            ((JLabel) lbl.getClientProperty("captionLabel")).setForeground((Color) toValue);
            repaint();
            break;
        case 3:
            lbl.setVisible(((Boolean) toValue).booleanValue());
            ((JLabel) lbl.getClientProperty("captionLabel")).setVisible(((Boolean) toValue).booleanValue());
            repaint();
            break;
        }
    }

    /**
     * Create a default tool tip for the monitor widget.
     */
    public JToolTip createToolTip() {
        return new MonitorToolTip(this, this);
    }

    /**
     * Copy the monitor instance
     */
    protected SystemMonitorPanel createCopy() {
        // The copy shares this panel's model; its constructor first gives it a default model,
        // which is then replaced.
        SystemMonitorPanel cpy = new SystemMonitorPanel();
        cpy.setModel(getModel());
        cpy.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
        // The copy's label width is this panel's offset, which may be null.
        cpy.setLabelWidth(offset);
        return cpy;
    }
}
