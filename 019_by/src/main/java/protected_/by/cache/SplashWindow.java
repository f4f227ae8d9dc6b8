/*
 * Builds a splash frame from image resources and paints two progress bars, their labels and status
 * text, a centered message and a clickable button over a background image. The constructor loads
 * each image once and installs a label whose paintComponent reads the frame's progress and text
 * fields on every repaint. Painting and the mouse listener share buttonHovered: each paint
 * recomputes it from the mouse position, and a click opens the invite URL only when the latest
 * paint found the pointer over the button. If the background resource is absent, the frame is
 * shown as the parent built it, with none of this added.
 */
package protected_.by.cache;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import protected_.by.kon.FileUtils;

public final class SplashWindow extends LauncherFrame {

    // State
    private boolean buttonHovered = false;

    /**
     * Creates a new instance of the Splash Screen
     *
     * @param args the command-line arguments
     */
    public SplashWindow(String[] args) {
        super(args);

        // Hidden while the label is added and the frame packed, so it first appears at its final
        // size and position.
        this.setVisible(false);

        // Load the splash background; without it, show the plain frame.
        byte[] imageData = null;

        // Returning here adds no label and no mouse listener, so buttonHovered stays false and
        // clicks do nothing.
        if ((imageData = AppResources.resources.get("blank-full-image")) == null) {
            this.setVisible(true);
            return;
        }

        final ImageIcon image = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(imageData));
        final ImageIcon logo = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(AppResources.resources.get("Logo")));
        final ImageIcon progressEmpty = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(AppResources.resources.get("Empty-progress-bar")));
        final ImageIcon progressFull = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(AppResources.resources.get("Full-progress-bar")));
        final ImageIcon discordButton = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(AppResources.resources.get("connect-discord")));
        final ImageIcon discordButtonHover = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(AppResources.resources.get("connect-discord-hover")));

        this.add(new JLabel(image) {

            private Point lastMousePoint = new Point(0, 0);
            private long lastFrameTime = 0L, frameCount = 0L, lastFrameCount = 0L;

            /**
             * Paints the components onto graphics.
             *
             * @param graphics the graphics content
             */
            @Override
            public final void paintComponent(final Graphics graphics) {
                final Font font = new Font("Helvetica", Font.BOLD, 12);

                Point mp;
                // getMousePosition is null when the pointer is outside the label, so the last seen
                // point is kept and the hover state it gives lasts until the pointer returns.
                if ((mp = this.getMousePosition()) != null) {
                    this.lastMousePoint = mp;
                }

                if (System.currentTimeMillis() - lastFrameTime > 1000L) {
                    this.lastFrameCount = this.frameCount;
                    lastFrameTime = System.currentTimeMillis();
                    frameCount = 0L;
                }

                super.paintComponent(graphics);
                graphics.setColor(Color.WHITE);
                graphics.setFont(font);

                if (this.lastMousePoint != null) {
                    int x = this.lastMousePoint.x, y = this.lastMousePoint.y;
                    // The hit box spans x 107 to 194 and y 145 to 176 in label coordinates, so a
                    // point at (150, 160) sets hover and (100, 160) clears it. Hover is only
                    // recomputed when the label repaints.
                    buttonHovered = x >= 107 && x <= 194 &&
                            y >= 145 && y <= 176;
                }

                graphics.drawImage(logo.getImage(), 29, 35, this);
                graphics.drawImage(buttonHovered ? discordButtonHover.getImage() :
                        discordButton.getImage(), 100, 145, this);

                // The message is centered over the whole 302 by 396 area, not over a smaller box.
                SplashWindow.drawCenteredText(SplashWindow.this.message,
                        302, 396, graphics);

                graphics.drawImage(progressEmpty.getImage(), 5, 210, this);

                if (zipProgress > 0) {
                    // Scales the full bar to the percentage: 50 with a 200-pixel-wide image draws
                    // 100 pixels. Values of 0 or below draw only the empty bar.
                    int progressWidth = (int)((float)zipProgress / 100.0f
                            * (float)progressFull.getIconWidth());
                    graphics.drawImage(progressFull.getImage(), 5, 210,
                            progressWidth, progressFull.getIconHeight(), this);
                }

                if (label1 != null) {
                    graphics.drawString(label1, 13, 223);
                }

                if (label1 != null && status1 != null) {
                    // This Rectangle constructor takes a width and a height, so the box sits at
                    // 0,0 and the text's right edge lands at x 290.
                    drawRightAligned(graphics, status1,
                            new Rectangle(290, 225), font);
                }

                // The second bar, 18 pixels below the first, uses the same images and scaling,
                // driven by partProgress.
                graphics.drawImage(progressEmpty.getImage(), 5, 228, this);

                if (partProgress > 0) {
                    int progressWidth = (int)((float)partProgress / 100.0f
                            * (float)progressFull.getIconWidth());
                    graphics.drawImage(progressFull.getImage(), 5, 228,
                            progressWidth, progressFull.getIconHeight(), this);
                }

                if (label2 != null) {
                    graphics.drawString(label2, 13, 242);
                }

                if (label2 != null && status2 != null) {
                    drawRightAligned(graphics, status2,
                            new Rectangle(290, 244), font);
                }

                ++frameCount;
            }

        });

        this.addMouseListener(new MouseListener() {
            @Override
            public final void mouseClicked(MouseEvent e) {
                // Uses the hover flag from the last paint, not the click's own coordinates.
                if (buttonHovered) FileUtils.openUrl(AppResources.discordInviteUrl);
            }

            @Override
            public final void mousePressed(MouseEvent e) {

            }

            @Override
            public final void mouseReleased(MouseEvent e) {

            }

            @Override
            public final void mouseEntered(MouseEvent e) {

            }

            @Override
            public final void mouseExited(MouseEvent e) {

            }
        });

        // pack sizes the frame to the label's preferred size, which follows the background icon,
        // so centering on screen uses the final size.
        this.pack();
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    /**
     * Draws text centered in the maxWidth by maxHeight splash area.
     */
    public static void drawCenteredText(String text, int maxWidth, int maxHeight,
                                        Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int textWidth = fm.stringWidth(text);
        int textHeight = fm.getAscent() + fm.getDescent();
        // In the 302x396 splash a 100-pixel-wide string starts at x (302 - 100) / 2 = 101.
        int x = (maxWidth - textWidth) / 2;
        // The baseline puts the text's vertical middle at the area's middle. With ascent 12 and
        // descent 3 in the 396-high area, y = (396 - 15) / 2 + 12 = 202.
        int y = (maxHeight - textHeight) / 2 + fm.getAscent();

        g.drawString(text, x, y);
    }

    /**
     * Draws right-aligned text
     */
    @Override
    public final void drawRightAligned(Graphics g, String text, Rectangle r,
                                           Font font) {
        FontMetrics fm = g.getFontMetrics(font);
        // The text's right edge meets the rectangle's right edge. For the 290-wide box at x 0 and
        // a 40-pixel string, x = 250.
        int x = r.x + r.width  - fm.stringWidth(text);
        // The text's bottom, leading included, sits on the rectangle's bottom. For height 225,
        // font height 15 and ascent 12, y = 0 + 210 + 12 = 222.
        int y = r.y + (r.height - fm.getHeight()) + fm.getAscent();

        // setFont changes the Graphics for the rest of this paint as well, not only for this
        // string.
        g.setFont(font);
        g.drawString(text, x, y);
    }

}
