/*
 * Builds the address list, pool limits and timeout for the digital signature service from the
 * unprefixed keys of a Properties object. PropertiesConfig.loadConfig calls loadConfig first among
 * the three service loaders. Callers then read the static fields through the getters, and the
 * setters replace them directly.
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
 * 数字签名系统，配置文件管理
 *         </pre>
 */
public class PropertiesConfigForSVS {
	/**
	 * Holds SVSAddress objects in index order, one per configured server.
	 */
	private static ArrayList addressList = new ArrayList();
	/**
	 * Used until a loadConfig call finds the matching key. An absent key later keeps the current
	 * value rather than restoring these defaults.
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

		// With no serverNum key the count stays 0 and no addresses are built.
		if (properties.containsKey(ConfigurationConstant.SERVERNUM))
			serverNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.SERVERNUM));
		
		LoggerUtil.debuglog("serverNum == " + serverNum);

		String ipName = null;
		String portName = null;

		// 先清空以前的服务器记录
		addressList.clear();

		// The list was cleared in place just above, which also empties any list reference
		// getAddressList returned earlier. Example: serverNum=3 reads address1/port1 through
		// address3/port3.
		for (int i = 1; i < serverNum + 1; i++) {
			ipName = ConfigurationConstant.ADDRESS + String.valueOf(i);
			portName = ConfigurationConstant.PORT + String.valueOf(i);

			SVSAddress svsAddress = new SVSAddress();

			if (properties.containsKey(ipName)) {
				svsAddress.setIp(properties.getProperty(ipName));
			}

			if (properties.containsKey(portName)) {
				// A non-numeric port value throws NumberFormatException out of loadConfig. Earlier
				// entries stay in the list, and the limits below are not read.
				svsAddress.setPort(Integer.parseInt(properties
						.getProperty(portName)));
			}

			// The entry is added even when its address and port keys are absent.
			addressList.add(svsAddress);
		}

		if (properties.containsKey(ConfigurationConstant.MINCONNNUM)) {
			minConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MINCONNNUM));
		}

		if (properties.containsKey(ConfigurationConstant.MAXCONNNUM)) {
			maxConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MAXCONNNUM));
		}

		if (properties.containsKey(ConfigurationConstant.TIMEOUT)) {
			timeout = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.TIMEOUT));
		}

		// Returns true on every normal exit, and errors arrive as exceptions.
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
		PropertiesConfigForSVS.maxConnNum = maxConnNum;
	}

	public static int getMinConnNum() {
		return minConnNum;
	}

	public static void setMinConnNum(int minConnNum) {
		PropertiesConfigForSVS.minConnNum = minConnNum;
	}

	public static int getTimeout() {
		return timeout;
	}

	public static void setTimeout(int timeout) {
		PropertiesConfigForSVS.timeout = timeout;
	}
}
