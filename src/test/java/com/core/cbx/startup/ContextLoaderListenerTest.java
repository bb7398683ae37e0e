package com.core.cbx.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.core.cbx.WebAppServer;
import com.core.cbx.conf.service.SystemConfigManager;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class ContextLoaderListenerTest {

	@Test
	public void startsAnswersAndStops() throws Exception {
		WebAppServer server = new WebAppServer();
		server.start();
		try {
			assertNotNull(SystemConfigManager.getInstance().getConfigValue("server.url"));
			HttpURLConnection conn = (HttpURLConnection) new URL(server.getUrl()).openConnection();
			assertEquals(200, conn.getResponseCode());
		} finally {
			server.stop();
		}
	}
}
