/*
 * Turns the pdf_-prefixed entries of a Properties object into a static list of server addresses,
 * plus pool limits and a timeout for the PDF signing service. PropertiesConfig.loadConfig passes
 * its shared properties to loadConfig, other code reads the results through the static getters,
 * and the setters overwrite them directly.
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
 * PDF签章服务，配置文件管理
 *         </pre>
 */
public class PropertiesConfigForPDF {
	/**
	 * Holds one SVSAddress per configured server, in index order.
	 */
	private static ArrayList addressList = new ArrayList();
	/**
	 * These defaults hold until loadConfig finds the matching key. If a later call finds no key,
	 * the value set before stays in place and the default does not come back.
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

		// Without this count key the list ends up empty, even if address entries exist.
		if (properties.containsKey(ConfigurationConstant.SERVERNUM_pdf))
			serverNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.SERVERNUM_pdf));
		
		LoggerUtil.debuglog("PDF serverNum == " + serverNum);

		String ipName = null;
		String portName = null;

		// 先清空以前的服务器记录
		addressList.clear();

		// The list was just emptied in place, so a list handed out earlier by getAddressList
		// empties too. Indexes run from 1 to serverNum, so pdf_serverNum=2 reads pdf_address1,
		// pdf_port1, pdf_address2 and pdf_port2. A count of 0 or less adds nothing.
		for (int i = 1; i < serverNum + 1; i++) {
			ipName = ConfigurationConstant.ADDRESS_pdf + String.valueOf(i);
			portName = ConfigurationConstant.PORT_pdf + String.valueOf(i);

			SVSAddress svsAddress = new SVSAddress();

			if (properties.containsKey(ipName)) {
				svsAddress.setIp(properties.getProperty(ipName));
			}

			if (properties.containsKey(portName)) {
				// A non-numeric port throws NumberFormatException out of loadConfig. The list is
				// then left partly filled and the limits below keep their old values.
				svsAddress.setPort(Integer.parseInt(properties
						.getProperty(portName)));
			}

			// The entry is added even when both keys are missing, leaving that SVSAddress with its
			// own defaults.
			addressList.add(svsAddress);
		}

		if (properties.containsKey(ConfigurationConstant.MINCONNNUM_pdf)) {
			minConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MINCONNNUM_pdf));
		}

		if (properties.containsKey(ConfigurationConstant.MAXCONNNUM_pdf)) {
			maxConnNum = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.MAXCONNNUM_pdf));
		}

		if (properties.containsKey(ConfigurationConstant.TIMEOUT_pdf)) {
			timeout = Integer.parseInt(properties
					.getProperty(ConfigurationConstant.TIMEOUT_pdf));
		}

		// Returns true whenever it returns; failures show only as exceptions.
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
		PropertiesConfigForPDF.maxConnNum = maxConnNum;
	}

	public static int getMinConnNum() {
		return minConnNum;
	}

	public static void setMinConnNum(int minConnNum) {
		PropertiesConfigForPDF.minConnNum = minConnNum;
	}

	public static int getTimeout() {
		return timeout;
	}

	public static void setTimeout(int timeout) {
		PropertiesConfigForPDF.timeout = timeout;
	}
}
