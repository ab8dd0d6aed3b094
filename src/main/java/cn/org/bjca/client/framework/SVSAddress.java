/*
 * Holds one server's IP and port; the config loaders build a list of these for each service.
 */
package cn.org.bjca.client.framework;

/**
 * 
 * 
 *         <pre>
 * 服务器地址（IP及端口）
 *         </pre>
 */
public class SVSAddress {
	private String ip;
	private int port;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
