/*
 * Holds one responding node's host name and address, stamped with the time this record was
 * created.
 */
package com.valvador.combox;

import java.net.InetAddress;
import java.util.Date;

public class ComBoxNodeInfo {
	public InetAddress ip;
	public String hostName;
	public Date timeStamp;
	
	public ComBoxNodeInfo(String newHostName, InetAddress newIP) {
		hostName = newHostName;
		ip = newIP;
		timeStamp = new Date(); // set to current time stamp
	}
}
