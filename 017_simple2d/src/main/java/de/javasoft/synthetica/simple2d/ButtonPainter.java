package de.javasoft.synthetica.simple2d;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * The Simple2D button geometry, which the toggle buttons share.
 */
public class ButtonPainter {

    private static final ButtonPainter INSTANCE = new ButtonPainter();

    public static ButtonPainter getInstance() {
        return INSTANCE;
    }

    /**
     * A rounded rectangle. For a segmented button (JButton.segmentPosition first, middle or last)
     * with applySegManipulation, the sides it shares with its neighbours are straight; with
     * strechSegButton those sides also reach one pixel further, over the neighbour's edge.
     */
    public Shape createShape(float x, float y, float w, float h, float arc, String segmentPosition, boolean applySegManipulation, boolean strechSegButton) {
        boolean joinedLeft = "middle".equals(segmentPosition) || "last".equals(segmentPosition);
        boolean joinedRight = "middle".equals(segmentPosition) || "first".equals(segmentPosition);
        if (!applySegManipulation || !joinedLeft && !joinedRight) {
            return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
        }
        float stretch = strechSegButton ? 1f : 0f;
        float left = joinedLeft ? x - stretch : x;
        float right = joinedRight ? x + w + stretch : x + w;
        // the rounded corners of the joined sides lie outside the clip and fall away
        Area shape = new Area(new RoundRectangle2D.Float(joinedLeft ? left - arc : left, y,
                (joinedRight ? right + arc : right) - (joinedLeft ? left - arc : left), h, arc, arc));
        shape.intersect(new Area(new Rectangle2D.Float(left, y, right - left, h)));
        return shape;
    }
}
