/*
 * Reads and writes three string values, MODE, PORT and TARGET, under one key of the Windows
 * registry's local machine hive through WinRegistry, and checks whether the host is Windows by
 * reading the product name. Each of the three getters catches its own failure, prints it and
 * returns null, so callers see an unreadable value the same as an absent one. confirmRegKeys
 * builds on those getters to seed default values, and setKeys writes all three in a fixed order.
 */
package com.valvador.combox;

public class XanBridgeRegistryEditor {
	/**
	 * Returns true only when the product-name read completes without an exception; any exception,
	 * whatever its cause, yields false.
	 */
	public boolean isWindows() {
		boolean result = false;
	
		try {
			String value = WinRegistry.readString (
					WinRegistry.HKEY_LOCAL_MACHINE,
					"SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", 
					"ProductName");
			System.out.println(new StringBuilder("Windows Distribution = ").append(value).toString());
			result = true;
		} catch (Exception e) {
			System.out.println("System is not likely windows...");
		}
		
		return result;
	}
	
	public void dumpXBRegs() {
		// dump XanBridge registry keys
		System.out.println(new StringBuilder("Mode: ").append(getMode()).toString());
		System.out.println(new StringBuilder("Port: ").append(getPort()).toString());
		System.out.println(new StringBuilder("Target: ").append(getTarget()).toString());
	}
	
	private boolean isNullOrEmpty(String s) {
		if (s == null || s.equals(""))
			return true;
		else
			return false;
	
	}
	
	/**
	 * Writes CLIENT, 22594 and localhost only when all three values read back null or empty; if
	 * even one is set, nothing is written and the result stays true. Because the getters return
	 * null on failure, an unreadable key also triggers the write, whose outcome then becomes the
	 * result.
	 */
	public boolean confirmRegKeys() {
		boolean result = true;
		
		// write default keys if don't exist
		String mode = "";
		String port = "";
		String target = "";
		
		try {
			mode = getMode();
			target = getTarget();
			port = getPort();
			
			if (isNullOrEmpty(port) &&
		    	isNullOrEmpty(mode) &&
		    	isNullOrEmpty(target)) {
				result = setKeys("CLIENT", "22594", "localhost");
			}
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	public String getMode() {
		String value = null;
		
		try {
			final String key = "SOFTWARE\\Xantrex\\Xanbus";
			value = WinRegistry.readString (
							WinRegistry.HKEY_LOCAL_MACHINE,
							key,
							"MODE");
		} catch (Exception e) {
			System.out.println(new StringBuilder("Could not write Win registry, reason: ").append(e.toString()).toString());
		}
		
		return value;
	}
	
	public String getPort() {
		String value = null;
		
		try {
			final String key = "SOFTWARE\\Xantrex\\Xanbus";
			value = WinRegistry.readString (
					WinRegistry.HKEY_LOCAL_MACHINE,
					key,
					"PORT");
		} catch (Exception e) {
			System.out.println(new StringBuilder("Could not write Win registry, reason: ").append(e.toString()).toString());
		}
		
		return value;
	}
	
	public String getTarget() {
		String value = null;
		
		try {
			final String key = "SOFTWARE\\Xantrex\\Xanbus";
			value = WinRegistry.readString (
					WinRegistry.HKEY_LOCAL_MACHINE,
					key,
					"TARGET");
		} catch (Exception e) {
			System.out.println(new StringBuilder("Could not write Win registry, reason: ").append(e.toString()).toString());
		}
		
		return value;
	}
	
	public boolean setKeys(String mode, String port, String target) {
		boolean success = false;
		
		try {
			final String key = "SOFTWARE\\Xantrex\\Xanbus";
			WinRegistry.writeStringValue (
					WinRegistry.HKEY_LOCAL_MACHINE,
					key,
					"MODE",
					mode);
			WinRegistry.writeStringValue (
					WinRegistry.HKEY_LOCAL_MACHINE,
					key,
					"PORT",
					port);
			WinRegistry.writeStringValue (
					WinRegistry.HKEY_LOCAL_MACHINE,
					key,
					"TARGET",
					target);
			// Reached only when none of the three writes threw; a throw skips the remaining writes
			// and the method returns false.
			success = true;
		} catch (Exception e) {
			System.out.println(new StringBuilder("Could not set XabBridgeKeys, reason: ").append(e.toString()).toString());
		}
		
		return success;
	}
}
