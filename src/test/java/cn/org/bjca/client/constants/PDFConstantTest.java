/*
 * Checks that getErrorMsg maps a client code and a server code to their messages, and maps an
 * unlisted code such as -1 to the generic message.
 */
package cn.org.bjca.client.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PDFConstantTest {

	@Test
	public void getErrorMsgMapsClientServerAndUnknownCodes() {
		assertEquals("没有建立连接！", PDFConstant.getErrorMsg(PDFConstant.ERROR_CONNECTION_FAILL));
		assertEquals("签章属性错误！", PDFConstant.getErrorMsg(PDFConstant.ERROR_SERVER_PROPERTY));
		assertEquals("请查看错误代码说明书！", PDFConstant.getErrorMsg(-1));
	}
}
