package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's TextPane painter.
 */
public class TextPanePainter extends SyntheticaComponentPainter {
}
