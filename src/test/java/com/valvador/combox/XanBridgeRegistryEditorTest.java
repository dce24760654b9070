/*
 * Checks XanBridgeRegistryEditor against an empty registry file: confirmRegKeys stores default
 * mode, port and target and reports success, then setKeys replaces all three, which the getters
 * read back.
 */
package com.valvador.combox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class XanBridgeRegistryEditorTest {
	// Surefire puts stubs/ first on PATH, so reg is the stand-in registry keeping $REG_FILE
	@Test
	public void writesDefaultsThenStoresKeys() throws Exception {
		// Deleting the file first makes each run begin with nothing stored.
		Files.deleteIfExists(Paths.get(System.getenv("REG_FILE")));
		XanBridgeRegistryEditor editor = new XanBridgeRegistryEditor();

		assertTrue(editor.confirmRegKeys());
		assertEquals("CLIENT", editor.getMode());
		assertEquals("22594", editor.getPort());
		assertEquals("localhost", editor.getTarget());

		assertTrue(editor.setKeys("SERVER", "5000", "10.77.0.9"));
		assertEquals("SERVER", editor.getMode());
		assertEquals("5000", editor.getPort());
		assertEquals("10.77.0.9", editor.getTarget());
	}
}
