package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's Viewport painter.
 */
public class ViewportPainter extends SyntheticaComponentPainter {
}
