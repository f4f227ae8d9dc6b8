/*
 * Installs every shipped theme, then checks the background it paints and the foreground it gives
 * labels and text fields. It also checks a theme loaded from a folder of XML files, expects
 * ParseException for a missing theme file, and checks the license checker thread. paint() lays out
 * a panel and renders it into an offscreen RGB image, so pixels can be read without a screen.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.Test;

public class SyntheticaLookAndFeelTest {

    /** A theme whose path is a folder of theme files. */
    public static class FolderTheme extends SyntheticaLookAndFeel {
        public FolderTheme() throws ParseException {
            // The path is a folder rather than a synth.xml, and the test below expects both the
            // button colour and the label colour from the files inside it.
            super("testfolder");
        }
    }

    private static BufferedImage paint(JPanel panel) {
        // Size and layout come first; without them the children have zero bounds and nothing is
        // painted.
        panel.setSize(new Dimension(300, 60));
        panel.doLayout();
        // In an RGB image getRGB returns alpha 0xFF, which matches Color.getRGB for opaque colours
        // such as 0xD6E4F5, read as 0xFFD6E4F5.
        BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        return image;
    }

    @Test
    public void eachThemeInstallsAndPaintsWithItsColours() throws Exception {
        // A linked map keeps a fixed install order; each value holds the background first and the
        // foreground second.
        Map<LookAndFeel, Color[]> themes = new LinkedHashMap<>();
        themes.put(new SyntheticaBlueLightLookAndFeel(), new Color[] { new Color(0xD6E4F5), new Color(0x1A2A40) });
        themes.put(new SyntheticaBlackEyeLookAndFeel(), new Color[] { new Color(0x202124), new Color(0xE8E8E8) });
        themes.put(new SyntheticaBlueSteelLookAndFeel(), new Color[] { new Color(0x9FB2C8), new Color(0x0E1A2A) });
        themes.put(new SyntheticaGreenDreamLookAndFeel(), new Color[] { new Color(0xCFE8C8), new Color(0x143214) });
        themes.put(new SyntheticaPlainLookAndFeel(), new Color[] { new Color(0xECECEC), new Color(0x000000) });
        themes.put(new SyntheticaSilverMoonLookAndFeel(), new Color[] { new Color(0xC8CCD2), new Color(0x202428) });
        themes.put(new SyntheticaWhiteVisionLookAndFeel(), new Color[] { new Color(0xFAFAFA), new Color(0x303030) });
        for (Map.Entry<LookAndFeel, Color[]> theme : themes.entrySet()) {
            UIManager.setLookAndFeel(theme.getKey());
            JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JButton button = new JButton("Button");
            JLabel label = new JLabel("Label");
            JTextField field = new JTextField("Text", 8);
            panel.add(button);
            panel.add(label);
            panel.add(field);
            BufferedImage image = paint(panel);
            String name = theme.getKey().getName();
            // With left-aligned flow, the far corner (299, 59) is left empty and shows the panel
            // background, and the pixel one in from the button's corner must show that same
            // colour.
            assertEquals(name, theme.getValue()[0].getRGB(), image.getRGB(299, 59));
            assertEquals(name, theme.getValue()[0].getRGB(), image.getRGB(button.getX() + 1, button.getY() + 1));
            assertEquals(name, theme.getValue()[1], label.getForeground());
            assertEquals(name, theme.getValue()[1], field.getForeground());
        }
    }

    @Test
    public void folderThemeLoadsEveryXmlFileInIt() throws Exception {
        UIManager.setLookAndFeel(new FolderTheme());
        JPanel panel = new JPanel();
        JButton button = new JButton("Button");
        JLabel label = new JLabel("Label");
        panel.add(button);
        panel.add(label);
        BufferedImage image = paint(panel);
        // The mask drops the 0xFF alpha that getRGB adds, so the value compares with the bare
        // 0x102030.
        assertEquals(0x102030, image.getRGB(button.getX() + 1, button.getY() + 1) & 0xFFFFFF);
        assertEquals(new Color(0x405060), label.getForeground());
    }

    @Test(expected = ParseException.class)
    public void missingThemeFileFailsConstruction() throws Exception {
        new SyntheticaLookAndFeel("missing/synth.xml");
    }

    @Test
    public void licenseCheckerRunsOnceAfterInstall() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaPlainLookAndFeel());
        UIManager.setLookAndFeel(new SyntheticaBlueLightLookAndFeel());
        // After two installs, exactly one live LicenseChecker must be found among all threads.
        long checkers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof LicenseChecker && t.isAlive()).count();
        assertEquals(1, checkers);
        assertTrue(((SyntheticaLookAndFeel) UIManager.getLookAndFeel()).getSyntheticaVersion().getMajor() >= 3);
    }
}
