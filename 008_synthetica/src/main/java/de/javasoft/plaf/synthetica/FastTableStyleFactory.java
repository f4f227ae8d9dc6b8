package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.styles.FastTableStyle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.plaf.synth.SynthStyleFactory;

/**
 * Style factory which wraps the {@link Region#TABLE} style of a {@link JTable}
 * into a {@link FastTableStyle}.
 */
class FastTableStyleFactory extends StyleFactory {
    private SynthStyleFactory myFactory;

    public FastTableStyleFactory(SynthStyleFactory factory) {
        super(factory);
        this.myFactory = factory;
    }

    /**
     * Returns a {@link FastTableStyle} for the {@link Region#TABLE} region of a
     * {@link JTable}, based on the style of the wrapped factory. All other
     * components and regions are handled by the super class.
     * @param c The component for which the style will be returned
     * @param region The region for which the style will be returned
     * @return The style either from the super class or a {@link FastTableStyle}
     */
    @Override
    public synchronized SynthStyle getStyle(JComponent c, Region region) {
        if (region.equals(Region.TABLE)) {
            // A TABLE region on a component that is not a JTable gets the plain style.
            if (!(c instanceof JTable)) {
                return super.getStyle(c, region);
            }
            JTable table = (JTable)c;
            // fall back to the ImageIcon renderer when no Icon renderer is set
            if (table.getDefaultRenderer(Icon.class) == null) {
                // The table is changed in place, and only while no Icon renderer is set. Later
                // lookups leave it alone, and an Icon renderer the caller sets is never replaced.
                table.setDefaultRenderer(Icon.class, table.getDefaultRenderer(ImageIcon.class));
            }
            // The base style comes straight from the wrapped factory rather than from super, so
            // only that style is wrapped.
            return FastTableStyle.getStyle(myFactory.getStyle(c, region), c, region);
        }
        return super.getStyle(c, region);
    }

}
