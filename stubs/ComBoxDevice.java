// Stand-in for a ComBox unit (a device this machine lacks), run as `java stubs/ComBoxDevice.java NAME`.
// It binds UDP port 53152 and answers each datagram whose first byte is 'F' with one datagram back to
// its sender: byte 0 'V', then the name from index 7 on (at most 20 bytes), then a zero byte.
// Anything else is ignored. stubs/combox-net runs it on a network of its own.
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class ComBoxDevice {
	public static void main(String[] args) throws Exception {
		byte[] name = args[0].getBytes("US-ASCII");
		byte[] answer = new byte[7 + Math.min(name.length, 20) + 1];
		answer[0] = (byte)'V';
		System.arraycopy(name, 0, answer, 7, answer.length - 8);

		DatagramSocket socket = new DatagramSocket(53152);
		byte[] buf = new byte[1000];
		System.out.println(new StringBuilder(args[0]).append(" listening on UDP port 53152").toString());
		while (true) {
			DatagramPacket request = new DatagramPacket(buf, buf.length);
			socket.receive(request);
			if ((request.getLength() > 0) && (buf[0] == (byte)'F'))
				socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
		}
	}
}
