/*
 * Pairs a pooled Connection with the SVSAddress of the server it was opened to; the pool hands
 * these out and takes them back.
 */
package cn.org.bjca.client.framework;

import cn.org.bjca.client.framework.connection.Connection;

/**
 * 
 * 
 *         <pre>
 * 连接池中的一个连接，及其所连的服务器地址
 *         </pre>
 */
public class SVSConnection {
	private Connection conn;
	private SVSAddress svsAddress;

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public SVSAddress getSvsAddress() {
		return svsAddress;
	}

	public void setSvsAddress(SVSAddress svsAddress) {
		this.svsAddress = svsAddress;
	}
}
