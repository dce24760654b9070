package com.valvador.combox;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table rows mirror nodeList in discovery order; rows past its end show empty strings.
 */
public class ComBoxNodeTableModel extends AbstractTableModel implements Observer {
	private static final long serialVersionUID = 1L;
	private String[] columnNames = {"Web Address", "Host Name", "Last Response"};
	private ArrayList<ComBoxNodeInfo> nodeList = new ArrayList<ComBoxNodeInfo>();
	
	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}
	
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	@Override
	public int getRowCount() {
		return 100;
	}

	/**
	 * Nodes are keyed by IP: a repeat reply updates the existing entry in place, so rows keep
	 * their order and are never duplicated.
	 */
	private void addNode(ComBoxNodeInfo node) {
		for (ComBoxNodeInfo n: nodeList) {
			if (n.ip.equals(node.ip)) {
				// overwrite node info with updated version
				n.ip 			= node.ip;
				n.hostName 		= node.hostName;
				n.timeStamp 	= node.timeStamp;
				return;
			}
		}
		
		nodeList.add(node);
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		String out = new String("");
		
		// Rows beyond the known nodes return an empty string, which the click handlers read as no
		// address.
		if (row < nodeList.size()) {
			switch (col) {
			case 0:
				out = new StringBuilder("http:/").append(nodeList.get(row).ip.toString()).toString();
				break;
			
			case 1:
				out = nodeList.get(row).hostName;
				break;
				
			case 2:
				// Formatted in the default locale's date and time style.
				out = DateFormat.getDateTimeInstance().format(nodeList.get(row).timeStamp);
				break;
				
			default:
				return new String("");
			}
		}
		
		return out;
	}
	
	// persist changes from the pinger in data model for update in the UI
	@Override
	public void update(Observable o, final Object arg) {
		// the pinger calls from its own thread: change the rows on the Swing thread, which reads them
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addNode((ComBoxNodeInfo)arg);
				fireTableDataChanged(); // provoke UI update by forcing a table refresh
			}
		});
	}
}
