package com.valvador.combox;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;

public class ComBoxNodeTableModelTest {
	@Test
	public void secondAnswerFromSameAddressUpdatesItsRow() throws Exception {
		ComBoxNodeTableModel model = new ComBoxNodeTableModel();
		model.update(null, new ComBoxNodeInfo("ComBox-Garage", InetAddress.getByName("10.77.0.2")));
		ComBoxNodeInfo again = new ComBoxNodeInfo("ComBox-Barn", InetAddress.getByName("10.77.0.2"));
		again.timeStamp = new Date(0);
		model.update(null, again);

		assertEquals("http://10.77.0.2", model.getValueAt(0, 0));
		assertEquals("ComBox-Barn", model.getValueAt(0, 1));
		assertEquals(DateFormat.getDateTimeInstance().format(new Date(0)), model.getValueAt(0, 2));
		for (int col = 0; col < 3; col++)
			assertEquals("", model.getValueAt(1, col));
	}
}
