/*
 * Holds one process-wide Properties object plus a debug flag and an encoding, all static and
 * shared by every caller. getProperties(ip, port) fills that object over a socket, using a fixed
 * 20-byte request and a length-prefixed reply. loadConfig then merges a local profile file into
 * the same object and hands it to the SVS, PDF and TSS loaders. After that it sets the debug flag
 * and the encoding from it. Both paths load into one object, so a key loaded later overwrites the
 * same key loaded earlier.
 */
package cn.org.bjca.client.config;

import bjca.org.util.LoggerUtil;

import cn.org.bjca.client.constants.BusinessConstant;
import cn.org.bjca.client.constants.ConfigurationConstant;
import cn.org.bjca.client.constants.SVSConstant;
import cn.org.bjca.client.exceptions.InitException;
import cn.org.bjca.client.utils.ArrayByteUtil;
import cn.org.bjca.client.utils.GetPathUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

/**
 * 
 * 
 *         <pre>
 * 配置文件属性管理。负责从服务器端获取参数配置；<br>
 * 负责从本地的配置文件中读取参数；<br>
 *         </pre>
 */
public class PropertiesConfig {

	/**
	 * Stays false until loadConfig finds the debug key or setDebug is called.
	 */
	private static boolean isDebug = false;
	/**
	 * Starts as the JVM default encoding and changes only through a configured value or
	 * setEncoding.
	 */
	private static String encoding = System.getProperty("file.encoding");
	/**
	 * setProperties replaces this object wholesale, so later loads go into the caller's object.
	 */
	private static Properties props = new Properties();

	/**
	 * 从服务器端获取配置信息
	 * 
	 * @param ip
	 *            服务器端IP
	 * @param port
	 *            服务器端端口
	 * @return Properties
	 * @throws InitException
	 */
	public static Properties getProperties(String ip, int port)
			throws InitException {
		Socket sock = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			// Each call opens its own connection and closes it before returning.
			sock = new Socket(ip, port);
			outputStream = sock.getOutputStream();
			inputStream = sock.getInputStream();
			// 发包给服务器，请求数据（包头共5个int，20字节）
			byte[] totalLenArray = ArrayByteUtil
					.intToByte(20);
			byte[] versionArray = ArrayByteUtil
					.intToByte(SVSConstant.SVS_VERSION);
			byte[] businessIdArray = ArrayByteUtil
					.intToByte(BusinessConstant.getProperties_java);
			byte[] clientStateArray = ArrayByteUtil
					.intToByte(SVSConstant.CLIENT_STATE_SUCCESS);
			byte[] paramaterLenArray = ArrayByteUtil.intToByte(0);
			// The five header ints go out in this order: length 20, protocol version, request
			// code, success state and a zero parameter length, so the request has no body.
			outputStream.write(totalLenArray);
			outputStream.write(versionArray);
			outputStream.write(businessIdArray);
			outputStream.write(clientStateArray);
			outputStream.write(paramaterLenArray);
			outputStream.flush();
			ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
			FilterOutputStream filterOut = new FilterOutputStream(byteArrayOut);
			// 应答包前4字节为总长度（含这4字节），按总长度读满整包，不论分几次到达
			DataInputStream dataIn = new DataInputStream(inputStream);
			// Example: a reply whose first int is 124 leads to 120 more bytes being read, and the
			// packet is rebuilt as 124 bytes so the offsets below count from its start. A length
			// below 4 gives a negative buffer size, which ends as InitException.
			int totalLen = dataIn.readInt();
			byte[] byteBuffer = new byte[totalLen - 4];
			dataIn.readFully(byteBuffer);
			filterOut.write(ArrayByteUtil.intToByte(totalLen));
			filterOut.write(byteBuffer);
			filterOut.flush();
			byte[] totalByteData = byteArrayOut.toByteArray();
			// 获取返回值
			int totalByteDataLen = totalByteData.length;
			byte[] clientState = new byte[4];
			// The state int is read from bytes 12 to 15 of the packet. A packet shorter than 16
			// bytes makes this copy throw, which is reported as InitException.
			System
					.arraycopy(totalByteData, 8 + 4, clientState, 0,
							clientState.length);
			int clientStateInt = ArrayByteUtil.byteToInt(clientState);
			// Any other state leaves props as it was, and the method still returns normally.
			if (clientStateInt == SVSConstant.CLIENT_STATE_SUCCESS) {
				// Property text starts at byte 24 and runs to the end, so a 124-byte packet
				// carries 100 bytes. Properties.load(InputStream) reads them as ISO 8859-1.
				int dataLen = totalByteDataLen - 8 - 16;
				byte[] data = new byte[dataLen];
				System.arraycopy(totalByteData, 8 + 16, data, 0, dataLen);
				ByteArrayInputStream dataByteArrayStream = new ByteArrayInputStream(
						data);
				props.load(dataByteArrayStream);
			}
			outputStream.close();
			inputStream.close();
			filterOut.close();
			byteArrayOut.close();
			sock.close();
		} catch (Exception e) {
			// Every failure, from connecting to parsing, surfaces as InitException that carries
			// only the message text of the cause.
			throw new InitException("Get properties from server fail ! "
					+ e.getMessage());
		} finally {
			// 出错时也关闭连接（成功时已关闭，再关无妨）
			try {
				if (sock != null) {
					sock.close();
				}
			} catch (Exception e) {
				// 关闭失败无需处理
			}
		}
		// Returns the shared object itself, so a caller's changes are seen by every later reader.
		return props;
	}

	/**
	 * 设置配置信息
	 * 
	 * @param properties
	 *            properties
	 */
	public static void setProperties(Properties properties) {
		props = properties;
	}

	/**
	 * 获取配置信息
	 * 
	 * @return properties
	 */
	public static Properties getProperties() {
		return props;
	}
	
	/**
	 * 读取本地配置文件并设置配置信息
	 * 
	 * @return true - 设置成功
	 * @return false - 设置失败
	 */
	public static boolean loadConfig() {

		// 读取配置文件
		String fileName = GetPathUtil.getProfilePath();
		File proFile = new File(fileName);

		InputStream in = null;

		try {
			// A missing profile is not an error. Loading is skipped, and the service loaders below
			// still run on whatever props already holds, for example values fetched from the
			// server.
			if (proFile.exists()) {
				in = new FileInputStream(fileName);
				props.load(in);
			}

			// 加载各服务的地址及连接配置
			PropertiesConfigForSVS.loadConfig(props);
			PropertiesConfigForPDF.loadConfig(props);
			PropertiesConfigForTSS.loadConfig(props);
			
		} catch (Exception e) {
			// A bad number in any service section lands here. The loaders after the failing one do
			// not run, and the debug flag and encoding are not updated.
			LoggerUtil.errorlog("Read profile error!", e);
			LoggerUtil.debuglog("Read profile error!", e);
			
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				LoggerUtil.debuglog("Close FileInputStream error!", e);
				LoggerUtil.errorlog("Close FileInputStream error!", e);
			}
		}

		// Only the exact lower-case string "true" turns debug on, and "TRUE" or "yes" turn it off.
		// An absent key keeps the previous value.
		if (props.containsKey(ConfigurationConstant.ISDEBUG)) {
			if ("true".equals(props.getProperty(ConfigurationConstant.ISDEBUG)))
				isDebug = true;
			else
				isDebug = false;
		}

		// Only a present key replaces the encoding, and its value is not checked against the
		// charsets the JVM supports.
		if (props.containsKey(ConfigurationConstant.ENCODING))
			encoding = props
					.getProperty(ConfigurationConstant.ENCODING);
		
		return true;
	}

	public static boolean isDebug() {
		return isDebug;
	}

	public static void setDebug(boolean isDebug) {
		PropertiesConfig.isDebug = isDebug;
	}

	public static String getEncoding() {
		return encoding;
	}

	public static void setEncoding(String encoding) {
		PropertiesConfig.encoding = encoding;
	}
}
