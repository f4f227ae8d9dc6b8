package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.plaf.synth.SynthStyleFactory;

/**
 * Wraps the style factory of the theme file. A component with a Synthetica.style gets the style
 * bound to that name; each component gets the Synthetica listeners that serve it, once.
 */
public class StyleFactory extends SynthStyleFactory {

    private static final String INSTALLED = "Synthetica.listeners";

    final ComponentPropertyStore componentPropertyStore = new ComponentPropertyStore();

    private final SynthStyleFactory synthStyleFactory;
    // stands in for a component named by its Synthetica.style when the style is looked up
    private final JComponent styleNameProbe = new JComponent() { };

    public StyleFactory(SynthStyleFactory synthStyleFactory) {
        this.synthStyleFactory = synthStyleFactory;
    }

    @Override
    public SynthStyle getStyle(JComponent c, Region region) {
        Object styleName = c.getClientProperty("Synthetica.style");
        SynthStyle style;
        if (styleName == null) {
            style = synthStyleFactory.getStyle(c, region);
        } else {
            synchronized (styleNameProbe) {
                styleNameProbe.setName(styleName.toString());
                style = synthStyleFactory.getStyle(styleNameProbe, region);
            }
        }
        installListeners(c, style);
        return style;
    }

    /**
     * True the first time a listener of this class is asked for on c.
     */
    private static boolean first(JComponent c, Class<?> listener) {
        @SuppressWarnings("unchecked")
        Set<Class<?>> installed = (Set<Class<?>>) c.getClientProperty(INSTALLED);
        if (installed == null) {
            installed = new HashSet<>();
            c.putClientProperty(INSTALLED, installed);
        }
        return installed.add(listener);
    }

    private void installListeners(JComponent c, SynthStyle style) {
        if (first(c, StyleChangeListener.class)) {
            c.addPropertyChangeListener(new StyleChangeListener(this));
        }
        if (first(c, TitledBorderListener.class)) {
            c.addPropertyChangeListener(new TitledBorderListener(this));
        }
        if (c instanceof JComboBox && first(c, ComponentMouseListener.class)) {
            c.addMouseListener(new ComponentMouseListener(this));
        }
        if (c instanceof JButton && "ComboBox.arrowButton".equals(c.getName()) && first(c, ComboBoxArrowMouseListener.class)) {
            c.addMouseListener(new ComboBoxArrowMouseListener(this));
        }
        if ((c instanceof JComboBox || c instanceof JSpinner) && first(c, ToolTipTextListener.class)) {
            c.addPropertyChangeListener(new ToolTipTextListener(this));
        }
        JSpinner spinner = c instanceof JSpinner ? (JSpinner) c : (JSpinner) SwingUtilities.getAncestorOfClass(JSpinner.class, c);
        if (spinner != null && first(c, SpinnerMouseListener.class)) {
            c.addMouseListener(new SpinnerMouseListener(this, spinner));
        }
        if (c instanceof JScrollBar && first(c, ScrollBarMouseListener.class)) {
            c.addMouseListener(new ScrollBarMouseListener(this));
        }
        if (c instanceof JRadioButton && first(c, RadioButtonMouseListener.class)) {
            c.addMouseListener(new RadioButtonMouseListener(this, (JRadioButton) c));
        }
        if (c instanceof JSplitPane && first(c, SplitPanePropertyListener.class)) {
            c.addPropertyChangeListener(new SplitPanePropertyListener(this));
            c.addComponentListener(new SplitPaneResizeListener(this));
        }
        if (c instanceof JTabbedPane && first(c, TabbedPaneMouseListener.class)) {
            c.addMouseListener(new TabbedPaneMouseListener(this));
            c.addMouseMotionListener(new TabHoverMotionListener(this));
            c.addContainerListener(new TabbedPaneContainerListener(this));
        }
        if (c instanceof JToolBar && first(c, ToolBarContainerListener.class)) {
            c.addContainerListener(new ToolBarContainerListener(this));
        }
        if (c instanceof JViewport && first(c, ViewportContainerListener.class)) {
            c.addContainerListener(new ViewportContainerListener(this));
        }
        if (c instanceof JList && first(c, ListCellRendererListener.class)) {
            c.addPropertyChangeListener(new ListCellRendererListener(this));
        }
        if (c instanceof JTree && first(c, TreeRendererListener.class)) {
            c.addPropertyChangeListener(new TreeRendererListener(this));
        }
        if (c instanceof JInternalFrame && first(c, FrameIconListener.class)) {
            c.addPropertyChangeListener(new FrameIconListener(this));
        }
        if (c instanceof JInternalFrame.JDesktopIcon && first(c, DesktopIconAncestorListener.class)) {
            c.addPropertyChangeListener(new DesktopIconAncestorListener(this));
        }
        if (c instanceof JMenu && first(c, MenuAncestorListener.class)) {
            c.addPropertyChangeListener(new MenuAncestorListener(this, (JMenu) c, new TopLevelMenuMouseListener(this, style)));
        }
        if (c instanceof JPopupMenu && first(c, PopupMenuVisibilityListener.class)) {
            ((JPopupMenu) c).addPopupMenuListener(new PopupMenuVisibilityListener(this));
        }
    }

    /**
     * Paints the divider again after the pane's size, orientation or divider size changed, so its
     * grip is drawn where it now belongs.
     */
    void updateSplitDivider(JSplitPane splitPane) {
        // the pane fires orientation and divider size while its UI is installed, before the divider is there
        Component divider = splitPane.getUI() instanceof BasicSplitPaneUI ? ((BasicSplitPaneUI) splitPane.getUI()).getDivider() : null;
        if (divider != null) {
            divider.repaint();
        }
    }

    /**
     * Keeps the index of the tab under the mouse (-1 for none) in the pane's Synthetica.MOUSE_OVER
     * and repaints the pane when it changes.
     */
    void tabHoverSupport(MouseEvent e) {
        JTabbedPane tabbedPane = (JTabbedPane) e.getSource();
        int index = tabbedPane.indexAtLocation(e.getX(), e.getY());
        Object old = tabbedPane.getClientProperty("Synthetica.MOUSE_OVER");
        if (old == null || (Integer) old != index) {
            tabbedPane.putClientProperty("Synthetica.MOUSE_OVER", index);
            tabbedPane.repaint();
        }
    }

    void storeContainerComponentProperties(Container container, String key) {
        for (Component child : container.getComponents()) {
            if (child instanceof JComponent) {
                componentPropertyStore.storeComponentProperty((JComponent) child, key);
            }
        }
    }

    /**
     * The titled border in b, or in the outside or inside of a compound border; null if none.
     */
    TitledBorder getTitledBorder(Border b) {
        return SyntheticaLookAndFeel.findBorder(b, TitledBorder.class);
    }

    /**
     * Puts the title where the theme's Synthetica.titledBorder.title.position says.
     */
    void setTitledBorderTitlePosition(JComponent c, TitledBorder b) {
        b.setTitlePosition(SyntheticaLookAndFeel.getInt("Synthetica.titledBorder.title.position", c, TitledBorder.DEFAULT_POSITION, false));
        c.repaint();
    }

    /**
     * Gives every descendant the component's tool tip, so the tip shows over its parts too.
     */
    void updateToolTipTextForChildren(JComponent c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JComponent) {
                ((JComponent) child).setToolTipText(c.getToolTipText());
                updateToolTipTextForChildren((JComponent) child);
            }
        }
    }

    void setOpaque(JComponent c, boolean opaque) {
        componentPropertyStore.storeComponentProperty(c, "SYCP_OPAQUE");
        c.setOpaque(opaque);
    }
}
