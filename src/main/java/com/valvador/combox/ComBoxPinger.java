package com.valvador.combox;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Observable;

/**
 * Broadcasts a discovery request on UDP port 53152 and notifies observers once per reply, all on
 * its own thread.
 */
public class ComBoxPinger extends Observable implements Runnable {	
	private void transceivePackets() throws Exception {
		int PORT = 53152;
		
		// get a datagram socket			
		InetAddress local_ip = InetAddress.getByName("0.0.0.0");
		// The broadcast address can be overridden with the combox.broadcast system property.
		InetAddress broadcast_ip = InetAddress.getByName(System.getProperty("combox.broadcast", "255.255.255.255"));
		byte[] in_buf = new byte[1000];
		byte[] rx_payload = null;
		byte[] out_buf = {(byte)'F',(byte)0x01,(byte)0x75,0,0,0,0,(byte)0xBC};
		StringBuilder sb = null;
		String nodeName = null;
		DatagramPacket dgp = new DatagramPacket(in_buf, in_buf.length, broadcast_ip, PORT);
		ComBoxNodeInfo nodeInfo = null;
		
		DatagramSocket socket = new DatagramSocket(PORT, local_ip);
		// Each receive waits at most one second; a quiet second ends the collection round.
		socket.setSoTimeout(1000);
		socket.setBroadcast(true);
		System.out.println(new StringBuilder("Server started at: ").append(local_ip.toString()).toString());

		// send request at regular polling rate
		// receive response from any responding nodes
		while (true){
			// always broadcast the request so newly attached nodes are found too
			DatagramPacket out = new DatagramPacket(out_buf, 
													out_buf.length, 
													broadcast_ip, 
													PORT);
			socket.send(out);
		
			// collect responses until the socket times out or a foreign packet arrives
			while (true) {
				try {
					socket.receive(dgp);
				} catch (SocketTimeoutException e) {
					break;
				}
				
				// getData() returns the whole 1000-byte buffer, so the name scan below stays in
				// bounds.
				rx_payload = dgp.getData();
				if (rx_payload[0] != (byte)'V')	   // test that the ComBox signature exists
					break;
				sb = new StringBuilder();
				// The name spans bytes 7 to 26 and ends at the first zero byte, so it is at most
				// 20 characters.
				int i = 7; // first index of the ComBox name
				
				while ((i < 27) && (rx_payload[i] != 0x00))
					sb.append((char)rx_payload[i++]);

				nodeName = sb.toString();
					
				String rcvd = new StringBuilder(nodeName)
						.append(", from address: ")
						.append(dgp.getAddress())
						.append(", port: ")
						.append(dgp.getPort())
						.toString();
				System.out.println(rcvd);

				nodeInfo = new ComBoxNodeInfo(nodeName, dgp.getAddress());
				// notifyObservers only fires when the changed flag is set; observers run on this
				// thread.
				setChanged(); // notify data model of new node found
				notifyObservers(nodeInfo);
				clearChanged();
			}
			
			// One polling round is therefore about a one-second timeout plus this one-second
			// pause.
			Thread.sleep(1000);
		}
	}
	
    @Override
	public void run() {
		try {
        	transceivePackets();
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
	}
}
