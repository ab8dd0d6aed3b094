/*
 * Checked exception with no extra fields; the message, if any, goes to Exception.
 */
package cn.org.bjca.client.exceptions;

/**
 * 产品应用服务异常，参数为空或错误
 *
 */
public class ParameterInvalidException extends Exception {

	public ParameterInvalidException() {
		
		super();
	}
	
	public ParameterInvalidException(String msg) {

		super(msg);
	}
}
