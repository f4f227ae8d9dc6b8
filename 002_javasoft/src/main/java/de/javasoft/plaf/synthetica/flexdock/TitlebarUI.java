/*
 * Styles flexdock view titlebars from Synthetica UIManager keys, with a fresh delegate per
 * titlebar. The constructor runs initializeCreationParameters, which reads title colors and close
 * and pin button images and registers them as default icons. installUI then sets the titlebar font
 * unless the application supplied one. At paint time paintBackground hands off to FlexdockPainter,
 * and paintTitle lays the text out in the space left of the buttons. Both setup methods pick the
 * Synthetica.flexdock.titlebar or Synthetica.docking.titlebar key family by whether
 * Synthetica.flexdock.titlebar.background is defined.
 */
package de.javasoft.plaf.synthetica.flexdock;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.FlexdockPainter;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthStyle;

import org.flexdock.plaf.icons.IconMap;
import org.flexdock.plaf.icons.IconResource;
import org.flexdock.view.Button;
import org.flexdock.view.Titlebar;
import org.flexdock.view.actions.ActionFactory;

public class TitlebarUI extends org.flexdock.plaf.theme.TitlebarUI {
         
    /**
     * Private constructor.
     */
    private TitlebarUI() {
        super();
        initializeCreationParameters();
    }

    // Called from UIDefaults via reflection...
    public static ComponentUI createUI(JComponent c) {
        // Each titlebar gets its own delegate, so every construction rereads the UIManager keys
        // and reloads the icon images.
        return new TitlebarUI();
    }
    
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
       
        // A defined background key selects the Synthetica.flexdock.* keys, otherwise
        // Synthetica.docking.* keys are read, the same choice initializeCreationParameters makes.
        boolean flexdockKeys = UIManager.get("Synthetica.flexdock.titlebar.background") != null;

        Font f = c.getFont();
        // Only a missing or UIResource font is replaced, so a font the application set is kept;
        // the new font is itself a FontUIResource, so a later install may replace it again.
        if(f == null || f instanceof UIResource) {
            // Style starts at 0, the plain style, and the key's text is searched for words, so
            // "BOLD ITALIC" yields Font.BOLD | Font.ITALIC and a missing key stays plain.
            int style = 0;
            String fontStyle = flexdockKeys ? UIManager.getString("Synthetica.flexdock.titlebar.font.style") : UIManager.getString("Synthetica.docking.titlebar.font.style");
            if(fontStyle != null) {
                if(fontStyle.contains("BOLD")) {
                    style |= Font.BOLD;
                }
                if(fontStyle.contains("ITALIC")) {
                    style |= Font.ITALIC;
                }
            }

            // UIManager.getInt yields 0 for an absent or non-integer key, which falls back to the
            // Panel.font size; an unset key with a 12-point Panel.font gives 12.
            int size = 0;
            if(flexdockKeys) {
                size = UIManager.getInt("Synthetica.flexdock.titlebar.font.size") == 0 ? UIManager.getFont("Panel.font").getSize() : UIManager.getInt("Synthetica.flexdock.titlebar.font.size");
            } else {
                size = UIManager.getInt("Synthetica.docking.titlebar.font.size") == 0 ? UIManager.getFont("Panel.font").getSize() : UIManager.getInt("Synthetica.docking.titlebar.font.size");
            }
            // The family always comes from Panel.font, so that key must be defined; only style and
            // size follow the titlebar keys.
            c.setFont(new FontUIResource(UIManager.getFont("Panel.font").getFamily(), style, size));
        }
    }

    protected void paintBackground(Graphics g, Titlebar titlebar) {
        Rectangle b = getPaintRect(titlebar);
        // Translating to the paint rectangle's origin lets the painter draw at 0,0 with the
        // rectangle's size; the reverse translate restores the Graphics for later painting.
        g.translate(b.x, b.y);
        int w = b.width;
        int h = b.height;
        // An active titlebar is painted in the SELECTED state, an inactive one with state 0.
        FlexdockPainter.getInstance().paintFlexdockTitleBarBackground(titlebar, new SyntheticaState(titlebar.isActive() ? SyntheticaState.State.SELECTED.toInt() : 0), g, 0, 0, w, h);
        g.translate(-b.x, -b.y);
    }
    
    @Override
    protected void paintTitle(Graphics g, Titlebar titlebar) {
        String title = titlebar.getText();

        // Text is measured and drawn with the Synth style of the internal-frame title pane region,
        // looked up for this titlebar with state 0.
        SynthStyle ss = SyntheticaLookAndFeel.getStyleFactory().getStyle(titlebar, Region.INTERNAL_FRAME_TITLE_PANE);
        SynthContext sc = new SynthContext(titlebar, Region.INTERNAL_FRAME_TITLE_PANE, ss, 0);
        
        Rectangle viewRect = getPaintRect(titlebar);

        /* calculate the real size of viewrect */
        int maxX = viewRect.width;
        // The text area ends at the leftmost Button child, so the title stays clear of the
        // buttons: a 200-pixel rect with buttons at x 160 and 180 is cut to width 160.
        for (Component c : titlebar.getComponents()) {
            if(c instanceof Button) {
                int x = c.getBounds().x;
                maxX = (x < maxX ? x : maxX);
            }
        }
        viewRect.width = maxX;

        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();

        FontMetrics fm = titlebar.getFontMetrics(titlebar.getFont());
        // layoutText places the title left-aligned and vertically centered after the icon, with
        // both icon margins summed as the gap, fills iconRect and textRect, and returns the title
        // that is drawn.
        title = sc.getStyle().getGraphicsUtils(sc).layoutText(sc, fm, title, titlebar.getIcon(), SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.TRAILING, SwingConstants.CENTER, viewRect, iconRect, textRect, getRightIconMargin() + getLeftIconMargin());

        g.setColor(getFontColor(titlebar.isActive()));
        sc.getStyle().getGraphicsUtils(sc).paintText(sc, g, title, textRect.x, textRect.y, -2);
    }

    @Override
    public void initializeCreationParameters() {
        // Runs from the constructor before any install or paint, giving a 24-pixel default height
        // and no insets.
        setDefaultHeight(24);
        setInsets(new Insets(0,0,0,0));

        boolean flexdockKeys = UIManager.get("Synthetica.flexdock.titlebar.background") != null;
        if(flexdockKeys) {
            // setInactiveFont and setActiveFont take Colors here: the plain color for inactive
            // titlebars and the .selected color for the active one.
            setInactiveFont(UIManager.getColor("Synthetica.flexdock.titlebar.color"));
            setActiveFont(UIManager.getColor("Synthetica.flexdock.titlebar.color.selected"));
        } else {
            setInactiveFont(UIManager.getColor("Synthetica.docking.titlebar.color"));
            setActiveFont(UIManager.getColor("Synthetica.docking.titlebar.color.selected"));
        }
        
        IconMap iconMap = new IconMap();
        IconResource closeIcons = new IconResource();
        // Image keys join a base prefix or the prefix plus .active with a suffix, e.g.
        // Synthetica.docking.titlebar.close and Synthetica.docking.titlebar.active.close.
        String titleBarKey = flexdockKeys ? "Synthetica.flexdock.titlebar" : "Synthetica.docking.titlebar";
        String titleBarActiveKey = titleBarKey + ".active";
        
        String iconPath = UIManager.getString(titleBarKey + ".close");
        // Each image key must hold a resource path that SyntheticaLookAndFeel.class.getResource
        // can find, since the result goes straight into ImageIcon.
        ImageIcon icon = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
        iconPath = UIManager.getString(titleBarActiveKey + ".close");
        ImageIcon iconActive = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
        iconPath = UIManager.getString(titleBarKey + ".close.hover");
        ImageIcon iconHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
        iconPath = UIManager.getString(titleBarActiveKey + ".close.hover");
        ImageIcon iconActiveHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));

        // Four images cover fourteen states: disabled variants reuse the plain image, pressed uses
        // the active image, and selected states reuse the plain, hover and active images.
        closeIcons.setIcon(icon);
        closeIcons.setIconHover(iconHover);
        closeIcons.setIconDisabled(icon);
        closeIcons.setIconActive(iconActive);
        closeIcons.setIconActiveHover(iconActiveHover);
        closeIcons.setIconActiveDisabled(icon);
        closeIcons.setIconPressed(iconActive);
        closeIcons.setIconSelected(icon);
        closeIcons.setIconSelectedDisabled(icon);
        closeIcons.setIconSelectedHover(iconHover);
        closeIcons.setIconSelectedActive(icon);
        closeIcons.setIconSelectedActiveHover(iconHover);
        closeIcons.setIconSelectedActiveDisabled(icon);
        closeIcons.setIconSelectedPressed(iconActive);
                
        closeIcons.setAction(ActionFactory.createCloseAction());

        IconResource pinIcons = new IconResource();

        ImageIcon iconSelected = null;
        ImageIcon iconActiveSelected = null;
        ImageIcon iconSelectedHover = null;
        ImageIcon iconActiveSelectedHover = null;
        // The second button depends on the key family: flexdock keys load pin images plus
        // .pin.docked images, docking keys load iconify images plus restore images, the latter set
        // serving the selected states.
        if(flexdockKeys) {
            /* PIN */
            iconPath = UIManager.getString(titleBarKey + ".pin");
            icon = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".pin");
            iconActive = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarKey + ".pin.hover");
            iconHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".pin.hover");
            iconActiveHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            /* UNPIN */
            iconPath = UIManager.getString(titleBarKey + ".pin.docked");
            iconSelected = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".pin.docked");
            iconActiveSelected = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarKey + ".pin.docked.hover");
            iconSelectedHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".pin.docked.hover");
            iconActiveSelectedHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
        } else {
            /* ICONIFY */
            iconPath = UIManager.getString(titleBarKey + ".iconify");
            icon = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".iconify");
            iconActive = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarKey + ".iconify.hover");
            iconHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".iconify.hover");
            iconActiveHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            /* RESTORE */
            iconPath = UIManager.getString(titleBarKey + ".restore");
            iconSelected = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".restore");
            iconActiveSelected = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarKey + ".restore.hover");
            iconSelectedHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
            iconPath = UIManager.getString(titleBarActiveKey + ".restore.hover");
            iconActiveSelectedHover = new ImageIcon(SyntheticaLookAndFeel.class.getResource(iconPath));
        }

        pinIcons.setIcon(icon);
        pinIcons.setIconHover(iconHover);
        pinIcons.setIconDisabled(icon);
        pinIcons.setIconActive(iconActive);
        pinIcons.setIconActiveHover(iconActiveHover);
        pinIcons.setIconActiveDisabled(icon);
        pinIcons.setIconPressed(iconActive);
        // Selected states use the second image set, so a selected button shows the docked or
        // restore look; disabled and pressed follow the close button's reuse pattern.
        pinIcons.setIconSelected(iconSelected);
        pinIcons.setIconSelectedDisabled(iconSelected);
        pinIcons.setIconSelectedHover(iconSelectedHover);
        pinIcons.setIconSelectedActive(iconActiveSelected);
        pinIcons.setIconSelectedActiveHover(iconActiveSelectedHover);
        pinIcons.setIconSelectedActiveDisabled(iconSelected);
        pinIcons.setIconSelectedPressed(iconActiveSelected);

        pinIcons.setAction(ActionFactory.createPinAction());

        // Both buttons are registered as close and pin whichever family supplied the images.
        iconMap.addIcons("close", closeIcons);
        iconMap.addIcons("pin", pinIcons);
        setDefaultIcons(iconMap);
        
        // A 4-pixel right inset for the icons, a button margin of 2 and antialiasing turned off.
        setIconInsets(new Insets(0,0,0,4));
        setButtonMargin(2);
        setAntialiasing(false);
    }
}
