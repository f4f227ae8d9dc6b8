/*
 * Static AWT helpers: a uniform box-blur ConvolveOp, a color tint laid over a source's opaque
 * pixels, and horizontal or vertical mirror copies, each drawn into an ARGB image.
 */
package protected_.by.kon;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public class ImageFilters {

	public static ConvolveOp blurKernel(int size) {
		// Every weight is 1/(size*size), so they sum to 1; size 3 gives nine weights of 1/9,
		// averaging a 3x3 neighbourhood.
		float weights[]=new float[size*size];
		float weight=1.0f/(size*size);
		for(int i=0;i<weights.length;i++){
			weights[i]=weight;
		}
		return new ConvolveOp(new Kernel(size,size,weights));
	}

	public static BufferedImage tinted(BufferedImage src, Color color, float alpha) {
		BufferedImage temp=new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
		drawTinted(src, temp, color, alpha);
		return temp;
	}

	public static void drawTinted(BufferedImage src, BufferedImage temp, Color color, float alpha) {
		Graphics2D g=(Graphics2D)temp.getGraphics();
		g.drawImage(src, 0, 0, null);
		// SRC_ATOP paints the color only where the drawn source has alpha, so transparent areas
		// stay transparent.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alpha));
		g.setColor(color);
		g.fillRect(0, 0, temp.getWidth(), temp.getHeight());
		g.dispose();
	}

	public static Image flipHorizontal(Image src) {
		BufferedImage temp=new BufferedImage(src.getWidth(null), src.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g=(Graphics2D)temp.getGraphics();
		g.scale(-1, 1);
		// The combined transform maps x to width-x, so for a 100-wide image, source x=0 lands at
		// 100 and x=100 at 0.
		g.translate(-src.getWidth(null), 0);
		g.drawImage(src, 0, 0, null);
		g.dispose();
		return temp;
	}

	public static Image flipVertical(Image src) {
		BufferedImage temp=new BufferedImage(src.getWidth(null), src.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g=(Graphics2D)temp.getGraphics();
		g.scale(1, -1);
		g.translate(0, -src.getHeight(null));
		g.drawImage(src, 0, 0, null);
		g.dispose();
		return temp;
	}

}
