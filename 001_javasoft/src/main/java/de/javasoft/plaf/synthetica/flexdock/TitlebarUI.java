/*
 * Gives flexdock titlebars the Synthetica look. The constructor fills in the base class's height,
 * insets, colours and button icons from UIManager keys. installUI picks the title font, and the
 * two paint hooks draw a skinned background and a clipped title. Each lookup first checks whether
 * "Synthetica.flexdock.titlebar.background" is defined. If it is, keys are read under the
 * "Synthetica.flexdock.titlebar" prefix; otherwise they are read under
 * "Synthetica.docking.titlebar". Because the constructor reads UIManager, the theme's defaults
 * must already be installed when createUI runs.
 */
package de.javasoft.plaf.synthetica.flexdock;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;
import de.javasoft.plaf.synthetica.painter.FlexdockPainter;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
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

/**
 * <code>ComponentUI</code> implementation for the titlebar.
 * 
 */
public class TitlebarUI extends org.flexdock.plaf.theme.TitlebarUI {

    /**
     * Private, so instances come only from createUI. The creation parameters are read from
     * UIManager once, here, when the UI is built.
     */
    private TitlebarUI() {
        initializeCreationParameters();
    }
    
    /**
     * A new UI is returned for each component, so parameters read at creation reflect the defaults
     * current at that moment.
     */
    public static ComponentUI createUI(JComponent c) {
    	return new TitlebarUI();
    }
    
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // True when the theme defines the flexdock key set. The same test in the painter and in
        // initializeCreationParameters chooses between the two key prefixes.
        boolean flexdockKeys = UIManager.get("Synthetica.flexdock.titlebar.background") != null;

    	Font font = c.getFont();
        // A font the application set itself (not a UIResource) is kept; only a missing or
        // theme-supplied font is replaced.
        if (font == null || font instanceof UIResource) {
        	int style = Font.PLAIN;
        	String fontStyle = flexdockKeys?
        			UIManager.getString("Synthetica.flexdock.titlebar.font.style"):
        			UIManager.getString("Synthetica.docking.titlebar.font.style");
        	// The style string is searched for substrings, so "BOLD ITALIC" yields Font.BOLD |
        	// Font.ITALIC. A missing key leaves the style PLAIN.
        	if(fontStyle!=null) {
        		if(fontStyle.contains("BOLD"))	style |= Font.BOLD;
        		if(fontStyle.contains("ITALIC"))	style |= Font.ITALIC;
        	}

        	// UIManager.getInt returns 0 for a missing or non-integer key, so 0 means the size is
        	// not configured and the size of Panel.font is used instead. For example, no size key
        	// and a 12-point Panel.font give 12.
        	int size = 0;
        	if(flexdockKeys)
        		size = UIManager.getInt("Synthetica.flexdock.titlebar.font.size")==0?
        				UIManager.getFont("Panel.font").getSize():
                        UIManager.getInt("Synthetica.flexdock.titlebar.font.size");
        	else
        		size = UIManager.getInt("Synthetica.docking.titlebar.font.size")==0?
        				UIManager.getFont("Panel.font").getSize():
                        UIManager.getInt("Synthetica.docking.titlebar.font.size");

        	
        	// The family always comes from Panel.font. Wrapping the result in FontUIResource marks
        	// it as theme-supplied, so a later installUI may replace it again.
        	c.setFont(new FontUIResource(UIManager.getFont("Panel.font").getFamily(), style, size));
        }
    }
    
    protected void paintBackground(Graphics g, Titlebar titlebar) {
        Rectangle bounds = getPaintRect(titlebar); 
        // The painter draws from origin 0,0 at the rectangle's size, so the graphics are shifted
        // to the paint rectangle and shifted back afterwards. Without the second translate,
        // everything painted later with this Graphics would be offset.
        g.translate(bounds.x, bounds.y);
        int w = bounds.width;
        int h = bounds.height;
        // An active titlebar is painted in the SELECTED state, which makes the painter use the
        // ".selected" background image. An inactive titlebar passes no state bits.
        FlexdockPainter.getInstance().paintFlexdockTitleBarBackground(titlebar, new SyntheticaState(titlebar.isActive()?State.SELECTED.toInt():0), g, 0, 0, w, h);
        g.translate(-bounds.x, -bounds.y);
    }

    protected void paintTitle(Graphics g, Titlebar titlebar) {
        String title = titlebar.getText();
        SynthStyle style = SyntheticaLookAndFeel.getStyleFactory().getStyle(titlebar, Region.INTERNAL_FRAME_TITLE_PANE);
        SynthContext context = new SynthContext(titlebar, Region.INTERNAL_FRAME_TITLE_PANE, style, 0);
        
        Rectangle rect = getPaintRect(titlebar);
        
        // The title may extend only up to the leftmost flexdock Button, so that button's x
        // position caps the layout width. With no buttons, the whole paint rectangle is used.
        int maxClip = rect.width;
        for (Component comp : titlebar.getComponents()) {
        	if (comp instanceof Button) {
        		int pos = comp.getBounds().x;
        		maxClip = pos<maxClip?pos:maxClip;
        	}
        }
        rect.width = maxClip;

        
        Rectangle iconRect = new Rectangle(), textRect = new Rectangle();
        FontMetrics fm = titlebar.getFontMetrics(titlebar.getFont());
        // Lays the title out left-aligned and vertically centred, with the text trailing the icon
        // and the sum of both icon margins as the gap. The returned string may be shortened to fit
        // the capped width, and textRect receives the position where it is drawn.
        title  = context.getStyle().getGraphicsUtils(context).layoutText(context,
                fm, title, titlebar.getIcon(), SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.TRAILING,
                SwingConstants.CENTER, rect, iconRect, textRect, getLeftIconMargin()+getRightIconMargin());
        
        // The colour depends on whether the titlebar is active, using the two colours set in
        // initializeCreationParameters.
        g.setColor(getFontColor(titlebar.isActive()));
        
        // The mnemonic index is negative, so no character of the title is underlined.
        context.getStyle().getGraphicsUtils(context).paintText(
        		context, g, title,	textRect.x, textRect.y, -2);    	
        
    }    
    
    
    /**
     * Subclasses should override this to set any creation properties.
     */
    public void initializeCreationParameters() {
        // Every titlebar starts 24 pixels high with no insets; the title and buttons are placed
        // within this area.
        setDefaultHeight(24);
        setInsets(new Insets(0,0,0,0));
        
        boolean flexdockKeys = UIManager.get("Synthetica.flexdock.titlebar.background") != null;
        if(flexdockKeys) {
	        setInactiveFont(UIManager.getColor("Synthetica.flexdock.titlebar.color"));
	        setActiveFont(UIManager.getColor("Synthetica.flexdock.titlebar.color.selected"));
	    }
        else {
	        setInactiveFont(UIManager.getColor("Synthetica.docking.titlebar.color"));
	        setActiveFont(UIManager.getColor("Synthetica.docking.titlebar.color.selected"));
        }

        IconMap map = new IconMap();
        IconResource closeIcons = new IconResource();
        IconResource pinIcons = new IconResource();
        
        String prefix = flexdockKeys?"Synthetica.flexdock.titlebar":"Synthetica.docking.titlebar";
        String prefixActive = prefix + ".active";
        
        // Icons are loaded by key: the inactive set under the prefix and the active set under
        // prefix + ".active", each with a ".hover" variant.
        Icon normal = SyntheticaLookAndFeel.loadIcon(prefix + ".close");
        Icon active = SyntheticaLookAndFeel.loadIcon(prefixActive + ".close");
        Icon normalRollover = SyntheticaLookAndFeel.loadIcon(prefix + ".close.hover");
        Icon activeRollover = SyntheticaLookAndFeel.loadIcon(prefixActive + ".close.hover");

        // The selected states of the close button reuse the inactive icons, the pressed states use
        // the active icon, and the disabled states fall back to the inactive icon.
        closeIcons.setIcon(normal);
        closeIcons.setIconHover(normalRollover);
        closeIcons.setIconDisabled(normal);
        closeIcons.setIconActive(active);
        closeIcons.setIconActiveHover(activeRollover);
        closeIcons.setIconActiveDisabled(normal);
        closeIcons.setIconPressed(active);
        closeIcons.setIconSelected(normal);
        closeIcons.setIconSelectedDisabled(normal);
        closeIcons.setIconSelectedHover(normalRollover);
        closeIcons.setIconSelectedActive(normal);
        closeIcons.setIconSelectedActiveHover(normalRollover);
        closeIcons.setIconSelectedActiveDisabled(normal);
        closeIcons.setIconSelectedPressed(active);
        
        closeIcons.setAction(ActionFactory.createCloseAction());
        
        // The second button's icons are named differently per key set: ".pin" and ".pin.docked"
        // for flexdock keys, ".iconify" and ".restore" for docking keys. In both cases the
        // selected states show the docked or restore image.
        if(flexdockKeys) {
    		normal = SyntheticaLookAndFeel.loadIcon(prefix + ".pin");
            active = SyntheticaLookAndFeel.loadIcon(prefixActive + ".pin");
    		normalRollover = SyntheticaLookAndFeel.loadIcon(prefix + ".pin.hover");
            activeRollover = SyntheticaLookAndFeel.loadIcon(prefixActive + ".pin.hover");
    		Icon normalSelected = SyntheticaLookAndFeel.loadIcon(prefix + ".pin.docked");
            Icon activeSelected = SyntheticaLookAndFeel.loadIcon(prefixActive + ".pin.docked");
    		Icon normalSelectedRollover = SyntheticaLookAndFeel.loadIcon(prefix + ".pin.docked.hover");
            Icon activeSelectedRollover = SyntheticaLookAndFeel.loadIcon(prefixActive + ".pin.docked.hover");
            
    	    pinIcons.setIcon(normal);
    	    pinIcons.setIconHover(normalRollover);
    	    pinIcons.setIconDisabled(normal);
    	    pinIcons.setIconActive(active);
    	    pinIcons.setIconActiveHover(activeRollover);
    	    pinIcons.setIconActiveDisabled(normal);
    	    pinIcons.setIconPressed(active);
    	    pinIcons.setIconSelected(normalSelected);
    	    pinIcons.setIconSelectedDisabled(normalSelected);
    	    pinIcons.setIconSelectedHover(normalSelectedRollover);
    	    pinIcons.setIconSelectedActive(activeSelected);
    	    pinIcons.setIconSelectedActiveHover(activeSelectedRollover);
    	    pinIcons.setIconSelectedActiveDisabled(normalSelected);
    	    pinIcons.setIconSelectedPressed(activeSelected);
        }
        else {
        	normal = SyntheticaLookAndFeel.loadIcon(prefix + ".iconify");
            active = SyntheticaLookAndFeel.loadIcon(prefixActive + ".iconify");
    		normalRollover = SyntheticaLookAndFeel.loadIcon(prefix + ".iconify.hover");
            activeRollover = SyntheticaLookAndFeel.loadIcon(prefixActive + ".iconify.hover");
    		Icon normalSelected = SyntheticaLookAndFeel.loadIcon(prefix + ".restore");
            Icon activeSelected = SyntheticaLookAndFeel.loadIcon(prefixActive + ".restore");
    		Icon normalSelectedRollover = SyntheticaLookAndFeel.loadIcon(prefix + ".restore.hover");
            Icon activeSelectedRollover = SyntheticaLookAndFeel.loadIcon(prefixActive + ".restore.hover");
    		
	        pinIcons.setIcon(normal);
	        pinIcons.setIconHover(normalRollover);
	        pinIcons.setIconDisabled(normal);
	        pinIcons.setIconActive(active);
	        pinIcons.setIconActiveHover(activeRollover);
	        pinIcons.setIconActiveDisabled(normal);
	        pinIcons.setIconPressed(active);
	        pinIcons.setIconSelected(normalSelected);
	        pinIcons.setIconSelectedDisabled(normalSelected);
	        pinIcons.setIconSelectedHover(normalSelectedRollover);
	        pinIcons.setIconSelectedActive(activeSelected);
	        pinIcons.setIconSelectedActiveHover(activeSelectedRollover);
	        pinIcons.setIconSelectedActiveDisabled(normalSelected);
	        pinIcons.setIconSelectedPressed(activeSelected);
        }
        // Both key sets get the same pin action; only the artwork differs.
        pinIcons.setAction(ActionFactory.createPinAction());
        
        // The two icon sets are registered under "close" and "pin", and the map becomes the
        // default icons of the titlebar.
        map.addIcons("close", closeIcons);
        map.addIcons("pin", pinIcons);
        
        setDefaultIcons(map);
        // The icons get 4 pixels of inset on the right and a button margin of 2.
        setIconInsets(new Insets(0, 0, 0, 4));
        setButtonMargin(2);
        setAntialiasing(false);
    }
}
