/*
 * Size limits and error codes for the PDF signing client, with getErrorMsg turning a code into a
 * Chinese message. The code's own comments group 30001 to 30005 as input checks and connection
 * failure, and 20001 to 20010 as server-reported errors. 0 and 1 stand for success and unknown
 * error.
 */
package cn.org.bjca.client.constants;

/**
 * 
 * 
 *         <pre>
 * 客户端业务错误码、固定值
 *         </pre>
 */
public class PDFConstant {
	
	/**
	 * The success message. getErrorMsg keeps its result in a local of the same name, so concurrent
	 * callers do not share one slot.
	 */
	private static String errorMsg = "操作成功！";	
	
	//签章图片大小限制（20K）
	public static final long MAX_IMAGE_SIZE = 20*1024;
	
	//文件大小限制（10M）
	public static final long MAX_FILE_SIZE = 10*1024*1024;
	
	//文件格式
	public final static String SUFFIX = ".pdf";
	
	//文件名长度
	public static final int MAX_FILE_LENGTH = 240;
	
	//扩展信息长度
	public static final int MAX_EXTINFO_LENGTH = 2048;
	
	//*--------------服务端返回 错误码-----------------*
	// 0:成功，1未知错误，20001:格式错误，20002:文件不存在，20003:数值越界，20004:输入参数错误
	public static final int ERROR_SUCCESS = 0;
	
	/**
	 * Only codes with a case in getErrorMsg get a specific message. A new code needs a case added
	 * there, or it falls to the default text.
	 */
	public static final int NORMAL_UNKOWN_ERROR = 1;
	
	// 即源文件格式不符
	public static final int ERROR_FILE_FORMAT = 30001;
	
	// 源文件不存在
	public static final int ERROR_FILE_NOT_EXIST = 30002;
	
	// 表示输入的数值不存在，或者pdf文档中不存在
	public static final int ERROR_OUT_FANGE = 30003;
	
	// 输入错误
	public static final int ERROR_INPUT = 30004;
	
	// 与服务端没有建立连接！请检查是否与服务端建立连接！
	public static final int ERROR_CONNECTION_FAILL = 30005;
	
	// 服务端错误信息：即源文件格式不符
	public static final int ERROR_SERVER_FILE_FORMAT = 20001;
	
	// 服务端错误信息：源文件不存在
	public static final int ERROR_SERVER_FILE_NOT_EXIST = 20002;
	
	// 服务端错误信息：表示输入的数值不存在，或者pdf文档中不存在
	public static final int ERROR_SERVER_OUT_FANGE = 20003;
	
	// 服务端错误信息：输入错误
	public static final int ERROR_SERVER_PRAMETER_INPUT = 20004;
	
	// 服务端错误信息：签章图片有错误
	public static final int ERROR_SERVER_IMAGE = 20005;
		
	// 服务端错误信息：签章图片不存在
	public static final int ERROR_SERVER_IMAGE_NOT_EXIST = 20006;
	
	// 服务端错误信息：签章编号不存在或者签章管理配置错误！
	public static final int ERROR_SERVER_TEMPLATE_NOT_EXIST = 20007;
	
	// 服务端错误信息：签章属性错误！
	public static final int ERROR_SERVER_PROPERTY = 20008;
	
	// 服务端错误信息：签章初始化错误！
	public static final int ERROR_SERVER_JPDFPREFETCH = 20009;
	
	// 服务端错误信息：签章接口初始化错误！
	public static final int ERROR_SERVER_JPDFSIGNER = 20010;
	
	//SecurityEngineDeal实例化的应用名称不存在！
	public static final int PARAMETER_FIRST_OUTRANGE = 10021;
		
	/**
	 * 根据错误码返回错误信息
	 * @param errCode
	 * @return
	 */
	public static String getErrorMsg(int errCode) {
		String errorMsg;
		// Client and server variants of the same problem map to identical text: 30001 and 20001
		// both yield "格式错误！". The message alone does not show which side reported it.
		switch (errCode) {
		case ERROR_SUCCESS:
			errorMsg = "操作成功!";
			break;
		case NORMAL_UNKOWN_ERROR:
			errorMsg = "未知错误！";
			break;
		
		// *--------------输入参数验证-----------------* 	
		// 签章
		case ERROR_FILE_FORMAT:
			errorMsg = "格式错误！";
			break;
		case ERROR_FILE_NOT_EXIST:
			errorMsg = "文件不存在！";
			break;
		case ERROR_OUT_FANGE:
			errorMsg = "数值越界！";
			break;
		case ERROR_INPUT:
			errorMsg = "输入参数错误！";
			break;
		// 连接 
		case ERROR_CONNECTION_FAILL:
			errorMsg = "没有建立连接！";
			break;	
			
		// *--------------服务器返回错误码-----------------* 
		// SecurityEngineDeal类
		case PARAMETER_FIRST_OUTRANGE:
			// 10021 equals StateConstant.parameter_first_outrange, so that state code also maps to
			// this message.
			errorMsg = "SecurityEngineDeal实例化的应用名称不存在！";
			break;	
		
		case ERROR_SERVER_FILE_FORMAT:
			errorMsg = "格式错误！";
			break;
		case ERROR_SERVER_FILE_NOT_EXIST:
			errorMsg = "文件不存在！";
			break;
		case ERROR_SERVER_OUT_FANGE:
			errorMsg = "数值越界！";
			break;
		case ERROR_SERVER_PRAMETER_INPUT:
			errorMsg = "输入参数错误！";
			break;
		case ERROR_SERVER_IMAGE:
			errorMsg = "签章图片有错误！";
			break;
		case ERROR_SERVER_IMAGE_NOT_EXIST:
			errorMsg = "签章图片不存在！";
			break;	
		case ERROR_SERVER_TEMPLATE_NOT_EXIST:
			errorMsg = "签章编号不存在或者签章管理配置错误！";
			break;	
		case ERROR_SERVER_PROPERTY:
			errorMsg = "签章属性错误！";
			break;
		case ERROR_SERVER_JPDFPREFETCH:
			errorMsg = "签章初始化错误！";
			break;	
		case ERROR_SERVER_JPDFSIGNER:
			errorMsg = "签章接口初始化错误！";
			break;	
		// A code with no case, such as 10001 or a negative number, gets the text telling the
		// reader to consult the error code manual.
		default:
			errorMsg = "请查看错误代码说明书！";
			break;
		}

		// Every branch assigns a message, so the result is never null.
		return errorMsg;

	}
}
