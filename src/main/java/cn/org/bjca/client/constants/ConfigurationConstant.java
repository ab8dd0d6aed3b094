/*
 * Property keys read by PropertiesConfig and its three service loaders. The unprefixed keys feed
 * PropertiesConfigForSVS, and the tss_ and pdf_ keys feed the TSS and PDF loaders.
 */
package cn.org.bjca.client.constants;

/**
 * 
 * 
 *         <pre>
 * 数字签名系统，配置文件常量
 *         </pre>
 */
public class ConfigurationConstant {

	public static final String ISDEBUG = "isDebug";

	public static final String ENCODING = "encoding";

	public static final String SERVERNUM = "serverNum";

	/**
	 * This stem, like PORT and their prefixed forms, is never a key on its own. The loaders append
	 * a 1-based index to it, giving address1, port1 and so on up to the serverNum value.
	 */
	public static final String ADDRESS = "address";

	public static final String PORT = "port";

	public static final String MINCONNNUM = "minConnNum";

	public static final String MAXCONNNUM = "maxConnNum";

	public static final String TIMEOUT = "timeout";
	
	public static final String SERVERNUM_tss = "tss_serverNum";

	public static final String ADDRESS_tss = "tss_address";

	public static final String PORT_tss = "tss_port";

	public static final String MINCONNNUM_tss = "tss_minConnNum";

	public static final String MAXCONNNUM_tss = "tss_maxConnNum";

	public static final String TIMEOUT_tss = "tss_timeout";
	
	public static final String SERVERNUM_pdf = "pdf_serverNum";

	public static final String ADDRESS_pdf = "pdf_address";

	public static final String PORT_pdf = "pdf_port";

	public static final String MINCONNNUM_pdf = "pdf_minConnNum";

	public static final String MAXCONNNUM_pdf = "pdf_maxConnNum";

	public static final String TIMEOUT_pdf = "pdf_timeout";
}
