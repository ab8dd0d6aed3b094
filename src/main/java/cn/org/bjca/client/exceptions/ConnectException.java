/*
 * Checked exception thrown by the pool's newConnection when opening a server socket fails.
 */
package cn.org.bjca.client.exceptions;

/**
 * Func:与产品应用服务器建立连接失败
 */
public class ConnectException extends Exception {

	public ConnectException() {

	}
	
	public ConnectException(String message) {
		
		super(message);
	}
}
