/*
 * An AWT frame of fixed size that hosts a GameShell, forwarding update and paint to it and
 * shifting drawing inside its border.
 */
package protected_.by.kon;

import java.awt.Frame;
import java.awt.Graphics;

public final class GameWindow extends Frame {
	private final GameShell game;

	public GameWindow(GameShell game, int width, int height) {
		this.game = game;
		setTitle("Jagex");
		setResizable(false);
		setVisible(true);
		toFront();
		// The extra 8 and 28 pixels cover the 4-pixel side insets and the 24-pixel top offset used
		// in getGraphics, plus 4 pixels at the bottom.
		this.setSize(width + 8, height + 28);
	}

	@Override
	public final Graphics getGraphics() {
		Graphics g = super.getGraphics();
		// Shift drawing past the frame border and title bar
		g.translate(4, 24);
		return g;
	}

	@Override
	public final void update(Graphics g) {
		game.update(g);
	}

	@Override
	public final void paint(Graphics g) {
		game.paint(g);
	}
}
