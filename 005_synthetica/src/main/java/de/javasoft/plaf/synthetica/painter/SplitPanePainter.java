package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's SplitPane painter.
 */
public class SplitPanePainter extends SyntheticaComponentPainter {
}
