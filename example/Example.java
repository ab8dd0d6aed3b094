/*
 * 示例：调用方的用法。先启动服务器替身（见 README），再在项目根目录运行：
 * java -cp target/classes example/Example.java
 */
import cn.org.bjca.client.config.PropertiesConfig;
import cn.org.bjca.client.config.PropertiesConfigForPDF;
import cn.org.bjca.client.config.PropertiesConfigForSVS;
import cn.org.bjca.client.config.PropertiesConfigForTSS;
import cn.org.bjca.client.constants.ConfigurationConstant;
import cn.org.bjca.client.constants.PDFConstant;
import cn.org.bjca.client.framework.SVSConnection;
import cn.org.bjca.client.framework.connectionpool.PDFConnectionPool;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Reads the local profile first, so that the address lists printed below and the properties used
 * afterwards are filled. Each list holds one entry per server counted by its service's serverNum
 * key.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// 读取本地配置文件 client.properties
		PropertiesConfig.loadConfig();
		System.out.println("SVS servers: " + PropertiesConfigForSVS.getAddressList().size());
		System.out.println("PDF servers: " + PropertiesConfigForPDF.getAddressList().size());
		System.out.println("TSS servers: " + PropertiesConfigForTSS.getAddressList().size());

		// 从服务器端获取配置信息
		Properties props = PropertiesConfig.getProperties();
		// Takes the first SVS server from keys address1 and port1; parseInt throws
		// NumberFormatException when port1 is missing or not a number.
		String ip = props.getProperty(ConfigurationConstant.ADDRESS + "1");
		int port = Integer.parseInt(props.getProperty(ConfigurationConstant.PORT + "1"));
		// Asks that server for its properties, which are merged into the same shared Properties
		// object and returned.
		props = PropertiesConfig.getProperties(ip, port);
		System.out.println("serverVersion from the server: " + props.getProperty("serverVersion"));

		// PDF签章连接池：取连接直到没有可用连接
		PDFConnectionPool pool = PDFConnectionPool.getInstance();
		ArrayList taken = new ArrayList();
		SVSConnection conn;
		// Keeps taking connections until getConnection returns null, which happens only after
		// every allowed connection is in use and the pool's timeout has passed.
		while ((conn = pool.getConnection()) != null) {
			taken.add(conn);
		}
		System.out.println("Connections taken: " + taken.size());
		System.out.println(PDFConstant.getErrorMsg(PDFConstant.ERROR_CONNECTION_FAILL));

		// Throws IndexOutOfBoundsException if no connection was obtained; otherwise the freed
		// connection makes the free count 1.
		pool.freeConnection((SVSConnection) taken.get(0));
		System.out.println("Free connections: " + PDFConnectionPool.getFreeConnectionsNum());
		// After release, a later getInstance builds a fresh pool.
		pool.release();
	}
}
