package de.javasoft.plaf.synthetica.painter;

/**
 * The base of a theme's Slider painter.
 */
public class SliderPainter extends SyntheticaComponentPainter {
}
