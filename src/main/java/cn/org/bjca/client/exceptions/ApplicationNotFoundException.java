/*
 * Checked exception with no added state, built bare or with a message.
 */
package cn.org.bjca.client.exceptions;

public class ApplicationNotFoundException extends Exception {

	public ApplicationNotFoundException() {

		super();
	}
	
	public ApplicationNotFoundException(String msg) {
		
		super(msg);
	}

}
