/*
 * Checks the listeners that the Plain theme puts on components as they are built. These cover
 * hover flags on combo boxes and tab panes, divider repaints on split panes, tooltips copied to
 * child components, non-opaque viewports, replaced renderers, insets on top-level popups,
 * restyling when the style property changes, and no repeated listeners after repeated styling.
 * install() gives each test a fresh theme, and close() disposes the one frame that inFrame made.
 * Tests that put UIManager keys clear them in finally, because those defaults outlive a test.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The listeners of a core theme, installed by its StyleFactory, on components as the program
 * builds them.
 */
public class StyleFactoryTest {

    /**
     * inFrame sets this, and close() disposes it after the test; it stays null for tests that
     * never lay out a frame.
     */
    private JFrame frame;

    @Before
    public void install() throws Exception {
        // Installed before every test so that each component built afterwards gets the theme's UI
        // and listeners; styleChangeRestylesTheComponent installs another theme on top of it.
        UIManager.setLookAndFeel(new SyntheticaPlainLookAndFeel());
    }

    @After
    public void close() {
        if (frame != null) {
            frame.dispose();
        }
    }

    /** Puts c into a frame that is laid out (and shown when asked), as a program does. */
    private <T extends Component> T inFrame(T c, boolean show) {
        frame = new JFrame();
        frame.add(c);
        frame.setSize(400, 300);
        // addNotify makes the frame displayable even when show is false, so validate can lay out
        // the child and give it real bounds.
        frame.addNotify();
        frame.validate();
        frame.setVisible(show);
        return c;
    }

    private static void mouse(Component c, int id, int x, int y) {
        // The event goes straight to the component, so its listeners run on this thread before the
        // next assertion; it has no modifiers, a click count of zero and no popup trigger.
        c.dispatchEvent(new MouseEvent(c, id, 0L, 0, x, y, 0, false));
    }

    private static long count(EventListener[] listeners, Class<?> type) {
        // Counts by isInstance, so subclasses of type are counted too.
        return Arrays.stream(listeners).filter(type::isInstance).count();
    }

    @Test
    public void comboAndItsArrowButtonCarryTheHoverFlag() {
        JComboBox<String> combo = inFrame(new JComboBox<>(new String[] { "a", "b" }), false);
        Component arrow = SyntheticaLookAndFeel.findComponent("ComboBox.arrowButton", combo);
        // Entering the arrow button must flag both the button and the combo, and exiting must set
        // both to false rather than null.
        mouse(arrow, MouseEvent.MOUSE_ENTERED, 1, 1);
        assertEquals(true, combo.getClientProperty("Synthetica.MOUSE_OVER"));
        assertEquals(true, ((JComponent) arrow).getClientProperty("Synthetica.MOUSE_OVER"));
        mouse(arrow, MouseEvent.MOUSE_EXITED, 1, 1);
        assertEquals(false, combo.getClientProperty("Synthetica.MOUSE_OVER"));
        assertEquals(false, ((JComponent) arrow).getClientProperty("Synthetica.MOUSE_OVER"));
    }

    @Test
    public void tabbedPaneKeepsTheHoveredTab() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("One", new JPanel());
        tabs.addTab("Two", new JPanel());
        inFrame(tabs, false);
        // The bounds come from the laid-out frame, and the point two pixels in from the second
        // tab's corner lies inside tab index 1.
        Rectangle second = tabs.getBoundsAt(1);
        mouse(tabs, MouseEvent.MOUSE_MOVED, second.x + 2, second.y + 2);
        // The property holds the hovered tab's index, and it becomes -1 once the mouse leaves the
        // pane.
        assertEquals(1, tabs.getClientProperty("Synthetica.MOUSE_OVER"));
        mouse(tabs, MouseEvent.MOUSE_EXITED, 0, 0);
        assertEquals(-1, tabs.getClientProperty("Synthetica.MOUSE_OVER"));
    }

    @Test
    public void splitDividerIsRepaintedOnResizeAndOrientationChange() {
        JSplitPane split = inFrame(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel()), false);
        Component divider = ((BasicSplitPaneUI) split.getUI()).getDivider();
        // the event thread adds to it while the test reads it
        List<Rectangle> dirty = Collections.synchronizedList(new ArrayList<>());
        // This manager records only the dirty regions of the split pane itself and replaces real
        // repaint scheduling until finally.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (c == split) {
                    dirty.add(new Rectangle(x, y, w, h));
                }
            }
        });
        try {
            // A resize alone must mark exactly one region, the divider's bounds.
            split.dispatchEvent(new ComponentEvent(split, ComponentEvent.COMPONENT_RESIZED));
            assertEquals(Arrays.asList(divider.getBounds()), dirty);
            dirty.clear();
            // An orientation change may mark other regions as well, so the check is only that the
            // divider's new bounds are among them.
            split.setOrientation(JSplitPane.VERTICAL_SPLIT);
            assertTrue(dirty.toString(), dirty.contains(divider.getBounds()));
        } finally {
            // Passing null makes Swing create a fresh default manager, so later tests repaint
            // normally.
            RepaintManager.setCurrentManager(null);
        }
    }

    @Test
    public void toolTipTextReachesTheChildren() {
        JSpinner spinner = inFrame(new JSpinner(), false);
        // The tip set on the spinner must show up on the editor's text field and on the next
        // button.
        spinner.setToolTipText("tip");
        JComponent field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        assertEquals("tip", field.getToolTipText());
        assertEquals("tip", ((JComponent) SyntheticaLookAndFeel.findComponent("Spinner.nextButton", spinner)).getToolTipText());
    }

    @Test
    public void viewportOfTextComponentIsMadeNonOpaque() {
        JScrollPane scroll = new JScrollPane(new JTextArea());
        // A viewport holding a text component must be non-opaque and carry true under SYCP_OPAQUE,
        // while a viewport holding a panel stays opaque.
        assertFalse(scroll.getViewport().isOpaque());
        assertEquals(true, scroll.getViewport().getClientProperty("SYCP_OPAQUE"));
        assertTrue(new JScrollPane(new JPanel()).getViewport().isOpaque());
    }

    @Test
    public void listAndTreeRenderersAreReplaced() {
        // With this key set, a new list's renderer must be exactly the named class.
        UIManager.put("Synthetica.list.defaultCellRenderer.className", DefaultListCellRenderer.UIResource.class.getName());
        try {
            JList<String> list = new JList<>(new String[] { "a" });
            list.setName("list");
            assertEquals(DefaultListCellRenderer.UIResource.class, list.getCellRenderer().getClass());
        } finally {
            UIManager.put("Synthetica.list.defaultCellRenderer.className", null);
        }
        // Trees get the theme's renderer without any key being set.
        assertEquals(SyntheticaDefaultTreeCellRenderer.class, new JTree().getCellRenderer().getClass());
    }

    @Test
    public void topLevelPopupGetsTheThemeInsets() {
        UIManager.put("Synthetica.popupMenu.toplevel.insets", new Insets(3, 4, 5, 6));
        try {
            JMenuBar bar = new JMenuBar();
            JMenu menu = new JMenu("File");
            JMenu sub = new JMenu("Recent");
            menu.add(sub);
            bar.add(menu);
            // The bar is shown so that its menus can open their popups.
            inFrame(bar, true);
            menu.setPopupMenuVisible(true);
            // Only the popup of a menu in the bar gets the configured insets and a SYCP_BORDER;
            // the submenu's popup carries no SYCP_BORDER.
            assertEquals(new Insets(3, 4, 5, 6), menu.getPopupMenu().getBorder().getBorderInsets(menu.getPopupMenu()));
            assertTrue(menu.getPopupMenu().getClientProperty("SYCP_BORDER") != null);
            sub.setPopupMenuVisible(true);
            assertTrue(sub.getPopupMenu().getClientProperty("SYCP_BORDER") == null);
        } finally {
            UIManager.put("Synthetica.popupMenu.toplevel.insets", null);
        }
    }

    @Test
    public void styleChangeRestylesTheComponent() throws Exception {
        // The folder theme defines the Special style whose background is 0x102030.
        UIManager.setLookAndFeel(new SyntheticaLookAndFeelTest.FolderTheme());
        JLabel label = new JLabel("Label");
        // Setting Synthetica.style must copy the name to Nimbus.Overrides and restyle the label at
        // once, so its background changes without a further call.
        label.putClientProperty("Synthetica.style", "Special");
        assertEquals("Special", label.getClientProperty("Nimbus.Overrides"));
        assertEquals("the label has the style named Special", new Color(0x102030), label.getBackground());
    }

    @Test
    public void componentStyledTwiceCarriesEachListenerOnce() {
        JComboBox<String> combo = new JComboBox<>();
        // Styling the same combo twice must leave each listener class on it exactly once.
        SwingUtilities.updateComponentTreeUI(combo);
        SwingUtilities.updateComponentTreeUI(combo);
        assertEquals(1, count(combo.getMouseListeners(), ComponentMouseListener.class));
        assertEquals(1, count(combo.getPropertyChangeListeners(), StyleChangeListener.class));
        assertEquals(1, count(combo.getPropertyChangeListeners(), ToolTipTextListener.class));
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("File");
        bar.add(menu);
        inFrame(bar, false);
        // Disposing the frame and making it displayable again repeats the menu bar's setup, and
        // the top-level menu listener must still appear only once.
        frame.dispose();
        frame.addNotify();
        assertEquals(1, count(menu.getMouseListeners(), TopLevelMenuMouseListener.class));
    }
}
