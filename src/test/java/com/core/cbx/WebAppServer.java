package com.core.cbx;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application in-process, as `mvn jetty:run` serves it, on a free port.
 */
public class WebAppServer {

	private Server server;

	public void start() throws Exception {
		server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		context.setParentLoaderPriority(true);
		// ZK's jars count as the web application's own, as in WEB-INF/lib, so that their
		// web-fragment declares ZK's servlets.
		StringBuilder zkJars = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.matches(".*/(zk|zul|zhtml|zkplus)-[^/]*\\.jar$")) {
				zkJars.append(zkJars.length() == 0 ? "" : ",").append(entry);
			}
		}
		context.setExtraClasspath(zkJars.toString());
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
	}

	public String getUrl() {
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	public void stop() throws Exception {
		server.stop();
	}
}
