package com.core.cbx;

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
		// Scan ZK's jars on the class path for their web-fragment, as a container does in WEB-INF/lib.
		context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/(zk|zul|zhtml|zkplus)-[^/]*\\.jar$");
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
