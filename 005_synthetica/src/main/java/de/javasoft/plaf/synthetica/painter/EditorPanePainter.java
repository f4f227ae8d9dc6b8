package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's EditorPane painter.
 */
public class EditorPanePainter extends SyntheticaComponentPainter {
}
