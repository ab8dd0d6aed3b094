/*
 * Reads the tss_-prefixed entries of a Properties object into a static server address list, pool
 * limits and a timeout for the time-stamp service. PropertiesConfig.loadConfig calls loadConfig
 * last, after the SVS and PDF loaders. The getters expose the resulting static state, and the
 * setters overwrite it.
 */
package cn.org.bjca.client.config;

import bjca.org.util.LoggerUtil;

import cn.org.bjca.client.constants.ConfigurationConstant;
import cn.org.bjca.client.framework.SVSAddress;

import java.util.ArrayList;
import java.util.Properties;

/**
 * 
 * 
 *         <pre>
 * 时间戳服务，配置文件管理
 *         </pre>
 */
public class PropertiesConfigForTSS {
	/**
	 * Holds one SVSAddress per server, ordered by the 1-based index in the key names.
	 */
	private static ArrayList addressList = new ArrayList();
	/**
	 * These defaults apply only until loadConfig sees the key. After that, a missing key leaves
	 * the last loaded value in place.
	 */
	private static int maxConnNum = 20;
	private static int minConnNum = 10;
	private static int timeout = 1000;

	/**
	 * 设置配置文件
	 * 
	 * @param properties
	 *            配置文件内容
	 * @return true - 设置成功
	 */
	public static boolean loadConfig(Properties properties) {

		// 读取服务器数量
		int serverNum = 0;

		// An absent tss_serverNum keeps the count at 0, so the rebuilt list is empty.
		if (properties.containsKey(ConfigurationConstant.SERVERNUM_tss))
			serverNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.SERVERNUM_tss));
		
		LoggerUtil.debuglog("TSS serverNum == " + serverNum);

		String ipName = null;
		String portName = null;

		// 先清空以前的服务器记录
		addressList.clear();

		// Clearing reuses the same list object, so earlier holders of getAddressList's result see
		// it emptied. Example: tss_serverNum=2 reads tss_address1, tss_port1, tss_address2 and
		// tss_port2.
		for (int i = 1; i < serverNum + 1; i++) {
			ipName = ConfigurationConstant.ADDRESS_tss + String.valueOf(i);
			portName = ConfigurationConstant.PORT_tss + String.valueOf(i);

			SVSAddress svsAddress = new SVSAddress();

			if (properties.containsKey(ipName)) {
				svsAddress.setIp(properties.getProperty(ipName));
			}

			if (properties.containsKey(portName)) {
				// A port that is not a number throws from loadConfig, leaving the list partly
				// built and the limits below untouched.
				svsAddress.setPort(Integer.parseInt(properties
						.getProperty(portName)));
			}

			// The entry is added whether or not either key was present.
			addressList.add(svsAddress);
		}

		if (properties.containsKey(ConfigurationConstant.MINCONNNUM_tss)) {
			minConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MINCONNNUM_tss));
		}

		if (properties.containsKey(ConfigurationConstant.MAXCONNNUM_tss)) {
			maxConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MAXCONNNUM_tss));
		}

		if (properties.containsKey(ConfigurationConstant.TIMEOUT_tss)) {
			timeout = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.TIMEOUT_tss));
		}

		// Returns true on every normal exit, and errors surface only as exceptions.
		return true;
	}

	public static ArrayList getAddressList() {
		return addressList;
	}

	public static void setAddressList(ArrayList arrayList) {
		addressList = arrayList;
	}

	public static int getMaxConnNum() {
		return maxConnNum;
	}

	public static void setMaxConnNum(int maxConnNum) {
		PropertiesConfigForTSS.maxConnNum = maxConnNum;
	}

	public static int getMinConnNum() {
		return minConnNum;
	}

	public static void setMinConnNum(int minConnNum) {
		PropertiesConfigForTSS.minConnNum = minConnNum;
	}

	public static int getTimeout() {
		return timeout;
	}

	public static void setTimeout(int timeout) {
		PropertiesConfigForTSS.timeout = timeout;
	}
}
