/*
 * Drives XanBridgeDialog through its buttons against a freshly reset registry file, reaching
 * controls by position: the label and field grid at content index 1, the radio buttons at 2, and
 * the buttons at 3. Apply is checked in each branch (registry not writable, invalid port, invalid
 * address, success, readable but not writable), with the editor confirming what was stored.
 */
package com.valvador.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvador.combox.XanBridgeRegistryEditor;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

public class XanBridgeDialogTest {
	// clicks the button and answers the popup that it shows; returns the popup's title and message
	private static String clickForPopup(JDialog dialog, JButton button) throws Exception {
		// The click runs on its own thread because a modal popup keeps doClick from returning
		// until it closes.
		Thread click = new Thread(button::doClick);
		click.start();
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			// Any showing dialog other than the one under test is taken as the popup, with its
			// JOptionPane as the first content component.
			for (Window w : Window.getWindows())
				if (w.isShowing() && (w instanceof JDialog) && (w != dialog)) {
					JOptionPane pane = (JOptionPane)((JDialog)w).getContentPane().getComponent(0);
					// Closing the popup lets the click thread finish, so it is joined before the
					// next step.
					w.dispose();
					click.join();
					return new StringBuilder(((JDialog)w).getTitle()).append(": ").append(pane.getMessage()).toString();
				}
		}
		// After about ten seconds without a popup, this text fails the caller's startsWith check.
		return "no popup";
	}

	// Surefire puts stubs/ first on PATH, so reg is the stand-in registry keeping $REG_FILE
	@Test
	public void showsReadsAndAppliesSettings() throws Exception {
		Path regFile = Paths.get(System.getenv("REG_FILE"));
		Files.deleteIfExists(regFile);
		XanBridgeRegistryEditor editor = new XanBridgeRegistryEditor();
		// The address passed in fills the target field.
		XanBridgeDialog dialog = new XanBridgeDialog("10.77.0.2");
		Container fields = (Container)dialog.getContentPane().getComponent(1);
		JTextField target = (JTextField)fields.getComponent(1);
		JTextField port = (JTextField)fields.getComponent(3);
		Container modes = (Container)dialog.getContentPane().getComponent(2);
		JRadioButton server = (JRadioButton)modes.getComponent(0);
		JRadioButton client = (JRadioButton)modes.getComponent(1);
		Container buttons = (Container)dialog.getContentPane().getComponent(3);
		JButton apply = (JButton)buttons.getComponent(2);
		assertEquals("10.77.0.2", target.getText());
		assertEquals("22594", port.getText());
		assertTrue(client.isSelected());
		// the grid of labels and fields: no cell overlaps another
		assertTrue(fields.getComponent(0).getX() + fields.getComponent(0).getWidth() <= target.getX());
		assertTrue(target.getY() + target.getHeight() <= port.getY());

		// a registry that cannot be written
		Files.createDirectory(regFile);
		assertTrue(clickForPopup(dialog, apply).startsWith("No registry access"));
		Files.delete(regFile);
		// no values stored yet: Get Current empties the fields and chooses Client
		server.setSelected(true);
		((JButton)buttons.getComponent(0)).doClick();
		assertEquals("", target.getText());
		assertTrue(client.isSelected());

		// Values stored through the editor appear on the next Get Current click, mode included.
		editor.setKeys("SERVER", "5000", "10.77.0.9");
		((JButton)buttons.getComponent(0)).doClick();
		assertEquals("10.77.0.9", target.getText());
		assertEquals("5000", port.getText());
		assertTrue(server.isSelected());

		((JButton)buttons.getComponent(1)).doClick();
		assertEquals("localhost", target.getText());
		assertEquals("22594", port.getText());
		assertTrue(client.isSelected());

		// 70000 is above the largest port number, 65535, so Apply must refuse it.
		port.setText("70000");
		assertTrue(clickForPopup(dialog, apply).startsWith("Invalid port"));
		target.setText("not an address");
		port.setText("5001");
		assertTrue(clickForPopup(dialog, apply).startsWith("Invalid address"));
		// Neither refusal wrote anything: the stored port and target are still those set through
		// the editor.
		assertEquals("5000", editor.getPort());
		assertEquals("10.77.0.9", editor.getTarget());

		target.setText("10.77.0.3");
		// Apply stores the Client mode left by the button at index 1, together with the new port
		// and target.
		assertTrue(clickForPopup(dialog, apply).endsWith("Xanbridge settings have been applied."));
		assertEquals("CLIENT", editor.getMode());
		assertEquals("5001", editor.getPort());
		assertEquals("10.77.0.3", editor.getTarget());

		// values that can be read but not written (no administrator rights)
		regFile.toFile().setReadOnly();
		// The read-only file still allows reads, so Apply must fail on the write and leave 5001
		// stored.
		port.setText("5002");
		assertTrue(clickForPopup(dialog, apply).startsWith("No registry access"));
		assertEquals("5001", editor.getPort());
		// Write access is restored so that the next run can delete the file.
		regFile.toFile().setWritable(true);
		dialog.dispose();
	}
}
