package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's DesktopPane painter.
 */
public class DesktopPanePainter extends SyntheticaComponentPainter {
}
