package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's FormattedTextField painter.
 */
public class FormattedTextFieldPainter extends SyntheticaComponentPainter {
}
