/*
 * Starts the locator through main, finds its frame by title, and takes the JTable from the scroll
 * pane that is the frame's first content component. Two loopback UDP sockets then send answers to
 * port 53152 until the table shows the expected name, covering both the parsing and the signature
 * check.
 */
package com.valvador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Frame;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

public class ComBoxLocatorTest {
	/**
	 * Builds an answer: the signature in byte 0, the name from index 7 on, and a trailing zero
	 * byte; "ComBox-Test" gives 8 + 11 = 19 bytes and "Foreign" 8 + 7 = 15, the lengths sent
	 * below.
	 */
	private static byte[] answer(char signature, String name) {
		byte[] buf = new byte[8 + name.length()];
		buf[0] = (byte)signature;
		System.arraycopy(name.getBytes(), 0, buf, 7, name.length());
		return buf;
	}

	// started as its users start it, with combox.broadcast=127.0.0.1 (Surefire), the locator lists a unit that answers
	@Test
	public void startsAndListsAnsweringUnit() throws Exception {
		ComBoxLocator.main(new String[0]);
		JTable table = null;
		// Polls up to 100 times at 100 ms intervals until the titled frame is showing.
		for (int i = 0; (table == null) && (i < 100); i++) {
			Thread.sleep(100);
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().equals("ComBox Locator Tool v1.0.0"))
					table = (JTable)((JScrollPane)((JFrame)f).getContentPane().getComponent(0)).getViewport().getView();
		}
		assertEquals("Web Address", table.getColumnName(0));
		assertEquals("Host Name", table.getColumnName(1));
		assertEquals("Last Response", table.getColumnName(2));

		InetSocketAddress locator = new InetSocketAddress("127.0.0.1", 53152);
		DatagramSocket foreign = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"));
		DatagramSocket unit = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		// Both datagrams are resent each round, since UDP may drop them or the locator may not yet
		// be listening.
		for (int i = 0; !"ComBox-Test".equals(table.getValueAt(0, 1)) && (i < 50); i++) {
			// a datagram without the 'V' signature first: it must add no row for 127.0.0.2
			foreign.send(new DatagramPacket(answer('X', "Foreign"), 15, locator));
			unit.send(new DatagramPacket(answer('V', "ComBox-Test"), 19, locator));
			Thread.sleep(200);
		}
		assertEquals("http://127.0.0.1", table.getValueAt(0, 0));
		assertEquals("ComBox-Test", table.getValueAt(0, 1));
		assertFalse(((String)table.getValueAt(0, 2)).isEmpty());
		assertEquals("", table.getValueAt(1, 0));
		foreign.close();
		unit.close();
	}
}
