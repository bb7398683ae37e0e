/*
 * Servlet context listener that runs WebStartUp when the web application starts and WebShutDown
 * when it stops.
 */
package com.core.cbx.startup;

import com.core.cbx.conf.exception.ConfigException;
import com.core.cbx.conf.exception.ConfigExceptionHandler;
import com.core.cbx.shutdown.WebShutDown;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextLoaderListener implements ServletContextListener {
	public void contextInitialized(ServletContextEvent servletContextEvent){
		try {
			WebStartUp.run();
		}catch (ConfigException e) {
			// A configuration failure at startup goes to the shared handler instead of
			// propagating, so the listener itself does not rethrow it.
			ConfigExceptionHandler.getInstance().handle(e);
		}
	}
	
	public void contextDestroyed(ServletContextEvent servletContextEvent){
		WebShutDown.run();
	}
}
