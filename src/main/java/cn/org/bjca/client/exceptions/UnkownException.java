/*
 * Checked exception with no state beyond the optional message given to Exception.
 */
package cn.org.bjca.client.exceptions;

/**
 * 未定义异常，一般是因为应用服务器发生错误，无法确定原因，用户可以重试，仍然失败
 * 请联系管理人员检查原因
 * 
 *
 */
public class UnkownException extends Exception {

	public UnkownException() {

		super();
	}
	
	public UnkownException(String msg) {
		
		super(msg);
	}
}
