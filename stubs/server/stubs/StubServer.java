/*
 * Stand-in for the signing server, for the tests and the example; not the real server.
 * It listens on 127.0.0.1 only, one thread per connection. A getProperties_java request
 * is answered with the bytes of the properties file it was given, read at each request;
 * any other business id with SERVER_NotSupportThisMethod and no data. A connection that
 * sends nothing, as the pool's do, is held open until the client closes it. A reply goes out
 * in two writes, the 24-byte header and then the data, splitReplies(ms) apart.
 * Run (after the build): java -cp target/classes stubs/server/stubs/StubServer.java PORT FILE
 */
package stubs;

import cn.org.bjca.client.constants.BusinessConstant;
import cn.org.bjca.client.constants.SVSConstant;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

public class StubServer implements Runnable {

	private final ServerSocket serverSocket;

	private final File file;

	private Thread acceptor;

	private int pause;

	/**
	 * port 0 takes any free port; getPort() tells which.
	 */
	public StubServer(int port, File file) throws IOException {
		this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.file = file;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public StubServer splitReplies(int millis) {
		pause = millis;
		return this;
	}

	/**
	 * Accepts on a daemon thread and returns at once.
	 */
	public StubServer start() {
		acceptor = daemon(this);
		return this;
	}

	/**
	 * Waits for the accepting thread to leave accept(), so that the port refuses once this returns.
	 */
	public void close() throws IOException, InterruptedException {
		serverSocket.close();
		if (acceptor != null) {
			acceptor.join();
		}
	}

	public void run() {
		try {
			while (true) {
				final Socket sock = serverSocket.accept();
				daemon(new Runnable() {
					public void run() {
						answer(sock);
					}
				});
			}
		} catch (IOException e) {
			// closed
		}
	}

	private static Thread daemon(Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private void answer(Socket sock) {
		try {
			// 请求包头：总长度、版本、业务号、客户端状态、参数长度，然后是参数
			DataInputStream in = new DataInputStream(sock.getInputStream());
			in.readInt();
			in.readInt();
			int businessId = in.readInt();
			in.readInt();
			in.readFully(new byte[in.readInt()]);

			byte[] data = new byte[0];
			int state = SVSConstant.SERVER_NotSupportThisMethod;
			if (businessId == BusinessConstant.getProperties_java) {
				data = Files.readAllBytes(file.toPath());
				state = SVSConstant.CLIENT_STATE_SUCCESS;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(reply);
			out.writeInt(24 + data.length);
			out.writeInt(SVSConstant.SVS_VERSION);
			out.writeInt(businessId);
			out.writeInt(state);
			out.writeInt(1);
			out.writeInt(data.length);
			out.write(data);
			// 包头与数据分两次写出
			byte[] bytes = reply.toByteArray();
			OutputStream sockOut = sock.getOutputStream();
			sockOut.write(bytes, 0, 24);
			sockOut.flush();
			Thread.sleep(pause);
			sockOut.write(bytes, 24, bytes.length - 24);
			sockOut.flush();
		} catch (InterruptedException e) {
			// not reached: nothing interrupts these threads
		} catch (IOException e) {
			// the client closed the connection, or sent a short request
		} finally {
			try {
				sock.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Stand-in listening on 127.0.0.1:" + server.getPort());
		server.run();
	}
}
