package cn.org.bjca.client.constants;

/**
 * 
 * 
 *         <pre>
 * 数字签名系统，错误状态值常量
 *         </pre>
 */
public class StateConstant {

	// *--------------正常返回值-----------------*
	// 0:成功，1未知错误
	public static final int normal_return_success = 0;

	// 1:未知错误
	public static final int normal_unkown_error = 1;

	// *--------------失败返回值-----------------*
	// 10001:返回值为非0值
	public static final int normal_return_false = 10001;

	// 10002:返回个数不足
	public static final int parameter_not_enough = 10002;

	// 10003:返回为空
	public static final int normal_return_null = 10003;
	
	// *--------------参数内容太长错误-----------------*
	// 10010
	public static final int errorcode_node_1 = 10010;

	// 1级参数内容太长,10011
	public static final int parameter_first_toolong = 10011;

	// 2级参数内容太长,10012
	public static final int parameter_second_toolong = 10012;

	// 3级参数内容太长,10013
	public static final int parameter_third_toolong = 10013;

	// 4级参数内容太长,10014
	public static final int parameter_fourth_toolong = 10014;

	// 5级参数内容太长,10015
	public static final int parameter_fifth_toolong = 10015;

	// *--------------参数内容越界错误-----------------*	
	// 10020
	public static final int errorcode_node_2 = 10020;
	
	// 1级参数内容越界,10021
	public static final int parameter_first_outrange = 10021;

	// 2级参数内容越界,10022
	public static final int parameter_second_outrange = 10022;

	// 3级参数内容越界,10023
	public static final int parameter_third_outrange = 10023;

	// 4级参数内容越界,10024
	public static final int parameter_fourth_outrange = 10024;

	// 5级参数内容越界,10025
	public static final int parameter_fifth_outrange = 10025;
	
	// *--------------参数内容无效错误-----------------*
	// 10030
	public static final int errorcode_node_3 = 10030;
	
	// 1级参数内容无效,10031
	public static final int parameter_first_invalid = 10031;

	// 2级参数内容无效,10032
	public static final int parameter_second_invalid = 10032;

	// 3级参数内容无效,10033
	public static final int parameter_third_invalid = 10033;

	// 4级参数内容无效,10034
	public static final int parameter_fourth_invalid = 10034;

	// 5级参数内容无效,10035
	public static final int parameter_fifth_invalid = 10035;
	
	// 10040
	public static final int errorcode_node_4 = 10040;
}
