package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's Label painter.
 */
public class LabelPainter extends SyntheticaComponentPainter {
}
