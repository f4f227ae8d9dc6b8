package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's ComboBox painter.
 */
public class ComboBoxPainter extends SyntheticaComponentPainter {
}
