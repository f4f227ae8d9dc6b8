/*
 * Paints the root pane border in three steps: the inherited border painting, then the centre of a
 * panel background image chosen by whether the window is active, then the logo when no opaque
 * title pane background is configured. Settings are looked up per window through
 * SyntheticaLookAndFeel. The root pane's UI must be a SyntheticaRootPaneUI, because it is cast to
 * read the border text.
 */
package de.javasoft.plaf.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JRootPane;

/**
 * The specific painter for the {@link JRootPane} is used to handle the painting
 * of the rootPane.
 */

public class RootPanePainter extends
        de.javasoft.plaf.synthetica.painter.RootPanePainter {

    @Override
    public void paintRootPaneBorder(JRootPane root, SyntheticaState state,
            Graphics g, int x, int y, int w, int h) {

        // The inherited border is painted first, so the background image below is drawn on top of
        // it.
        super.paintRootPaneBorder(root, state, g, x, y, w, h);

        Window window = getWindow(root);
        boolean maximized = isMaximized(window);

        String imagePath = window.isActive()
                ? "Synthetica.panel.background.image"
                : "Synthetica.panel.inactive.background.image";
        imagePath = SyntheticaLookAndFeel.getString(imagePath, window);
        Insets sInsets = (Insets) SyntheticaLookAndFeel.getInsets(
                "Synthetica.rootPane.border.size", window).clone();
        // The clone keeps source and destination insets as distinct objects until maximizing
        // replaces both.
        Insets dInsets = (Insets) sInsets.clone();

        int paintHeight = h;
        if (maximized) {
            boolean respectBorderFill = SyntheticaLookAndFeel.getBoolean(
                    "Synthetica.rootPane.border.respectFill", window);
            if (!respectBorderFill) {
                paintHeight = SyntheticaLookAndFeel.getInsets(
                        "Synthetica.panel.background.image.insets", window).top;
            }
            // When maximized, zero insets are used on both sides, and unless respectFill is set
            // the height drops to the image's top inset, e.g. top 30 paints only a 30-pixel strip.
            sInsets = new Insets(0, 0, 0, 0);
            dInsets = sInsets;
        }

        boolean evalCopy = SyntheticaRootPaneUI.isEvalCopy();

        String rootPaneText = ((SyntheticaRootPaneUI) root.getUI())
                .getRootPaneBorderText();

        // leave room for the border text below the background image
        if ((evalCopy || rootPaneText != null) && !maximized) {
            // With a left margin of 5, x=0 and w=200 become x=5 and w=195.
            paintHeight -= 16;
            int marginLeft = SyntheticaLookAndFeel.getInt(
                    "Synthetica.rootPane.margin.left", window, 0);
            x = x + marginLeft;
            w = w - marginLeft;
        }

        ImagePainter iPainter = new ImagePainter(root, g, x, y, w, paintHeight,
                imagePath, sInsets, dInsets, 1, 1);
        iPainter.drawCenter();

        boolean opaque = SyntheticaLookAndFeel.getBoolean(
                "Synthetica.rootPane.titlePane.opaque", window, true);
        imagePath = "Synthetica.rootPane.titlePane.background";
        imagePath = SyntheticaLookAndFeel.getString(imagePath, window);
        boolean titlePaneVisible = imagePath != null && opaque;

        // The logo gets the full height h but the possibly narrowed width w.
        if (!titlePaneVisible
                && root.getClientProperty("Synthetica.logoRenderer") != null) {
            renderLogo(root, window.isActive(), maximized, true, g, w, h);
        }

    }// paintRootPaneBorder(JRootPane,SyntheticaState,Graphics,int,int,int,int)

}// RootPanePainter
