/*
 * Wraps one TCP socket to a host and port, opening it in the constructor and keeping its input and
 * output streams. Callers read through a DefaultInputStream wrapper, write to the raw output
 * stream, and call close to shut both streams and then the socket.
 */
package cn.org.bjca.client.framework.connection;

import cn.org.bjca.client.framework.io.DefaultInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The function of this class is to create connection and close connection
 * 
 * 
 */
public class Connection {

	private Socket socket = null;

	private InputStream inputStream = null;

	private OutputStream outputStream = null;

	public Connection(String host, int port) throws UnknownHostException,
			IOException {
		this.socket = new Socket(host, port);
		this.inputStream = this.socket.getInputStream();
		this.outputStream = this.socket.getOutputStream();
	}

	public DefaultInputStream getInputStream() throws IOException {
		// Each call builds a new wrapper over the same socket stream, so wrappers from separate
		// calls share the underlying bytes.
		return new DefaultInputStream(this.inputStream);
	}

	public OutputStream getOutputStream() throws IOException {
		return this.outputStream;
	}

	public void close() throws IOException {
		this.inputStream.close();
		this.outputStream.close();
		this.socket.close();
	}

}
