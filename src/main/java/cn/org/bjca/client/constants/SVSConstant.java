/*
 * Fixed protocol values. PropertiesConfig writes SVS_VERSION and CLIENT_STATE_SUCCESS into its
 * request header.
 */
package cn.org.bjca.client.constants;

/**
 * 
 * 
 *         <pre>
 * 数字签名系统固定值
 *         </pre>
 */
public class SVSConstant {

	public final static int SVS_VERSION = 1;

	public final static int SERVER_NotSupportThisMethod = 3;

	/**
	 * The reply's state at bytes 12 to 15 must equal this value before its properties are loaded.
	 */
	public final static int CLIENT_STATE_SUCCESS = 0;

	// 参数最大长度常量
	public final static int parameter_largest_length_1 = 1000000;
	public final static int parameter_largest_length_2 = 2000000;
	public final static int parameter_largest_length_3 = 5000000;
	public final static int parameter_largest_length_4 = 10000000;
}
