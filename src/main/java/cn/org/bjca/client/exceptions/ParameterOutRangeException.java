/*
 * Checked exception holding only an optional message passed to Exception.
 */
package cn.org.bjca.client.exceptions;

/**
 * 参数超过设定的范围
 */
public class ParameterOutRangeException extends Exception {

	public ParameterOutRangeException() {

	}
	
	public ParameterOutRangeException(String message) {
		
		super(message);
	}
}
