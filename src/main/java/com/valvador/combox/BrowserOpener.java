package com.valvador.combox;

import java.io.IOException;

public class BrowserOpener {
	private static String os = System.getProperty("os.name").toLowerCase();

	// hand the url to the system's own launcher, which opens it in the default browser
	public void open(String url) {
		// exec returns without waiting for the browser; a launcher that cannot be started is only
		// printed, never passed to the caller.
		try {
			if (os.indexOf("win") >= 0)
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
			else if (os.indexOf("mac") >= 0)
				Runtime.getRuntime().exec(new String[] {"open", url});
			else
				Runtime.getRuntime().exec(new String[] {"xdg-open", url});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
