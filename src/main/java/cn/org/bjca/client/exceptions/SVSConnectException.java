/*
 * Checked exception, created either empty or with a message for Exception.
 */
package cn.org.bjca.client.exceptions;

/**
 * 与服务器连接异常，实际上应该报告服务器故障
 *
 */
public class SVSConnectException extends Exception {

	public SVSConnectException() {

		super();
	}
	
	public SVSConnectException(String msg) {
		
		super(msg);
	}
}
