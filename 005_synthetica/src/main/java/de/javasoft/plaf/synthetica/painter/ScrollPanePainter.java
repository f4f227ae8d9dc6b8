package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's ScrollPane painter.
 */
public class ScrollPanePainter extends SyntheticaComponentPainter {
}
