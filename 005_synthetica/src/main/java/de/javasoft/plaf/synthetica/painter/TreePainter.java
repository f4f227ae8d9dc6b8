package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's Tree painter.
 */
public class TreePainter extends SyntheticaComponentPainter {
}
