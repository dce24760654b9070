package com.valvador.combox;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class BrowserOpenerTest {
	// Surefire puts stubs/ first on PATH, so xdg-open is the stand-in browser writing to $BROWSER_LOG
	@Test
	public void opensUrlInBrowser() throws Exception {
		Path log = Paths.get(System.getenv("BROWSER_LOG"));
		Files.deleteIfExists(log);
		new BrowserOpener().open("http://10.77.0.2");
		// exec does not wait, so poll for up to 5 seconds (50 times 100 ms) for the log to appear.
		for (int i = 0; !Files.exists(log) && (i < 50); i++)
			Thread.sleep(100);
		List<String> lines = Files.readAllLines(log);
		assertEquals("http://10.77.0.2", lines.get(lines.size() - 1));
	}
}
