/*
 * Builds a reg command line from hive, key and value name, runs it as a child process with errors
 * merged into its output, and judges the outcome by the exit code; readString also scans that
 * output for the value's line.
 */
package com.valvador.combox;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// reads and writes REG_SZ values through Windows' own reg program
public class WinRegistry {
	public static final String HKEY_LOCAL_MACHINE = "HKLM";

	// the value, or null when reg reports it absent
	public static String readString(String hkey, String key, String valueName) throws Exception {
		Process process = new ProcessBuilder("reg", "query", new StringBuilder(hkey).append("\\").append(key).toString(), "/v", valueName)
				.redirectErrorStream(true)
				.start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String value = null;
		String line;

		while ((line = reader.readLine()) != null) {
			// A line counts only if it carries the REG_SZ type and starts with the value name; the
			// trimmed text after the type word is the value, so "Port    REG_SZ    5000" gives
			// "5000".
			int i = line.indexOf("REG_SZ");
			if ((i >= 0) && line.trim().startsWith(valueName))
				value = line.substring(i + "REG_SZ".length()).trim();
		}

		// The output is read to its end before waiting, and a non-zero exit gives null even when a
		// line matched.
		if (process.waitFor() != 0)
			return null;
		return value;
	}

	public static void writeStringValue(String hkey, String key, String valueName, String value) throws Exception {
		// /f overwrites an existing value without prompting; a non-zero exit becomes an exception
		// naming the value.
		Process process = new ProcessBuilder("reg", "add", new StringBuilder(hkey).append("\\").append(key).toString(), "/v", valueName, "/t", "REG_SZ", "/d", value, "/f")
				.redirectErrorStream(true)
				.start();

		if (process.waitFor() != 0)
			throw new Exception(new StringBuilder("reg could not write ").append(valueName).toString());
	}
}
