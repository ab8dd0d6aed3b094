/*
 * Checked exception carrying an optional message and nothing else.
 */
package cn.org.bjca.client.exceptions;

public class InitException extends Exception {
	public InitException(){
		
	}
	public InitException(String message){
		super(message);
	}
}
