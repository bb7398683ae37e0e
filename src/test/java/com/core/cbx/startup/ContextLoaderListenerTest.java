/*
 * Starts a WebAppServer and checks that configuration now holds a server URL. It then checks that
 * the root page and the frontEndMsg page answer with the expected text. The server is stopped in
 * the finally block, so a failed check does not leave it running.
 */
package com.core.cbx.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.WebAppServer;
import com.core.cbx.conf.service.SystemConfigManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ContextLoaderListenerTest {

	private static String get(WebAppServer server, String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
		// Any status other than 200 fails the test before the body is read, so callers only ever
		// get the text of a successful page.
		assertEquals(200, conn.getResponseCode());
		return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void startsAnswersAndStops() throws Exception {
		WebAppServer server = new WebAppServer();
		server.start();
		try {
			assertNotNull(SystemConfigManager.getInstance().getConfigValue("server.url"));
			assertTrue(get(server, "").contains("/zkau/"));
			// The front-end messages come from the label records.
			assertTrue(get(server, "frontEndMsg").contains("\"lbl.msg.title.warning\":\"Warning\""));
		} finally {
			server.stop();
		}
	}
}
