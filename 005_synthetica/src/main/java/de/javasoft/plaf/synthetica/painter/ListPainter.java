package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's List painter.
 */
public class ListPainter extends SyntheticaComponentPainter {
}
