package de.javasoft.plaf.synthetica.filechooser;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Background thread that waits for the chooser window, then restores its saved bounds and last
 * directory from user preferences.
 */
class SyntheticaFileChooserUI$1 extends Thread {
    
    final SyntheticaFileChooserUI chooserUI;
    private final JFileChooser fileChooser;
    
    SyntheticaFileChooserUI$1(SyntheticaFileChooserUI syntheticafilechooserui, JFileChooser jfilechooser)
    {
        super();
        chooserUI = syntheticafilechooserui;
        fileChooser = jfilechooser;
    }

    public void run()
    {
        Object obj = null;
        // Polls every 10 ms at most 200 times, so it waits about 2 seconds for the window to exist
        // and be showing. Interrupts are swallowed.
        for(int i = 200; ((obj = chooserUI.getWindow()) == null || !((Window) (obj)).isShowing()) && i > 0; i--)
        {
            try
            {
                sleep(10L);
            }
            catch(InterruptedException interruptedexception) { }
        }

        // Only a window that never appeared stops the restore. One that exists but is not yet
        // showing is still restored.
        if(obj == null)
            return;
        String s = "";
        Frame aframe[];
        // The preferences node name starts with the title of the first titled JFrame, or with ""
        // if there is none.
        int k = (aframe = Frame.getFrames()).length;
        for(int i1 = 0; i1 < k; i1++)
        {
            Frame frame = aframe[i1];
            if(!(frame instanceof JFrame) || frame.getTitle() == null)
                continue;
            s = frame.getTitle();
            break;
        }

        byte byte0 = 50;
        byte byte1 = 7;
        String s1 = fileChooser.getClientProperty("Synthetica.fileChooser.id") != null ? "." + (String)fileChooser.getClientProperty("Synthetica.fileChooser.id") : "";
        // An id becomes "." plus the id, cut to 8 characters. Example: id "abcdefghij" gives
        // ".abcdefg".
        if(s1.length() > byte1)
            s1 = s1.substring(0, byte1 + 1);
        String s2 = ".SyntheticaFileChooser";
        if(s.length() > byte0)
            s = s.substring(0, byte0);
        // Preferences path names may not contain consecutive slashes.
        s = s.replace("//", "/");
        Preferences preferences = Preferences.userRoot().node(s + s1 + s2);
        // Each saved value defaults to the window's current geometry, so the first use keeps the
        // layout. The combined bounds go through validateWindowBounds.
        int j = preferences.getInt("xPos", ((Window) (obj)).getLocation().x);
        int l = preferences.getInt("yPos", ((Window) (obj)).getLocation().y);
        int j1 = preferences.getInt("width", ((Window) (obj)).getSize().width);
        int l1 = preferences.getInt("height", ((Window) (obj)).getSize().height);
        final Window window = (Window) (obj);
        final Rectangle bounds = SyntheticaLookAndFeel.validateWindowBounds(new Rectangle(j, l, j1, l1));
        // The bounds change on the event thread, as the directory below does.
        EventQueue.invokeLater(() -> window.setBounds(bounds));
        // The key includes the dialog type, so each dialog type remembers its own directory.
        File file = new File(preferences.get("directory" + fileChooser.getDialogType(), fileChooser.getCurrentDirectory().getAbsolutePath()));
        boolean flag = SyntheticaLookAndFeel.getBoolean("Synthetica.extendedFileChooser.rememberLastDirectory", fileChooser, true);
        if(flag && file != null && file.exists())
            EventQueue.invokeLater(new SyntheticaFileChooserUI$1$1(this, fileChooser, file));
        EventQueue.invokeLater(new SyntheticaFileChooserUI$1$2(this, preferences));
        ((Window) (obj)).addWindowListener(new SyntheticaFileChooserUI$1$3(this, preferences, flag, fileChooser));
    }
}
