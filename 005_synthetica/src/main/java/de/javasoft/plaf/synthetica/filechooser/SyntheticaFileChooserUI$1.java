/*
 * Restores a file chooser window's saved bounds and start directory from user preferences once the
 * window appears on screen. The thread polls the UI for a showing window and builds a preferences
 * node from the first titled JFrame's title plus an optional chooser id. It reads position, size
 * and last directory, using the current values as defaults, and hands the changes to the event
 * thread. Last, it posts a task given the preferences and attaches a window listener that receives
 * the preferences, the remember flag and the chooser.
 */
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

class SyntheticaFileChooserUI$1 extends Thread {
    
    final SyntheticaFileChooserUI chooserUI;
    private final JFileChooser fileChooser;
    
    SyntheticaFileChooserUI$1(SyntheticaFileChooserUI ui, JFileChooser chooser)
    {
        super();
        chooserUI = ui;
        fileChooser = chooser;
    }

    public void run()
    {
        Window chooserWindow = null;
        // Polls at most 200 times, 10 ms apart, so for about two seconds. If the window exists but
        // still isn't showing when the tries run out, restoring goes ahead anyway; only a null
        // window stops it. Interrupts are swallowed.
        for(int tries = 200; ((chooserWindow = chooserUI.getWindow()) == null || !chooserWindow.isShowing()) && tries > 0; tries--)
        {
            try
            {
                sleep(10L);
            }
            catch(InterruptedException interruptedexception) { }
        }

        if(chooserWindow == null)
            return;
        String title = "";
        Frame frames[];
        int frameCount = (frames = Frame.getFrames()).length;
        for(int index = 0; index < frameCount; index++)
        {
            Frame frame = frames[index];
            if(!(frame instanceof JFrame) || frame.getTitle() == null)
                continue;
            title = frame.getTitle();
            break;
        }

        byte maxTitleLength = 50;
        byte maxIdLength = 7;
        // The id gets a leading dot, and cutting to maxIdLength + 1 keeps the dot plus seven
        // characters, so ".abcdefghij" becomes ".abcdefg".
        String idSuffix = fileChooser.getClientProperty("Synthetica.fileChooser.id") != null ? "." + fileChooser.getClientProperty("Synthetica.fileChooser.id") : "";
        if(idSuffix.length() > maxIdLength)
            idSuffix = idSuffix.substring(0, maxIdLength + 1);
        String nodeSuffix = ".SyntheticaFileChooser";
        if(title.length() > maxTitleLength)
            title = title.substring(0, maxTitleLength);
        title = title.replace("//", "/");
        // 50 title characters, 8 id characters and the 22 of the suffix add up to 80, the
        // Preferences limit for one node name. The double slash was collapsed first because
        // Preferences rejects consecutive slashes in a path.
        Preferences preferences = Preferences.userRoot().node(title + idSuffix + nodeSuffix);
        int x = preferences.getInt("xPos", chooserWindow.getLocation().x);
        int y = preferences.getInt("yPos", chooserWindow.getLocation().y);
        int width = preferences.getInt("width", chooserWindow.getSize().width);
        int height = preferences.getInt("height", chooserWindow.getSize().height);
        final Window window = chooserWindow;
        final Rectangle bounds = SyntheticaLookAndFeel.validateWindowBounds(new Rectangle(x, y, width, height));
        // The bounds change on the event thread, as the directory below does.
        EventQueue.invokeLater(() -> window.setBounds(bounds));
        // The key includes the dialog type, so an open dialog (type 0) reads "directory0" and each
        // dialog type keeps its own folder.
        File file = new File(preferences.get("directory" + fileChooser.getDialogType(), fileChooser.getCurrentDirectory().getAbsolutePath()));
        boolean rememberDirectory = SyntheticaLookAndFeel.getBoolean("Synthetica.extendedFileChooser.rememberLastDirectory", fileChooser, true);
        if(rememberDirectory && file != null && file.exists())
            EventQueue.invokeLater(new SyntheticaFileChooserUI$1$1(this, fileChooser, file));
        EventQueue.invokeLater(new SyntheticaFileChooserUI$1$2(this, preferences));
        chooserWindow.addWindowListener(new SyntheticaFileChooserUI$1$3(this, preferences, rememberDirectory, fileChooser));
    }
}
