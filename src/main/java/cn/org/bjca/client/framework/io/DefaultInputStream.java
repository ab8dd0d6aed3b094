package cn.org.bjca.client.framework.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream that Connection hands out; it reads through to the socket's stream.
 */
public class DefaultInputStream extends FilterInputStream {

	/**
	 * Adds nothing to FilterInputStream; each read goes to the wrapped stream.
	 */
	public DefaultInputStream(InputStream in) {
		super(in);
	}
}
