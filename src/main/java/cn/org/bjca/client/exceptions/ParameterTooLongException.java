/*
 * Checked exception whose only data is an optional message string.
 */
package cn.org.bjca.client.exceptions;

public class ParameterTooLongException extends Exception {
	public ParameterTooLongException(){
		
	}
	public ParameterTooLongException(String message){
		super(message);
	}
}
