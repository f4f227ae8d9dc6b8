package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.GraphicsUtils;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;

/**
 *  A tool bar which automatically adds a popup button containing those components which are invisible. If the tool bar gets inactive because its components are too large to get displayed this button can be pressed to get access to the component. The tool bar determines the displayed and invisible components as follows: The preferred width/height of the components including the added up popup button are compared with the available size of the tool bar area. If the size is smaller the component is displayed otherwise it is invisible.<br>
 *  The popup button can be accessed by the {@link #getPopupButton()} method for further customization.

 */
public class ToolBar extends JToolBar{

	private static final long serialVersionUID = 6512375619025421868L;

	/**
	 * The popup button sits in its own bar behind horizontal glue; this bar is what gets inserted
	 * into and removed from the tool bar.
	 */
	private JToolBar popupButtonBar;
	private PopupButton popupButton;
	/**
	 * -1 while the popup bar is not added; isVisible relies on this.
	 */
	private int popupButtonIndex;
	
	
	/**
	 * Simply creates a new tool bar.
	 */
	public ToolBar() {
		super();
		this.popupButton = new PopupButton(this);

		this.popupButtonBar = new JToolBar();
		popupButtonBar.setMargin(new Insets(0, 0, 0, 0));
		popupButtonBar.setOpaque(false);
		popupButtonBar.putClientProperty("Synthetica.opaque", Boolean.FALSE);
		popupButtonBar.setFloatable(false);
		popupButtonBar.setBorder(new EmptyBorder(0,0,0,0));
		popupButtonBar.add(Box.createHorizontalGlue());
		popupButtonBar.add(popupButton);
	
		addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent evt) {
				// Removing the popup bar first keeps it out of the visibility pass, so indices
				// refer only to the tool bar's own components.
				removePopupButton();
				
			    int maxCompIndex = -1;
                
			    int components = getComponentCount();
                for (int i = 0; i < components; i++){
                    getComponent(i).setVisible(isVisible(ToolBar.this, getComponent(i)));
                    
                    if(i < components - 1 && isVisible(ToolBar.this, getComponent(i)) && !isVisible(ToolBar.this, getComponent(i + 1))){
                    	// Keeps the last boundary where a visible component is followed by a
                    	// hidden one. When the first component already does not fit, no such pair
                    	// exists and the button goes first (below).
                    	maxCompIndex = i + 1;
                    	//in this case there is at least one component which is not visible --> add the popup button at index "maxCompIndex".
                    }
                }
                
                if(components > 0 && !getComponent(0).isVisible())
                    maxCompIndex = 0;
                //if at least one component is not visible, add popup button before the component at index "maxCompIndex" 
                if(maxCompIndex >= 0){
					popupButtonBar.setOrientation(getOrientation());
					addPopupButton(maxCompIndex);
                }
			}
		});
	}
	
	/**
	 * If the popup button ({@link #getPopupButton()}) is non-null, detaches
	 * it and updates its UI, calls through, then forces a
	 * ComponentEvent.COMPONENT_RESIZED.
	 */
	public void updateUI(){
		// JToolBar's constructor calls updateUI before popupButton is assigned, hence the null
		// checks.
		if(popupButton!=null){
			removePopupButton();
			popupButton.updateUI();
		}
		super.updateUI();
		if(popupButton!=null){
			// The synthetic resize reruns the visibility pass, which adds the popup bar back under
			// the new look and feel.
			dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
		}
	}
	
	/**
	 * Access the popup button.
	 * @return the popup button
	 */
	public AbstractButton getPopupButton(){
		return popupButton;
	}
	
	/**
	 * Adds the popup button at the specified index.
	 * 
	 * @param index
	 *            the index
	 */
	protected void addPopupButton(int index){
		popupButtonIndex = index;
		add(popupButtonBar, index);
	}
	
	/**
	 * Removes the popup button.
	 */
	protected void removePopupButton(){
		popupButtonIndex = -1;
		// Removing a component that is not a child has no effect, so this is safe to call
		// repeatedly.
		remove(popupButtonBar);
	}
	
	/**
	 * Adds up the preferred sizes of all earlier components, hidden ones included, and checks that
	 * this component plus room for the popup button fits the visible rect. For example, widths 40,
	 * 40, 40, a button of 20 and a width of 110: the first two fit (60, 100), and the last gives
	 * 80 + 40 = 120 and is hidden.
	 */
	private boolean isVisible(JToolBar toolBar, Component comp){
		int x=0, y=0;
		int w=comp.getPreferredSize().width;
		int h=comp.getPreferredSize().height;
		
		int buttonWidth = popupButton.getMinimumSize().width;
		int buttonHeight = popupButton.getMinimumSize().height;
		
		for(Component c : toolBar.getComponents()){
        	if(c==comp){
				break;
			}
        	x += c.getPreferredSize().width;
        	y += c.getPreferredSize().height;
		}
        
        if(toolBar.getOrientation()==JToolBar.HORIZONTAL){
			// The last component needs no room for the button while the button is absent, because
			// if everything fits no button is added.
			if(comp==toolBar.getComponent(toolBar.getComponentCount()-1) && popupButtonIndex<0){
				buttonWidth = 0;
			}
		    if((x + w + buttonWidth) <= toolBar.getVisibleRect().getWidth()){
			    return true;
		    }
        }
        else{
        	if(comp==toolBar.getComponent(toolBar.getComponentCount()-1) && popupButtonIndex<0){
        		buttonHeight = 0;
        	}
        	if((y + h + buttonHeight) <= toolBar.getVisibleRect().getHeight()){
        		return true;
        	}
        }
        return false;
	}
	
	//**********************************************************
	//---------------------   nested classes ------------------
	//**********************************************************
	
	static class PopupButton extends JToggleButton implements ActionListener{
		
		private static final long serialVersionUID = 112096722125942373L;
		
		private ToolBar toolBar;
		
		private PopupButton(ToolBar toolBar){
			super();
			this.toolBar = toolBar;
			addActionListener(this);
			
			setFocusPainted(false);
		}
		
		public void updateUI(){
			super.updateUI();
			Icon icon = getIcon();
			// A user-set icon (not a UIResource) is kept. Synthetica supplies its own arrow; other
			// look and feels get the painted one.
			if((icon==null || icon instanceof UIResource) && UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel){
				setIcon(SyntheticaLookAndFeel.loadIcon("Synthetica.arrow.down"));
			}
			else if(icon==null || icon instanceof UIResource){
				// small down arrow, 9x4
				icon = new Icon(){
					public int getIconWidth(){
						return 9;
					}
					public int getIconHeight(){
						return 4;
					}
					public void paintIcon(Component c, Graphics g, int x, int y){
						g.setColor(c.getForeground());
						for(int i = 0; i < 4; i++){
							// Rows 9, 7, 5 and 3 pixels wide form a downward triangle.
							g.drawLine(x + i, y + i, x + 8 - i, y + i);
						}
					}
				};
				setIcon(icon);
			}
		}
		
		public Dimension getMaximumSize(){
			Insets insets = toolBar.getInsets();
			if(toolBar.getOrientation()==JToolBar.HORIZONTAL){
				return new Dimension(super.getMaximumSize().width, toolBar.getHeight()-insets.top);
			}
			else{
				return new Dimension(toolBar.getWidth()-insets.left-insets.right, super.getMaximumSize().height);
			}
		}
		
		public void actionPerformed(ActionEvent evt){
			// The menu is rebuilt on every click from the components hidden at that moment.
			final JPopupMenu popup = new JPopupMenu();
			
            for(Component c : toolBar.getComponents()){
                if(!c.isVisible()){
                    if(c instanceof JSeparator){
                        popup.addSeparator();
                    }
					else{
                        addItems((Container)c, popup);
                    }
                }
            }
			
			popup.addPopupMenuListener(new PopupMenuListener(){
				public void popupMenuWillBecomeVisible(PopupMenuEvent e){
				}
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
				}
				public void popupMenuCanceled(PopupMenuEvent e){
				}
			});
			// Opens directly below the button.
			popup.show(this, 0, getHeight());
		}

		private void addItems(Container srcContainer, Container destContainer){
			// Drop-down buttons become submenus whose icons are scaled to 16x16.
			if(srcContainer instanceof SimpleDropDownButton){
				SimpleDropDownButton button = (SimpleDropDownButton)srcContainer;
				JMenu menu = new JMenu(button.getText());
				menu.setIcon(scaleIcon(button.getIcon()));
				addItems(button.getPopupMenu(), menu);
				destContainer.add(menu);
			}
			else if(srcContainer instanceof DropDownButton){
				DropDownButton button = (DropDownButton)srcContainer;
				JMenu menu = new JMenu(button.getMainButton().getText());
				menu.setIcon(scaleIcon(button.getMainButton().getIcon()));
				addItems(button.getPopupMenu(), menu);
				destContainer.add(menu);
			}
			else if(srcContainer instanceof JMenu){
				JMenu m = (JMenu)srcContainer;
				JMenu menu = new JMenu(m.getText());
				menu.setIcon(m.getIcon());
				for(Component c : m.getMenuComponents()){
					addItems((Container)c, menu);
				}
				destContainer.add(menu);
			}
			else if(srcContainer instanceof AbstractButton){
				AbstractButton button = (AbstractButton)srcContainer;
				
				// Action-backed buttons added straight to the top-level popup share the Action's
				// state. Otherwise a copy is made that carries the text, icon and listeners and a
				// snapshot of the selection.
				if(button.getAction()==null || !(destContainer instanceof JPopupMenu)){
					AbstractButton b = null;
					if(button instanceof JRadioButtonMenuItem){
						b = new JRadioButtonMenuItem(button.getText(), button.getIcon());
					}
					else if(button instanceof JCheckBoxMenuItem){
						b = new JCheckBoxMenuItem(button.getText(), button.getIcon());
					}
					else{
						b = new JMenuItem(button.getText(), scaleIcon(button.getIcon()));
					}
					b.setSelected(button.isSelected());
					for(ActionListener l : button.getActionListeners()){
						b.addActionListener(l);
					}
					destContainer.add(b);
				}
				else{
					((JPopupMenu)destContainer).add(button.getAction());
				}
				
			}
			else{
                // Other containers are flattened recursively; one with no children adds nothing.
                for(Component c : srcContainer.getComponents()){
					addItems((Container)c, destContainer);
				}
			}
		}
		
		private static Icon scaleIcon(Icon icon){
			if(icon==null){
				return null;
			}
			int size = 16;
			// Exactly 16x16 icons are passed through unchanged.
			if(icon.getIconWidth()==size && icon.getIconHeight()==size){
				return icon;
			}
			// Other sizes are stretched to 16x16 without keeping the aspect ratio.
			return new ImageIcon(GraphicsUtils.iconToImage(null, icon).getScaledInstance(size, size, Image.SCALE_SMOOTH));
		}
	}
}
