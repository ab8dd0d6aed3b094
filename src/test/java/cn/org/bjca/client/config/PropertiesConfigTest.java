/*
 * Tests how PropertiesConfig loads client.properties into the SVS, TSS and PDF configs and how it
 * fetches properties from a server. Each test points user.dir at a temporary folder, so the
 * profile is read from there, and starts with an empty shared Properties; tearDown restores
 * user.dir. The remote cases talk to a StubServer that serves stubs/server.properties.
 */
package cn.org.bjca.client.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.org.bjca.client.exceptions.InitException;
import cn.org.bjca.client.framework.SVSAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.StubServer;

public class PropertiesConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String userDir;

	@Before
	public void setUp() {
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", folder.getRoot().getPath());
		// Clears the shared properties so that keys from an earlier test cannot leak in.
		PropertiesConfig.setProperties(new Properties());
	}

	@After
	public void tearDown() {
		System.setProperty("user.dir", userDir);
	}

	private void writeProfile(String text) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "client.properties"));
		out.write(text.getBytes("ISO-8859-1"));
		out.close();
	}

	@Test
	public void loadConfigFillsEachService() throws Exception {
		// Keys without a prefix configure SVS, and the tss_ and pdf_ prefixes configure the other
		// two services.
		writeProfile("isDebug=true\nencoding=GBK\n"
				+ "serverNum=1\naddress1=127.0.0.1\nport1=7001\nmaxConnNum=5\n"
				+ "tss_serverNum=2\ntss_address1=a\ntss_port1=1\ntss_address2=b\ntss_port2=2\ntss_timeout=50\n"
				+ "pdf_serverNum=3\npdf_address3=c\npdf_port3=9003\npdf_minConnNum=4\n");
		// Starts from false, so the isDebug assertion below proves the profile's isDebug=true was
		// applied.
		PropertiesConfig.setDebug(false);

		assertTrue(PropertiesConfig.loadConfig());

		assertTrue(PropertiesConfig.isDebug());
		assertEquals("GBK", PropertiesConfig.getEncoding());
		assertEquals(1, PropertiesConfigForSVS.getAddressList().size());
		SVSAddress svs = (SVSAddress) PropertiesConfigForSVS.getAddressList().get(0);
		assertEquals("127.0.0.1", svs.getIp());
		assertEquals(7001, svs.getPort());
		assertEquals(5, PropertiesConfigForSVS.getMaxConnNum());
		assertEquals(2, PropertiesConfigForTSS.getAddressList().size());
		assertEquals(50, PropertiesConfigForTSS.getTimeout());
		// pdf_serverNum=3 still yields three entries although only address3 is given; index 2 is
		// that third server, with port 9003.
		assertEquals(3, PropertiesConfigForPDF.getAddressList().size());
		assertEquals(9003, ((SVSAddress) PropertiesConfigForPDF.getAddressList().get(2)).getPort());
		assertEquals(4, PropertiesConfigForPDF.getMinConnNum());
	}

	@Test
	public void loadConfigWithoutProfileOrWithBadPort() throws Exception {
		// Without a profile, loadConfig still returns true, leaves the PDF list empty and keeps
		// the earlier timeout.
		int timeout = PropertiesConfigForPDF.getTimeout();
		assertTrue(PropertiesConfig.loadConfig());
		assertEquals(0, PropertiesConfigForPDF.getAddressList().size());
		assertEquals(timeout, PropertiesConfigForPDF.getTimeout());

		writeProfile("serverNum=1\naddress1=127.0.0.1\nport1=abc\n");
		// A non-numeric port makes loadConfig return false rather than throw.
		assertFalse(PropertiesConfig.loadConfig());
	}

	@Test
	public void getPropertiesMergesServedKeys() throws Exception {
		StubServer server = new StubServer(0, new File("stubs/server.properties")).start();
		int port = server.getPort();
		try {
			// Sets a local key first, to show that the served keys are added to the same object
			// rather than replacing it.
			PropertiesConfig.getProperties().setProperty("address1", "127.0.0.1");
			Properties props = PropertiesConfig.getProperties("127.0.0.1", port);
			assertSame(PropertiesConfig.getProperties(), props);
			assertEquals("1", props.getProperty("serverVersion"));
			assertEquals("127.0.0.1", props.getProperty("address1"));
		} finally {
			server.close();
		}

		try {
			// close waits for the accepting thread to stop, so this connection is refused and
			// getProperties throws InitException.
			PropertiesConfig.getProperties("127.0.0.1", port);
			fail("nothing listens on " + port);
		} catch (InitException e) {
			// expected
		}
	}

	@Test
	public void getPropertiesReadsAReplySentInParts() throws Exception {
		// splitReplies(200) sends the 24-byte header and the data 200 ms apart, so getProperties
		// must keep reading until the whole reply has arrived.
		StubServer server = new StubServer(0, new File("stubs/server.properties")).splitReplies(200).start();
		try {
			Properties props = PropertiesConfig.getProperties("127.0.0.1", server.getPort());
			assertEquals("stand-in", props.getProperty("serverName"));
		} finally {
			server.close();
		}
	}
}
