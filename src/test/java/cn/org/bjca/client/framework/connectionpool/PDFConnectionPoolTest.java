/*
 * Tests PDFConnectionPool against local StubServers configured through PropertiesConfigForPDF:
 * taking, waiting, freeing, marking as error, releasing, repairing, and one request with its reply
 * over a pooled connection. The pool is a shared instance whose counters are static, so tearDown
 * releases it and closes every server started, keeping later tests from seeing old connections.
 * Each test sets the pdf_ keys before calling getInstance.
 */
package cn.org.bjca.client.framework.connectionpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.org.bjca.client.config.PropertiesConfigForPDF;
import cn.org.bjca.client.constants.BusinessConstant;
import cn.org.bjca.client.constants.SVSConstant;
import cn.org.bjca.client.framework.SVSConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import stubs.StubServer;

public class PDFConnectionPoolTest {

	private static final File SERVED = new File("stubs/server.properties");

	private final List servers = new ArrayList();

	private PDFConnectionPool pool;

	@After
	public void tearDown() throws Exception {
		if (pool != null) {
			pool.release();
		}
		for (Iterator it = servers.iterator(); it.hasNext();) {
			((StubServer) it.next()).close();
		}
	}

	/**
	 * Port 0 takes a free port; the real port is returned, and the server is kept for tearDown.
	 */
	private int startServer(int port) throws Exception {
		StubServer server = new StubServer(port, SERVED).start();
		servers.add(server);
		return server.getPort();
	}

	/** pdf_ settings: min 2, max 3, timeout 300 ms. */
	private static void configure(int[] ports) {
		Properties props = new Properties();
		props.setProperty("pdf_serverNum", String.valueOf(ports.length));
		for (int i = 0; i < ports.length; i++) {
			props.setProperty("pdf_address" + (i + 1), "127.0.0.1");
			props.setProperty("pdf_port" + (i + 1), String.valueOf(ports[i]));
		}
		props.setProperty("pdf_minConnNum", "2");
		props.setProperty("pdf_maxConnNum", "3");
		props.setProperty("pdf_timeout", "300");
		PropertiesConfigForPDF.loadConfig(props);
	}

	@Test
	public void getFreeAndWaitUntilMaxInUse() throws Exception {
		configure(new int[] { startServer(0) });
		pool = PDFConnectionPool.getInstance();
		// getInstance opens minConnNum, here 2, connections up front.
		assertEquals(2, PDFConnectionPool.getFreeConnectionsNum());
		assertEquals(0, PDFConnectionPool.getErrorConnectionsNum());

		SVSConnection first = pool.getConnection();
		pool.getConnection();
		assertEquals(0, PDFConnectionPool.getFreeConnectionsNum());
		// With both free connections taken and max 3, the pool opens a third connection instead of
		// waiting.
		SVSConnection opened = pool.getConnection();
		assertNotNull(opened.getConn());

		// A fourth request finds all 3 in use, waits the 300 ms timeout and returns null; the 600
		// ms bound leaves slack for scheduling.
		long start = System.currentTimeMillis();
		assertNull(pool.getConnection());
		long waited = System.currentTimeMillis() - start;
		assertTrue(waited >= 300 && waited < 600);

		pool.freeConnection(opened);
		assertEquals(1, PDFConnectionPool.getFreeConnectionsNum());
		// The freed connection is handed out again as the same object.
		assertSame(opened, pool.getConnection());
		pool.setErrorConnection(first);
		assertEquals(1, PDFConnectionPool.getErrorConnectionsNum());

		pool.release();
		// release empties the error list, and the next getInstance builds a new pool with 2 free
		// connections again.
		assertEquals(0, PDFConnectionPool.getErrorConnectionsNum());
		pool = PDFConnectionPool.getInstance();
		assertEquals(2, PDFConnectionPool.getFreeConnectionsNum());
	}

	@Test
	public void repairReconnectsOnceTheServerAnswers() throws Exception {
		// Binds and then closes a socket, to get a port on which nothing listens.
		ServerSocket probe = new ServerSocket(0);
		int downPort = probe.getLocalPort();
		probe.close();
		configure(new int[] { startServer(0), downPort });

		pool = PDFConnectionPool.getInstance();
		// One attempt reached the live server and one failed against the closed port, so the pool
		// counts 1 free connection and 1 error connection.
		assertEquals(1, PDFConnectionPool.getFreeConnectionsNum());
		assertEquals(1, PDFConnectionPool.getErrorConnectionsNum());
		// let the timer's first repair, which runs at once, finish while the server is still down
		Thread.sleep(200);
		assertEquals(1, PDFConnectionPool.getErrorConnectionsNum());

		// The server is started again on the same port, and repairConnection is called directly
		// rather than waiting for the timer.
		startServer(downPort);
		PDFConnectionPool.repairConnection();
		assertEquals(2, PDFConnectionPool.getFreeConnectionsNum());
		assertEquals(0, PDFConnectionPool.getErrorConnectionsNum());
	}

	@Test
	public void pooledConnectionCarriesARequestAndItsReply() throws Exception {
		configure(new int[] { startServer(0) });
		pool = PDFConnectionPool.getInstance();
		SVSConnection svsConn = pool.getConnection();

		DataOutputStream out = new DataOutputStream(svsConn.getConn().getOutputStream());
		// The total length of 20 covers five ints and no parameter bytes: length, version,
		// business id, client state and a parameter length of 0.
		out.writeInt(20);
		out.writeInt(SVSConstant.SVS_VERSION);
		out.writeInt(BusinessConstant.getProperties_java);
		out.writeInt(SVSConstant.CLIENT_STATE_SUCCESS);
		out.writeInt(0);
		out.flush();

		byte[] served = Files.readAllBytes(SERVED.toPath());
		DataInputStream in = new DataInputStream(svsConn.getConn().getInputStream());
		// The reply length is the 24-byte header plus the file's bytes; the skipped reads are the
		// version and the fifth header int.
		assertEquals(24 + served.length, in.readInt());
		in.readInt();
		assertEquals(BusinessConstant.getProperties_java, in.readInt());
		assertEquals(SVSConstant.CLIENT_STATE_SUCCESS, in.readInt());
		in.readInt();
		// The sixth header int gives the data length, so the data can be read in full and compared
		// with the file.
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		assertArrayEquals(served, data);
	}
}
