/*
 * Installs the Simple2D theme and checks that the painter bound to each component's Synth region
 * draws something, and that check box and radio button icons come from the theme's icon painters.
 * It also checks that a selected toggle button paints at heights of 4 to 6 pixels. draw() looks up
 * the style for a component and region, builds a SynthContext with the given state, and
 * reflectively calls every SynthPainter method of the given name on a transparent image. drawn()
 * then tells whether any pixel changed.
 */
package de.javasoft.synthetica.simple2d;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

import org.junit.Test;

import de.javasoft.synthetica.simple2d.iconpainter.CheckBoxIconPainter;
import de.javasoft.synthetica.simple2d.iconpainter.RadioButtonIconPainter;

public class Simple2DTest {

    /**
     * Both the size of every image and the area handed to the painter.
     */
    private static final int W = 60;
    private static final int H = 24;

    /** What method of the painter bound to the component's region draws on a clear image. */
    private static BufferedImage draw(JComponent c, Region region, int state, String method) throws Exception {
        SynthStyle style = SynthLookAndFeel.getStyle(c, region);
        SynthContext context = new SynthContext(c, region, style, state);
        BufferedImage image = new BufferedImage(W, H, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        // SynthPainter has overloads that share a name, and each overload with the asked name is
        // called on the same image.
        for (Method m : SynthPainter.class.getMethods()) {
            if (m.getName().equals(method)) {
                // The six-parameter form is context, graphics, x, y, w and h; the longer form also
                // takes an orientation, passed as 0, which is SwingConstants.HORIZONTAL.
                Object[] args = m.getParameterCount() == 6 ? new Object[] { context, g, 0, 0, W, H } : new Object[] { context, g, 0, 0, W, H, 0 };
                m.invoke(style.getPainter(context), args);
            }
        }
        g.dispose();
        return image;
    }

    private static boolean drawn(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The image starts at all zero, so the first non-zero pixel proves the painter
                // drew.
                if (image.getRGB(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void installsAndPaintsEachComponentThroughItsPainter() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaSimple2DLookAndFeel());
        JToggleButton toggle = new JToggleButton("Toggle");
        JTextField field = new JTextField("Text", 8);
        JComboBox<String> combo = new JComboBox<>(new String[] { "One" });
        JSlider slider = new JSlider();
        JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        JCheckBox checkBox = new JCheckBox("Check", true);
        JRadioButton radio = new JRadioButton("Radio");
        JToolTip tip = new JToolTip();
        tip.setTipText("Tip");
        JSeparator separator = new JSeparator();
        separator.setPreferredSize(new Dimension(50, 4));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JLabel("L"), new JLabel("R"));
        split.setDividerSize(12);
        JPanel panel = new JPanel(new FlowLayout());
        for (Component c : new Component[] { toggle, field, combo, slider, scrollBar, checkBox, radio, tip, separator, split }) {
            panel.add(c);
        }
        // The panel is laid out and painted once through the theme, so every component has bounds
        // before its painter is called on its own below.
        panel.setSize(700, 200);
        panel.doLayout();
        panel.paint(new BufferedImage(700, 200, BufferedImage.TYPE_INT_RGB).getGraphics());

        Map<String, BufferedImage> painted = new LinkedHashMap<>();
        int enabled = SynthConstants.ENABLED;
        // The toggle button is painted selected, and the others in the plain enabled state.
        painted.put("toggle button", draw(toggle, Region.TOGGLE_BUTTON, SynthConstants.SELECTED, "paintToggleButtonBackground"));
        painted.put("text field", draw(field, Region.TEXT_FIELD, enabled, "paintTextFieldBorder"));
        painted.put("combo box", draw(combo, Region.COMBO_BOX, enabled, "paintComboBoxBorder"));
        painted.put("slider", draw(slider, Region.SLIDER_THUMB, enabled, "paintSliderThumbBackground"));
        painted.put("scroll bar", draw(scrollBar, Region.SCROLL_BAR_THUMB, enabled, "paintScrollBarThumbBackground"));
        painted.put("tool tip", draw(tip, Region.TOOL_TIP, enabled, "paintToolTipBackground"));
        painted.put("separator", draw(separator, Region.SEPARATOR, enabled, "paintSeparatorForeground"));
        painted.put("split pane", draw(split, Region.SPLIT_PANE_DIVIDER, enabled, "paintSplitPaneDividerForeground"));
        for (Map.Entry<String, BufferedImage> entry : painted.entrySet()) {
            assertTrue(entry.getKey(), drawn(entry.getValue()));
        }
        SynthStyle style = SynthLookAndFeel.getStyle(checkBox, Region.CHECK_BOX);
        // The icon found under the key must be the theme's icon painter class itself.
        assertTrue(style.getIcon(new SynthContext(checkBox, Region.CHECK_BOX, style, enabled), "CheckBox.icon") instanceof CheckBoxIconPainter);
        style = SynthLookAndFeel.getStyle(radio, Region.RADIO_BUTTON);
        assertTrue(style.getIcon(new SynthContext(radio, Region.RADIO_BUTTON, style, enabled), "RadioButton.icon") instanceof RadioButtonIconPainter);
    }

    @Test
    public void lowSelectedToggleButtonsPaint() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaSimple2DLookAndFeel());
        JToggleButton toggle = new JToggleButton("T", true);
        toggle.setSize(30, 5);
        SynthContext context = new SynthContext(toggle, Region.TOGGLE_BUTTON, SynthLookAndFeel.getStyle(toggle, Region.TOGGLE_BUTTON), SynthConstants.SELECTED);
        // h runs 4, 5 and 6 around the component's own height of 5, and every image must receive
        // some paint.
        for (int h = 4; h <= 6; h++) {
            BufferedImage image = new BufferedImage(30, h, BufferedImage.TYPE_INT_ARGB);
            new ToggleButtonPainter().paintToggleButtonBackground(context, image.getGraphics(), 0, 0, 30, h);
            assertTrue("height " + h, drawn(image));
        }
    }
}
