/*
 * Reads user.dir on each call, so changing that property changes where the profile is read from.
 */
package cn.org.bjca.client.utils;

import java.io.File;

/**
 * 
 * 
 *         <pre>
 * 本地配置文件路径：当前工作目录下的 client.properties
 *         </pre>
 */
public class GetPathUtil {

	public static String getProfilePath() {
		return System.getProperty("user.dir") + File.separator
				+ "client.properties";
	}
}
