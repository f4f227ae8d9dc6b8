package de.javasoft.synthetica.addons;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * <code>SimpleDropDownButton</code> is a simplified drop down button that does not 
 * use a different UI delegate for rendering. The drop down arrow is painted by a
 * border which is combined with the original border of the button.
 * <code>SimpleDropDownButton</code> is especially designed for the use in {@linkplain JToolBar toolbars}.
 * <p>If the button is placed in a {@linkplain JToolBar toolbar} and {@link WindowsLookAndFeel} is active,
 * the original border is replaced by an {@link javax.swing.border.EmptyBorder EmptyBorder} with
 * insets of <code>3</code>.
 */
public class SimpleDropDownButton extends JButton implements PropertyChangeListener, PopupMenuListener {
    private static final long serialVersionUID = 9122091784625141251L;
    
    /**
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public static final String uiClassID = "SimpleDropDownButtonUI";
  
    /** 
     * The popup menu shown by this button, created lazily.
     * @see #getPopupMenu()
     */
    protected JPopupMenu popup;

    private boolean useLargeArrowIcon = false;
    private Icon arrowIcon = null;
    private int arrowIconSpace;
    private Border originalBorder;
    private int hPos = SwingConstants.RIGHT;
    private int vPos = SwingConstants.CENTER;
    private boolean openPopupByArrow = false;
  
    /**
     * Creates a drop down button where properties are taken from the
     * Action supplied.
     *
     * @param a the Action for the drop down button
     */
    public SimpleDropDownButton(Action a) {
        super(a);
        init();
    }
  
    /**
     * Creates a drop down button with text.
     *
     * @param text  the text of the drop down button
     */
    public SimpleDropDownButton(String text) {
        super(text);
        init();
    }

    /**
     * Creates a drop down button with an icon.
     *
     * @param icon  the Icon image to display on the drop down button
     */
    public SimpleDropDownButton(Icon icon) {
        super(icon);
        init();
    }
  
    /**
     * Creates a drop down button with text and an icon.
     *
     * @param text  the text of the drop down button
     * @param icon  the Icon image to display on the drop down button
     */
    public SimpleDropDownButton(String text, Icon icon) {
        super(text, icon);
        init();
    }
  
    /**
     * JButton's constructor already ran updateUI, but this class's field initializers run after
     * super() returns and reset arrowIcon to null, so the icon must be rebuilt here. The popup,
     * originalBorder and arrowIconSpace have no initializers and keep what was set during
     * updateUI.
     */
    private void init() {
        updateArrowIcon();
        // Gap of 4 pixels between arrow and content; with the 13-pixel fallback icon on the right,
        // the reserved right inset is 13 + 4 = 17.
        setArrowIconSpace(4);

        // prohibits the popup to be closed when the drop down button is clicked
        putClientProperty("doNotCancelPopup", new JComboBox<>().getClientProperty("doNotCancelPopup"));

        // Listens to its own events so icon changes rebuild the arrow and "ancestor" changes
        // re-choose the border when the button enters or leaves a toolbar.
        addPropertyChangeListener(this);
        
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JComponent c = (JComponent)evt.getSource();
                // getPopupMenu() here guarantees popup is non-null for both branches below. A
                // click while the menu is open closes it, which works because doNotCancelPopup
                // keeps the same click from cancelling it first.
                if (getPopupMenu().isVisible()) {
                    popup.setVisible(false);
                } else if(!getOpenPopupByArrow() || (getOpenPopupByArrow() && isMouseInArrowArea())) {
                    // Added on each show and removed in popupMenuWillBecomeInvisible, so it is
                    // registered at most once while the menu is open.
                    popup.addPopupMenuListener(SimpleDropDownButton.this);
                    popup.show(c, 0, c.getHeight());
                }
            }
        });
    }
    
    /**
     * Returns true if mouse cursor is inside arrow area
     * @return true if mouse cursor is inside arrow area
     */
    public boolean isMouseInArrowArea() {
        // Uses the pointer's current screen position, converted to button coordinates, rather than
        // the event's position.
        Point p = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(p, this);
        return isMouseInArrowArea(p);
    }
    
    /**
     * The arrow area is the strip between the inner area (which already excludes the arrow insets)
     * and that area grown back by the arrow insets. With zero arrow insets it is empty, so this
     * returns false.
     */
    private boolean isMouseInArrowArea(Point mousePosition) {
        Rectangle innerRect = SwingUtilities.calculateInnerArea(this, null);
        if (innerRect.contains(mousePosition)) return false;
        Border border = getArrowBorder();
        // Null when the current border is not this class's wrapper, for example after a client
        // setBorder call.
        if (border != null) {
            Insets arrowInsets = border.getBorderInsets(this);
            innerRect.x -= arrowInsets.left;
            innerRect.y -= arrowInsets.top;
            innerRect.width+=arrowInsets.left+arrowInsets.right;
            innerRect.height+=arrowInsets.top+arrowInsets.bottom;
            return innerRect.contains(mousePosition);
        }
        return false;
    }
    
    @Override
    public void updateUI() {
        super.updateUI();
        // The popup is not in the component tree while hidden, so it would keep the old look and
        // feel otherwise; this may create it, even during the super constructor.
        SwingUtilities.updateComponentTreeUI(getPopupMenu());
        updateArrowIcon();
        // Captured after super.updateUI so it is the look-and-feel border, never the previous
        // wrapper, and the arrow border is never nested twice.
        originalBorder = getBorder();
        installBorder(isToolBarButton());
    }
    
    private boolean isToolBarButton() {
        if (getParent() != null && getParent() instanceof JToolBar) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Always installs a CompoundArrowBorder whose inside border is an ArrowBorder; getArrowBorder
     * relies on that shape.
     */
    private void installBorder(boolean isToolBarButton) {
        Border border = originalBorder;
        // The Metal toolbar branch expects the look-and-feel border to be a CompoundBorder; it
        // keeps its outer part and replaces the inner part with 3-pixel padding.
        if (UIManager.getLookAndFeel() instanceof MetalLookAndFeel && isToolBarButton) {
            border = new CompoundArrowBorder(
                    new CompoundBorder(((CompoundBorder)border).getOutsideBorder(), new EmptyBorder(3, 3, 3, 3)),
                    new ArrowBorder());
        } else if (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel && isToolBarButton) {
            border = new CompoundArrowBorder(new EmptyBorder(3, 3, 3, 3), new ArrowBorder());
        } else {
            // The arrow sits inside the original border, so the look-and-feel border stays
            // outermost.
            border = new CompoundArrowBorder(border, new ArrowBorder());
        }
        setBorder(border);
    }
    
    private Border getArrowBorder() {
        Border border = getBorder();
        if (border instanceof CompoundArrowBorder) {
            return ((CompoundArrowBorder)border).getInsideBorder();
        } else {
            return null;
        }
    }
     
    /**
     * An icon set by the client (not a UIResource) is kept. Otherwise the Synthetica image is
     * used, the 8x8 one when small, or the drawn fallback. Wrapping in IconUIResource lets the
     * next update replace it.
     */
    private void updateArrowIcon() {
        String imagePath = null;
        Icon icon = getArrowIcon();
        if (getUseSmallArrowIcon()) {
            imagePath = UIManager.getString("Synthetica.arrow.8x8.down");
        } else {
            imagePath = UIManager.getString("Synthetica.arrow.down");
        }
        if ((icon == null || icon instanceof UIResource) && imagePath != null) {
            icon = new IconUIResource(new ImageIcon(SyntheticaLookAndFeel.class.getResource(imagePath)));
        } else if (icon == null || (icon instanceof UIResource)) {
            icon = new IconUIResource(new Icon() {
                @Override
                public void paintIcon(Component c, Graphics g, int x, int y) {
                    if (c.isEnabled()) {
                        g.setColor(Color.BLACK);
                    } else {
                        g.setColor(Color.GRAY);
                    }
                    // For the 13x8 icon this moves 6 right and 3 down, so the 7-wide, 4-tall
                    // triangle spans x+6..x+12 and y+3..y+6.
                    x+=(getIconWidth()-1)/2;
                    y+=(getIconHeight()-1)/2;
                    Polygon poly = new Polygon(
                        new int[]{x, x+6, x+3},
                        new int[]{y, y,   y+3},
                        3
                    );
                    g.fillPolygon(poly);
                }
                @Override
                public int getIconWidth() {return 13;}
                @Override
                public int getIconHeight() {return 8;}
            });
        }
        this.arrowIcon = icon;
    }
    
    /**
     * Returns the popup menu associated with this button. 
     * You can add as many components (JMenuItem, AbstractAction, etc.) to popup menus as you need. 
     * This lets you completely configure the menu and define behavior when a menu item is selected.
     * <pre>SimpleDropDownButton button = new SimpleDropDownButton("button");
     * button.getPopupMenu().add(new AbstractAction("Item 1") {
     *     public void actionPerformed(ActionEvent evt) {
     *     }
     * });
     * button.getPopupMenu().add(new AbstractAction("Item 2") {
     *     public void actionPerformed(ActionEvent evt) {
     *     }
     * });</pre>
     * @return popup menu associated with this button
     */
    public JPopupMenu getPopupMenu() {
        // Lazy, so subclasses can supply their own menu through createPopupMenu.
        if (popup == null) {
            popup = createPopupMenu();
        }
        return popup;
    }
    
    /**
     * Creates and returns the default {@link JPopupMenu} of this 
     * drop down button.
     * This method can be overridden if you want to create your own implementation
     * of JPopupMenu.
     * 
     * @return the default popup menu that is connected with this button
     */
    protected JPopupMenu createPopupMenu() {
        return new JPopupMenu();
    }
    
    /**
     * Sets a boolean whether the popup menu will be opened if mouse was clicked on arrow.
     * Default <code>false</code> and the popup menu will be opened if mouse was clicked anywhere.
     * @param value boolean whether the popup menu will be opened only by the arrow
     */
    public void setOpenPopupByArrow(boolean value) {
        this.openPopupByArrow = value;
    }
    
    /**
     * Returns a boolean whether the popup menu will be opened if mouse was clicked on arrow.
     * Default <code>false</code> and the popup menu will be opened if mouse was clicked anywhere.
     * @return boolean whether the popup menu will be opened
     */
    public boolean getOpenPopupByArrow() {
        return this.openPopupByArrow;
    }
      
    /**
     * Sets a boolean whether the arrow button icon should be small or large.
     * Default <code>true</code> and uses small arrow button icon.
     * 
     * @param value boolean whether the arrow button icon should be small or large
     */
    public void setUseSmallArrowIcon(boolean value) {
        // Stored inverted so the field's default of false means a small icon.
        boolean oldValue = !useLargeArrowIcon;
        this.useLargeArrowIcon = !value;
        firePropertyChange("useSmallArrowIcon", oldValue, value);
    }
    
    /**
     * Returns a boolean whether the arrow button icon is small or large.
     * Default <code>true</code> and uses small arrow button icon.
     * 
     * @return boolean whether the arrow button icon is small or large
     */
    public boolean getUseSmallArrowIcon() {
        return !useLargeArrowIcon;
    }

    /**
     * Sets the icon that used in the arrow button.
     * This value can be null, what indicates that the default icon is used.
     * 
     * @param icon icon that will be used in the arrow button
     */
    public void setArrowIcon(Icon icon) {
        // The listener then runs updateArrowIcon, which replaces null or a UIResource icon with
        // the default.
        Icon oldValue = this.arrowIcon;
        this.arrowIcon = icon;
        firePropertyChange("arrowIcon", oldValue, icon);
    }
    
    /**
     * Returns the icon that used in the arrow button.
     * @return the icon that used in the arrow button.
     */
    public Icon getArrowIcon() {
        return arrowIcon;
    }
    
    /**
     * Sets the space between the arrow and the content of the button.
     */
    public void setArrowIconSpace(int space) {
        // Fires no event; insets are computed on each call, so the new space applies at the next
        // layout.
        this.arrowIconSpace = space;
    }
    
    /**
     * Returns arrow space
     */
    public int getArrowIconSpace() {
        return arrowIconSpace;
    }
    
    /**
     * Sets the horizontal alignment of the drop down arrow button.
     * 
     * @param position the alignment position constant 
     */
    public void setHorizontalArrowPosition(int position) {
        int oldValue = hPos;
        hPos = position;
        firePropertyChange("arrowPosition", oldValue, position);
    }
    
    /**
     * Returns the horizontal alignment of the drop down arrow button.
     * 
     * @see #setHorizontalArrowPosition(int)
     */
    public int getHorizontalArrowPosition() {
        return hPos;
    }
    
    /**
     * Sets the vertical alignment of the drop down arrow button.
     * 
     * @see #setHorizontalArrowPosition(int)
     */
    public void setVerticalArrowPosition(int position) {
        int oldValue = vPos;
        vPos = position;
        firePropertyChange("arrowPosition", oldValue, position);
    }
    
    /**
     * Returns the vertical alignment of the drop down arrow button.
     * 
     * @see #setHorizontalArrowPosition(int)
     */
    public int getVerticalArrowPosition() {
        return vPos;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if (name.equals("useSmallArrowIcon") || name.equals("arrowIcon")) { //$NON-NLS-1$
            updateArrowIcon();
        } else if (name.equals("arrowPosition")) { //$NON-NLS-1$
        } else if (name.equals("ancestor")) { //$NON-NLS-1$
            // JComponent fires "ancestor" on addNotify and removeNotify. Wrapping originalBorder
            // again, not the current border, avoids nesting.
            installBorder((((Component)evt.getSource()).getParent() instanceof JToolBar));
        }
    }
    
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
        // Keeps the button highlighted while the menu is open, even after the mouse leaves it.
        setRolloverEnabled(false);
        getModel().setRollover(true);
    }
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        setRolloverEnabled(true);
        getModel().setRollover(false);
        ((JPopupMenu)evt.getSource()).removePopupMenuListener(this);
    }
    @Override
    public void popupMenuCanceled(PopupMenuEvent evt) {
    }
    
    /**
     * Being a UIResource lets the look and feel replace it on the next updateUI instead of
     * treating it as client-set. The distinct type lets getArrowBorder recognise it.
     */
    private static class CompoundArrowBorder extends CompoundBorder implements UIResource {
        private static final long serialVersionUID = -7456112460542420750L;

        public CompoundArrowBorder(Border outsideBorder, Border insideBorder) {
            super(outsideBorder, insideBorder);
        }
    }
    
    private class ArrowBorder implements Border {
        @Override public boolean isBorderOpaque() {return false;}
        
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            paintArrow(g, x, y, width, height);
        }

        private void paintArrow(Graphics g, int x, int y, int w, int h) {
            int arrowX = 0;
            int arrowY = 0;
            
            switch (getHorizontalArrowPosition()) {
            case SwingConstants.CENTER:
                // For example, with w = 60 and a 13-wide icon, CENTER gives x+23 and RIGHT gives
                // x+47. Any other value means left.
                arrowX = x+(w - getArrowIcon().getIconWidth())/2;
                break;
            case SwingConstants.RIGHT:
                arrowX = x+(w - getArrowIcon().getIconWidth());
                break;
            default:
                arrowX = x;
                break;
            }
            
            switch (getVerticalArrowPosition()) {
            case SwingConstants.CENTER:
                arrowY = y+(h - getArrowIcon().getIconHeight())/2;
                break;
            case SwingConstants.BOTTOM:
                arrowY = y+(h - getArrowIcon().getIconHeight());
                break;
            default:
                arrowY = y;
                break;
            }
    
            int offset = SyntheticaLookAndFeel.getInt("Button.textShiftOffset", SimpleDropDownButton.this);
            // The arrow shifts along with the text only while the button is both armed and
            // pressed.
            if (!getModel().isArmed() || !getModel().isPressed()) {
                offset = 0;
            }
            getArrowIcon().paintIcon(SimpleDropDownButton.this, g, arrowX+offset, arrowY+offset);
        }

        @Override
        public Insets getBorderInsets(Component c) {
            // The horizontal position wins; the vertical one reserves space only when the
            // horizontal one is neither LEFT nor RIGHT. With neither, no space is reserved and the
            // arrow overlaps the content.
            if (hPos == SwingConstants.LEFT) {
                return new Insets(0, getArrowIcon().getIconWidth()+getArrowIconSpace(), 0, 0);
            } else if (hPos == SwingConstants.RIGHT) {
                return new Insets(0, 0, 0, getArrowIcon().getIconWidth()+getArrowIconSpace());
            } else if (vPos == SwingConstants.TOP) {
                return new Insets(getArrowIcon().getIconHeight()+getArrowIconSpace(), 0, 0, 0);
            } else if (vPos == SwingConstants.BOTTOM) {
                return new Insets(0, 0, getArrowIcon().getIconHeight()+getArrowIconSpace(), 0);
            }
                return new Insets(0, 0, 0, 0);
        }
    }

}
