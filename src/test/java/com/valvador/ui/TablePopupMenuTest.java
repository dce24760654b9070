/*
 * Clicking the copy item must place the address given to the constructor on the system clipboard
 * as string data.
 */
package com.valvador.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.Test;

public class TablePopupMenuTest {
	@Test
	public void copiesAddressToClipboard() throws Exception {
		new TablePopupMenu("http://10.77.0.2").copyItem.doClick();
		assertEquals("http://10.77.0.2", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
