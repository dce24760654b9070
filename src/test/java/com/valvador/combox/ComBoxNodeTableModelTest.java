/*
 * Checks that ComBoxNodeTableModel keys rows by address: a second answer from the same address
 * replaces the name and timestamp in row 0 rather than adding a row.
 */
package com.valvador.combox;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ComBoxNodeTableModelTest {
	@Test
	public void secondAnswerFromSameAddressUpdatesItsRow() throws Exception {
		ComBoxNodeTableModel model = new ComBoxNodeTableModel();
		// the pinger calls update from its own thread; the table must hear of each change on the Swing thread
		List<Boolean> onSwingThread = new ArrayList<Boolean>();
		model.addTableModelListener(e -> onSwingThread.add(SwingUtilities.isEventDispatchThread()));
		model.update(null, new ComBoxNodeInfo("ComBox-Garage", InetAddress.getByName("10.77.0.2")));
		ComBoxNodeInfo again = new ComBoxNodeInfo("ComBox-Barn", InetAddress.getByName("10.77.0.2"));
		again.timeStamp = new Date(0);
		model.update(null, again);
		// Runs after any events the two updates queued, so the list holds both before it is
		// checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(Arrays.asList(true, true), onSwingThread);

		assertEquals("http://10.77.0.2", model.getValueAt(0, 0));
		assertEquals("ComBox-Barn", model.getValueAt(0, 1));
		// The last-response column shows the timestamp in the default date-time format.
		assertEquals(DateFormat.getDateTimeInstance().format(new Date(0)), model.getValueAt(0, 2));
		// Rows past the last node read as empty strings rather than failing.
		for (int col = 0; col < 3; col++)
			assertEquals("", model.getValueAt(1, col));
	}
}
