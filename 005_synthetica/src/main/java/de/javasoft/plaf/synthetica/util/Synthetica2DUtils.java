package de.javasoft.plaf.synthetica.util;

/**
 * Helpers of the 2D painters.
 */
public final class Synthetica2DUtils {

    /**
     * How a painter's colour is blended with the background a program gave a component.
     */
    public enum BlendMode {
        /** Channel by channel, colour times background: the colour takes on the background's tint. */
        MULTIPLY
    }
}
