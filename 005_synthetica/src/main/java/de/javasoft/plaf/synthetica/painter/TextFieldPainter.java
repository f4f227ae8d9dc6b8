package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's TextField painter.
 */
public class TextFieldPainter extends SyntheticaComponentPainter {
}
