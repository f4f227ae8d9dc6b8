/*
 * Builds an about dialog around a JDialog that this component creates and owns; the component
 * itself is never added to the dialog and serves for its UI delegate and locale. The constructor
 * creates the dialog and the panes. The setters fill in the title, description, about text and
 * background image. showDialog() then lays out the content, packs, centers and shows the dialog.
 * The dialog has a description header, an about tab, a tab listing the system properties (sortable
 * through SwingX when asked) and an OK button that disposes the dialog. The static showDialog
 * methods build a modal instance and run these steps in order.
 */
package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.AboutDialogUI;
import de.javasoft.plaf.synthetica.addons.AboutDialogAddon;
import de.javasoft.plaf.synthetica.painter.ImagePainter;
import de.javasoft.synthetica.addons.table.TextAreaLabelCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.html.HTMLEditorKit;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Provides a common "About" dialog with a description, an about text
 * and a table of the system properties.
 */
@SuppressWarnings("serial")
public class AboutDialog extends JComponent{
    private static final long serialVersionUID = 3944221583946202891L;
    private JTextPane      descriptionPane = null;
    private JScrollPane    aboutScrollPane = null;
    private JTabbedPane    tabbedPane = null;
    private JDialog        dialog = null;
    private boolean sortable;
    /**
     * Preferred size given to both tab scroll panes, so both tabs ask for 540 by 300.
     */
    private int preferredWidth  = 540;
    private int preferredHeight = 300;
    /**
     * Both are read at paint time by the header panel; insets are the image insets used for source
     * and destination.
     */
    private String imagePath = null;
    private Insets insets = null;
    
	public static final String uiClassID = "AboutDialogUI";
	/**
	 * Registered once when the class loads, so the addon's defaults are contributed before any
	 * instance asks for its UI.
	 */
	protected static AbstractComponentAddon addon = new AboutDialogAddon();
	static {
		LookAndFeelAddons.contribute(addon);
	}

	public AboutDialog(Window owner, boolean modal)
	{
		this(owner, modal, null);
	}
	public AboutDialog(Window owner, boolean modal, Locale locale)
	{
		this(owner, modal, locale, true);
	}

	
	/**
	 * An owner that is not a Frame is cast to Dialog, so a null owner gives an ownerless dialog
	 * while any other Window type throws ClassCastException. The locale is set before init, so the
	 * default description is read in that locale; a null locale keeps the inherited one.
	 */
	public AboutDialog(Window owner, boolean modal, Locale locale, boolean sortable)
	{
		if(owner instanceof Frame)
			dialog = new JDialog((Frame)owner, modal);
		else
			dialog = new JDialog((Dialog)owner, modal);
		// Closed by the close box as by OK, so the window is released.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		if(locale!=null)
			setLocale(locale);
		this.sortable = sortable;
		// UIManager resolves the delegate through getUIClassID, while updateUI goes through
		// LookAndFeelAddons.
		setUI(UIManager.getUI(this));
        init();
	}
	@Override
	public String getUIClassID() {
		return uiClassID;
	}
	@Override
	public void updateUI() { 
		setUI(LookAndFeelAddons.getUI(this, AboutDialogUI.class));
	}
	/**
	 * The about pane starts as a plain JEditorPane that setAboutText may replace.
	 */
	private void init()
	{
        descriptionPane = new JTextPane();
        descriptionPane.setText(UIManager.getString("AboutDialog.description", getLocale()));
        aboutScrollPane = new JScrollPane(new JEditorPane());
        tabbedPane = new JTabbedPane();
	}
	/**
	 * Runs on each showDialog. The content pane is emptied first so a repeated call doesn't add a
	 * second set of panels.
	 */
	private void addComponents()
	{
        dialog.getContentPane().removeAll();
        dialog.setLayout(new BorderLayout());
        descriptionPane.setOpaque(false);
        descriptionPane.putClientProperty("Synthetica.opaque", Boolean.FALSE);
        descriptionPane.setEditable(false);
        descriptionPane.setCaretPosition(0);
        descriptionPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        JPanel topPanel = new JPanel(new BorderLayout()){
        	protected void paintComponent(Graphics g) {
        		super.paintComponent(g);
        		if(imagePath!=null)
        			new ImagePainter(g, 0, 0, getSize().width, getSize().height, imagePath, insets, insets, 0, 0).draw();
        	};
        };
        topPanel.add(descriptionPane);
        // With an image the header keeps no line border; without one a one-pixel gray bottom line
        // separates it from the tabs.
        if(imagePath==null)
        	topPanel.setBorder(new MatteBorder(0,0,1,0, Color.GRAY));
        topPanel.setBackground(Color.WHITE);
        dialog.add(topPanel, BorderLayout.NORTH);
        JTable table = null;
        if(sortable){
        	try {
				// JXTable is created reflectively; any failure, such as SwingX missing from the
				// classpath, surfaces as an unchecked RuntimeException.
				table = (JTable) Class.forName("org.jdesktop.swingx.JXTable").newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
        }
        else{
        	table = new JTable();
        }
        table.setModel(new DefaultTableModel() {
        	// A snapshot of the system properties taken when the model is built, so properties set
        	// later are not listed until the next showDialog. Column 0 holds the keys and column 1
        	// the values.
        	private Map.Entry<?,?>[] props = System.getProperties().entrySet().toArray(new Map.Entry[0]);
			public int getRowCount() {
				if(props==null)
					return 0;
				return props.length;
			}
			public int getColumnCount() {
				return 2;
			}
			public Object getValueAt(int row, int column) {
				if(column==0)
					return props[row].getKey();
				return props[row].getValue();
			}
			public String getColumnName(int column) {
				if(column==0)
					return UIManager.getString("AboutDialog.systemName", getLocale());
				return UIManager.getString("AboutDialog.systemValue", getLocale());
			}        	
        });
        table.getColumnModel().getColumn(1).setCellRenderer(new TextAreaLabelCellRenderer());
        // With no editor for Object cells the table refuses to start editing, although the model
        // reports cells as editable.
        table.setDefaultEditor(Object.class, null);
        if(sortable){
        	JXTable t = (JXTable) table;
        	t.setRowHeightEnabled(true);
        	// Sizes the value column to its content with a margin of 100.
        	t.packColumn(1, 100);
        	t.setColumnControlVisible(true);
        }
        // A second header bound to the table. It becomes the JXTable's column control, or in the
        // plain case sits in the scroll pane's upper trailing corner.
        JTableHeader th = new JTableHeader();
        th.setTable(table);
        if(sortable){
        	JXTable t = (JXTable) table;
        	t.setColumnControl(th);
        }
        // Styles whatever pane setAboutText last installed, so setAboutText has to run before
        // showDialog for the new pane to get this look.
        final JEditorPane aboutPane = (JEditorPane) aboutScrollPane.getViewport().getView();
        aboutPane.setBackground(Color.WHITE);
        aboutPane.setEditable(false);
        aboutPane.setCaretPosition(0);
        aboutPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        JScrollPane tableScrollPane = new JScrollPane(table);
        if(!sortable)
        	tableScrollPane.setCorner(ScrollPaneConstants.UPPER_TRAILING_CORNER, th);
        aboutScrollPane.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
        tableScrollPane.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
        // The pane of getTabbedPane, so the caller's changes and tabs stay; a later showDialog
        // replaces the two tabs added here.
        if (tabbedPane.indexOfComponent(aboutScrollPane) == 0)
        	tabbedPane.removeTabAt(1);
        // insertTab moves an existing tab for the same component, so aboutScrollPane is never
        // listed twice; the about tab is always at index 0 and the system tab at index 1, ahead of
        // any caller tabs.
        tabbedPane.insertTab(UIManager.getString("AboutDialog.aboutTab", getLocale()), null, aboutScrollPane, null, 0);
        tabbedPane.insertTab(UIManager.getString("AboutDialog.systemTab", getLocale()), null, tableScrollPane, null, 1);
        tabbedPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        dialog.add(tabbedPane);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
        bottomPanel.add(Box.createHorizontalGlue());
        JButton button = new JButton(UIManager.getString("AboutDialog.okButton", getLocale())){
        	// Fixes the width at 80 while keeping the height the look and feel computes.
        	public Dimension getPreferredSize() {
        		Dimension dim = super.getPreferredSize();
        		dim.width = 80;
        		return dim;
        	}
        };
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        bottomPanel.add(button);
        bottomPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        dialog.add(bottomPanel, BorderLayout.SOUTH);
	}

    /**
     * Creates and shows a modal about dialog
     * @param description the description of the application
     * @param aboutText the text about the application, plain or HTML
     * @param locale the locale of the dialog, otherwise <code>null</code>
     */
    public static void showDialog(Window owner, String title, String description, String aboutText, Locale locale, boolean sortable) throws IOException{
        // Modal, so setVisible inside showDialog blocks and this method returns only after the
        // dialog is closed.
        final AboutDialog ad = new AboutDialog(owner, true, locale, sortable);
        ad.setTitle(title);
        ad.setDescription(description);
        ad.setAboutText(aboutText);
        ad.showDialog();
    }

    public static void showDialog(Window owner, String title, String description, String aboutText, Locale locale) throws IOException{
    	showDialog(owner, title, description, aboutText, locale, true);
    }
    
    public static void showDialog(Window owner, String title, String description, String aboutText) throws IOException{
    	showDialog(owner, title, description, aboutText, null);
    }
    
    public void showDialog() {
        //add components
        addComponents();
        // A title set before this call is kept; only a null or empty title falls back to the
        // localized default.
        if (dialog.getTitle() == null || dialog.getTitle().length() == 0)
            dialog.setTitle(UIManager.getString("AboutDialog.title", getLocale()));
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }
    
    public void setTitle(String title) {
    	dialog.setTitle(title);
    }
    
    public String getTitle() {
    	return dialog.getTitle();
    }
    
    public void setAboutText(String aboutText) throws IOException{
        // The check is case-insensitive but needs the tag at the very start, so leading whitespace
        // makes the text plain. A null text throws NullPointerException. Plain text goes into the
        // current pane and keeps its content type, so after an HTML text it is set into that HTML
        // pane.
        if (aboutText.toUpperCase().startsWith("<HTML>")){
            final JEditorPane aboutPane = new JEditorPane("text/html", aboutText);
            aboutScrollPane.getViewport().setView(aboutPane);
        }
        else{
            final JEditorPane aboutPane = (JEditorPane) aboutScrollPane.getViewport().getView();
            aboutPane.setText(aboutText);
        }
    }
    
    /**
     * Loads the about text from the given document
     * @param document to load
     * @throws IOException if the document cannot be loaded
     */
    public void setAboutText(URL document) throws IOException{
        // The document is loaded when the pane is created; a document that cannot be read throws
        // IOException and leaves the old pane in place.
        final JEditorPane aboutPane = new JEditorPane(document.toString());
        aboutScrollPane.getViewport().setView(aboutPane);
    }
    
    public String getAboutText(){
        final JEditorPane aboutPane = (JEditorPane) aboutScrollPane.getViewport().getView();
        // For an HTML pane this returns the markup, not just the visible text.
        return aboutPane.getText();
    }
    
    /**
     * Sets the description with the specified string. If the string content starts with the HTML opening tag <code>&lt;HTML&gt;</code> 
     * the content type is set to "HTML" 
     * @param description the text, if <code>null</code> the text will not be set and therefore not modified
     */
    public void setDescription(String description){
        if(description==null)
            return;
        // Once switched to HTML the pane stays HTML, so a later plain description is parsed as
        // HTML.
        if(description.toUpperCase().startsWith("<HTML>")){
            descriptionPane.setEditorKit(new HTMLEditorKit());
            descriptionPane.setContentType("text/html");
        }
        descriptionPane.setText(description);
    }
    
    /**
     * Returns the content of the details panel
     * @return the content of the details panel
     */
    public String getDetails(){
        return descriptionPane.getText();
    }

    /**
     * Sets the background image of the description panel; when set, the
     * panel is painted without its bottom line border.
     * @param imagePath the image to paint
     * @param insets the insets used to paint the image
     */
    public void setBackgroundImage(String imagePath, Insets insets){
    	// The header border is chosen when the content is built, so this takes full effect at the
    	// next showDialog.
    	this.imagePath = imagePath;
    	this.insets = insets;
    }
    
    public JTabbedPane getTabbedPane()
    {
    	// Tabs added here before showDialog end up after the about and system tabs.
    	return tabbedPane;
    }
}
