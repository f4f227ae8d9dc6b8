package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's ScrollBar painter.
 */
public class ScrollBarPainter extends SyntheticaComponentPainter {
}
