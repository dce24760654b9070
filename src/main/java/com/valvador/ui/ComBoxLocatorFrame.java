/*
 * Main window that lists discovered nodes in a table backed by a shared ComBoxNodeTableModel,
 * which observes a shared ComBoxPinger running on its own thread. start must run first: it wires
 * the model to the pinger, starts discovery, then builds the table. Clicking an address in the
 * first column either hands it to BrowserOpener with the left button or opens a TablePopupMenu for
 * it with the right button.
 */
package com.valvador.ui;

import com.valvador.combox.BrowserOpener;
import com.valvador.combox.ComBoxLocatorSplash;
import com.valvador.combox.ComBoxNodeTableModel;
import com.valvador.combox.ComBoxPinger;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Observer;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ComBoxLocatorFrame extends JFrame {
	private static final long serialVersionUID = -2961662692835089372L;
	/**
	 * Static, so every frame instance shares the same pinger and table model.
	 */
	private static ComBoxPinger pinger = new ComBoxPinger();
	private static TableModel dataModel = new ComBoxNodeTableModel();
	
	public ComBoxLocatorFrame(String title) {
		super(title);
	}
	
	public void start() {
		// The observer is attached before the thread starts so that no node reported after the
		// first broadcast is dropped.
		pinger.addObserver((Observer)dataModel);

		// start the pinger thread
		Thread t = new Thread(pinger);
		t.start();
		
		// paint the UI
		createAndShowGUI();
	}
	
	public void centreWindow(Window frame) {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Placement needs the packed frame size; for example a 1920 by 1080 screen and a 540 by
		// 300 frame give x 690 and y 390.
		int x = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
		int y = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
		frame.setLocation(x, y);
	}
	
	private void setupIcon() {
		try {
			BufferedImage image = ImageIO.read(getClass().getClassLoader().getResource("images/comm.png"));
			super.setIconImage(image);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createAndShowGUI() {
		Container contentPane = null;
		GridBagConstraints c = new GridBagConstraints();
		
		JTable addressTable = new JTable(dataModel);
		JScrollPane tableScrollPane = new JScrollPane(addressTable);
		tableScrollPane.getViewport().setPreferredSize(new Dimension(520, 250));
		addressTable.setFillsViewportHeight(true); // forces viewport to use whole pane for intialization
		
		addressTable.addMouseListener(new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
		    	Point p = e.getPoint();
		    	// The model reports 100 rows, so clicks below the discovered nodes land on rows
		    	// whose cells are empty strings, which the checks below ignore.
		    	int row = addressTable.rowAtPoint(p);
		    	int col = addressTable.columnAtPoint(p);
		    	String val = (String)addressTable.getModel().getValueAt(row, col);
		    	// dispatch appropriate browser to open combox ip
		        if (SwingUtilities.isLeftMouseButton(e))
		        {
		        	if ((col == 0) && (!val.equals(""))) {
		        		BrowserOpener bo = new BrowserOpener();
		        		bo.open(val);
		        	}
		        }
		        else if (SwingUtilities.isRightMouseButton(e))
		        {
		        	if ((col == 0) && (!val.equals(""))) {
		        		// The popup receives the same link text that is shown in the cell.
		        		TablePopupMenu menu = new TablePopupMenu(val);
		        		menu.show(e.getComponent(), e.getX(), e.getY());
		        	}
		        }
		    }
		});
		
		addressTable.addMouseMotionListener(new MouseMotionAdapter( )
	    {                               
	        @Override
	        public void mouseMoved(MouseEvent e) {
	        	Point p = e.getPoint();
	        	int col = addressTable.columnAtPoint(p);
	            // The hand cursor appears over the whole first column, including empty rows.
	            if(col == 0)
	                addressTable.setCursor (new Cursor(Cursor.HAND_CURSOR));
	            else
	                addressTable.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));
	        }
	    });
		
		// render 1st column as link
		addressTable.getColumnModel().getColumn(0).setCellRenderer(new TableCellRenderer() {
	        // Builds a new label per cell that shows the value as an HTML anchor; the selection
	        // and focus flags are not used, so these cells keep the same look when selected.
	        public Component getTableCellRendererComponent(JTable table,
	                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	            JLabel lab = new JLabel(new StringBuilder("<html><a href=\"")
	            						.append(value)
	            						.append("\">")
	            						.append(value)
	            						.append("</a>")
	            						.toString());
	            return lab;
	        }
	    });
		
		// configure JFrame
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setResizable(false);
	
		// show the splash screen
		new ComBoxLocatorSplash("images/ComBoxSplashScreen.png", this, 3000);
		 
		contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		
		// add table to frame
		c.weightx = 0.0;
		c.gridwidth = 2;
	    c.gridx = 0;
	    c.gridy = 1;
	    c.weighty = 1.0;
		contentPane.add(tableScrollPane, c);
		
	    // pack sizes the frame from the viewport's preferred 520 by 250 size, and centreWindow
	    // runs after it because it reads that size.
	    pack();
	    
	    setupIcon();
		setVisible(true);
		centreWindow(this);
	}
}
