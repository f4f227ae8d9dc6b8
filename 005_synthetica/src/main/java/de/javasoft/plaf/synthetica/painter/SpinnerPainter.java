package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's Spinner painter.
 */
public class SpinnerPainter extends SyntheticaComponentPainter {
}
