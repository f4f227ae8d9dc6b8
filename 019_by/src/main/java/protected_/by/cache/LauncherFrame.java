/*
 * Draws a fixed 300 by 80 launcher window with three rows, each holding a left label, an optional
 * right-aligned status and a red progress bar behind it, plus a large centred message. Other code
 * writes the public label, status and progress fields or calls setMessage. The anonymous panel's
 * paint method reads those fields directly, and a 100 ms Swing timer repaints so that changes show
 * up. The constructor applies options and loads settings first. It then either hands off to
 * Bootstrap and returns with a bare frame, or redirects the error stream, builds the panel and
 * shows the window when the settings allow it.
 */
package protected_.by.cache;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import protected_.by.kon.AppConfig;
import protected_.by.kon.CacheUpdater;
import protected_.by.kon.FileUtils;
import protected_.by.kon.LaunchWorker;
import protected_.by.kon.TimestampedPrintStream;

public class LauncherFrame
extends JFrame {
    public static LauncherFrame instance;
    private JPanel panel;
    public CacheUpdater updater;
    public LaunchWorker worker;
    /**
     * Row texts are drawn at baselines 13, 30 and 47; a row's status is drawn only while that
     * row's label is non-null.
     */
    public String label1;
    public String label2;
    public String label3;
    public String status1;
    public String status2;
    public String status3;
    /**
     * paint flips this flag once at least 5000 ms have passed since last, then stores the current
     * time in last.
     */
    public boolean blinkOn;
    public String message;
    public long last;
    /**
     * These are percentages for the three rows; paint multiplies each by 3, so 100 fills the 300
     * px width, and zero or negative values draw no bar.
     */
    public int zipProgress = 0;
    public int partProgress = 0;
    public int overallProgress = 0;
    public static boolean active = true;

    public LauncherFrame(String[] args) {
        Config.setOption(10, 20);
        Config.setOption(15, 20);
        Config.setOption(16, 20);
        Config.setOption(17, 20);
        Config.setOption(20, 20);
        LauncherSettings.load();
        // The message is set before the ready check, so it already holds text when the constructor
        // returns early.
        this.message = "Connecting to " + AppConfig.appName;
        // Not ready yet: hand the arguments over to the bootstrap and skip building the window
        if (!LaunchState.ready) {
            Bootstrap.run(args);
            return;
        }
        this.setIconImage(LauncherSettings.icon);
        new File(FileUtils.cacheDir() + "error_logs/").mkdirs();
        // Mirror the error stream into a log file
        System.setErr(new TimestampedPrintStream(System.err, new File(FileUtils.cacheDir() + "error_logs/_IMPORTANT_send_to_admins.txt")));
        System.setProperty("http.agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.113 Safari/537.36");
        // Closing the window ends the whole JVM.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setTitle(AppConfig.appName);
        // This matches the 300 by 80 area that the panel paints.
        this.setMinimumSize(new Dimension(300, 80));
        // Repaints the rows, bars and message while the download threads change them, until the
        // window is disposed. The first tick comes after the constructors have shown the window.
        new javax.swing.Timer(100, e -> {
            if (this.isDisplayable()) {
                this.repaint();
            } else {
                ((javax.swing.Timer)e.getSource()).stop();
            }
        }).start();
        if (LauncherSettings.showWindow) {
            // paint redraws everything on each call: black background, red border lines, then
            // bars, then text, so the text lands on top of the bars.
            this.panel = new JPanel(){
                private Color borderColor = new Color(140, 17, 17);

                @Override
                public final void paint(Graphics graphics) {
                    if (!this.isVisible()) {
                        return;
                    }
                    super.paint(graphics);
                    LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 0, 300, 80, Color.BLACK);
                    LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 0, 300, 2, this.borderColor);
                    LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 50, 300, 2, this.borderColor);
                    LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 0, 2, 52, this.borderColor);
                    LauncherFrame.fillRectangle((Graphics2D)graphics, 296, 0, 2, 52, this.borderColor);
                    if (LauncherFrame.this.zipProgress > 0) {
                        // For example, zipProgress 40 gives a 120 px bar filling the top row from
                        // y 0 to 17.
                        int width = LauncherFrame.this.zipProgress * 3;
                        LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 0, width, 17, this.borderColor);
                    }
                    if (LauncherFrame.this.partProgress > 0) {
                        int width = LauncherFrame.this.partProgress * 3;
                        LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 17, width, 17, this.borderColor);
                    }
                    if (LauncherFrame.this.overallProgress > 0) {
                        int width = LauncherFrame.this.overallProgress * 3;
                        LauncherFrame.fillRectangle((Graphics2D)graphics, 0, 34, width, 17, this.borderColor);
                    }
                    graphics.setColor(Color.WHITE);
                    graphics.setFont(new Font("Helvetica", Font.BOLD, 12));
                    if (LauncherFrame.this.label1 != null) {
                        graphics.drawString(LauncherFrame.this.label1, 13, 13);
                    }
                    if (LauncherFrame.this.label2 != null) {
                        graphics.drawString(LauncherFrame.this.label2, 13, 30);
                    }
                    if (LauncherFrame.this.label3 != null) {
                        graphics.drawString(LauncherFrame.this.label3, 13, 47);
                    }
                    if (LauncherFrame.this.label1 != null && LauncherFrame.this.status1 != null) {
                        // Rectangle(290, 17) starts at x 0, so the status ends at x 290, left of
                        // the right border line at 296.
                        LauncherFrame.this.drawRightAligned(graphics, LauncherFrame.this.status1, new Rectangle(290, 17), new Font("Helvetica", Font.BOLD, 12));
                    }
                    if (LauncherFrame.this.label2 != null && LauncherFrame.this.status2 != null) {
                        LauncherFrame.this.drawRightAligned(graphics, LauncherFrame.this.status2, new Rectangle(290, 33), new Font("Helvetica", Font.BOLD, 12));
                    }
                    if (LauncherFrame.this.label3 != null && LauncherFrame.this.status3 != null) {
                        LauncherFrame.this.drawRightAligned(graphics, LauncherFrame.this.status3, new Rectangle(290, 49), new Font("Helvetica", Font.BOLD, 12));
                    }
                    // The toggle happens here, so it only advances while the panel is being
                    // painted.
                    if (System.currentTimeMillis() - LauncherFrame.this.last >= 5000L) {
                        LauncherFrame.this.blinkOn = !LauncherFrame.this.blinkOn;
                        LauncherFrame.this.last = System.currentTimeMillis();
                    }
                    // The message is drawn last, centred in the 300 by 46 area above the bottom
                    // border, over the rows.
                    LauncherFrame.drawCentered(graphics, LauncherFrame.this.message, new Rectangle(300, 46), new Font("Helvetica", Font.BOLD, 16));
                }
            };
            this.add(this.panel);
        }
        // The layout uses fixed pixel positions, so resizing is blocked; null centres the frame on
        // screen.
        this.setResizable(false);
        this.setLocationRelativeTo(null);
        if (LauncherSettings.showWindow) {
            this.setVisible(true);
        }
    }

    /**
     * Paints at once through getGraphics rather than waiting for the next timer tick; with no
     * panel, only the field changes.
     */
    public final void setMessage(String text) {
        this.message = text;
        if (this.panel != null) {
            this.panel.paint(this.panel.getGraphics());
            this.update(this.getGraphics());
        }
    }

    public final JPanel getPanel() {
        return this.panel;
    }

    public static void fillRectangle(Graphics2D graphics2D, int x, int y, int width, int height, Color color) {
        graphics2D.setColor(color);
        graphics2D.fillRect(x, y, width, height);
    }

    /**
     * The horizontal position comes from the string width; the ascent is added because drawString
     * takes a baseline. Example: box height 46, font height 19 and ascent 15 give y = 13 + 15 =
     * 28.
     */
    public static void drawCentered(Graphics graphics, String text, Rectangle bounds, Font font) {
        FontMetrics fontMetrics = graphics.getFontMetrics(font);
        int x = bounds.x + (bounds.width - fontMetrics.stringWidth(text)) / 2;
        int y = bounds.y + (bounds.height - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent();
        // The font is set only after measuring, but the metrics were taken for this same font, so
        // the position fits the drawn text.
        graphics.setFont(font);
        graphics.drawString(text, x, y);
    }

    /**
     * The text's right edge sits at bounds.x plus width. Unlike drawCentered, the vertical gap is
     * not halved, so the text's bottom meets the box bottom: height 17, font height 15 and ascent
     * 12 give baseline 14.
     */
    public void drawRightAligned(Graphics graphics, String text, Rectangle bounds, Font font) {
        FontMetrics fontMetrics = graphics.getFontMetrics(font);
        int x = bounds.x + bounds.width - fontMetrics.stringWidth(text);
        int y = bounds.y + (bounds.height - fontMetrics.getHeight()) + fontMetrics.getAscent();
        graphics.setFont(font);
        graphics.drawString(text, x, y);
    }
}
