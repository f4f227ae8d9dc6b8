/*
 * Checks that LAFChangeAction switches themes in two ways. Chosen from a combo box, Green Dream
 * installs and the open frame's components get new UIs without a restart. The action built with
 * true as its second argument installs Plain, disposes the open frames and starts the program
 * again through the registered startup class.
 */
package de.javasoft.synthetica.simpledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import org.junit.Test;

import de.javasoft.plaf.synthetica.SyntheticaBlueLightLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaPlainLookAndFeel;

public class LAFChangeActionTest {

    /** The program's start: each instance is one rebuild of its UI. */
    public static class Startup {
        /**
         * Static, so the count survives the instances that the action creates when it restarts.
         */
        static int started;

        public Startup() {
            started++;
        }
    }

    @Test
    public void switchesLookAndFeelWithAndWithoutRestart() throws Exception {
        LAFChangeAction blueLight = new LAFChangeAction(SyntheticaBlueLightLookAndFeel.class.getName(), false, false);
        LAFChangeAction greenDream = new LAFChangeAction(SyntheticaGreenDreamLookAndFeel.class.getName(), false, false);
        LAFChangeAction plain = new LAFChangeAction(SyntheticaPlainLookAndFeel.class.getName(), true, false);
        LAFChangeAction.setStartupClass(Startup.class);
        UIManager.setLookAndFeel(new SyntheticaBlueLightLookAndFeel());

        JFrame frame = new JFrame();
        JButton button = new JButton("Button");
        frame.add(button);
        ButtonUI before = button.getUI();
        JComboBox<LAFChangeAction> combo = new JComboBox<>(new LAFChangeAction[] { blueLight, greenDream, plain });
        // The combo's action has no theme of its own, and selecting greenDream fires it, which
        // applies the selected item.
        combo.setAction(new LAFChangeAction());
        combo.setSelectedItem(greenDream);
        assertEquals(SyntheticaGreenDreamLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertNotSame("the open frame is updated", before, button.getUI());
        // No restart has happened yet, so started is still 0.
        assertEquals(0, Startup.started);

        // Invoking plain directly takes the restart path: the frame is no longer displayable and
        // Startup has been built once.
        plain.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Plain"));
        assertEquals(SyntheticaPlainLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertFalse("the old frames are disposed", frame.isDisplayable());
        assertEquals(1, Startup.started);
    }
}
