/*
 * Right-click menu for one node address: it always offers copying the address to the system
 * clipboard, and on hosts whose lower-cased os.name contains "win" it also offers opening a
 * XanBridgeDialog for that address.
 */
package com.valvador.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TablePopupMenu extends JPopupMenu {
	private static final long serialVersionUID = -8826363546394533368L;
	/**
	 * Read once when the class loads and shared by every menu.
	 */
	private static String os = System.getProperty("os.name").toLowerCase();
	JMenuItem copyItem;
	JMenuItem xbsetupItem;
	private final String addr;
	
	public TablePopupMenu(String webAddress) {
		addr = webAddress;

		copyItem = new JMenuItem("Copy To Clipboard");
		add(copyItem);

		copyItem.addActionListener(new ActionListener()
        {        
            public void actionPerformed(ActionEvent e)
            {
        		Toolkit toolkit = Toolkit.getDefaultToolkit();
        		Clipboard clipboard = toolkit.getSystemClipboard();
        		StringSelection strSel = new StringSelection(addr);
        		clipboard.setContents(strSel, null);
            }
        });
        
		if (os.indexOf( "win" ) >= 0) {
			xbsetupItem = new JMenuItem("Link To Xanbridge");
			add(xbsetupItem);
		
			xbsetupItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new XanBridgeDialog(addr.substring(7, addr.length()));
				}
			});
		}
	}
}
