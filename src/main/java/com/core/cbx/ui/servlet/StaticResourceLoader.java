/*
 * Serves files under the web application's real path for both GET and POST requests. The request
 * URI is mapped to a file, which is rejected with 404 when it resolves outside the context root or
 * the part after "/static/" contains a ".." segment. A MIME type must also be found for the
 * lowercased path. A missing file is fetched by passing the part after "/static/" to a
 * DownloadAttachment action and written to disk. The stored file is then sent with Last-Modified,
 * Expires and Cache-Control headers derived from the cacheTime init parameter.
 */
package com.core.cbx.ui.servlet;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DownloadAttachment;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 *
 * <p>
 * Description: Servlet for serving static resources. A resource missing on disk is
 * downloaded as an attachment and stored before it is served.
 * </p>
 * 
 */
public class StaticResourceLoader extends HttpServlet {
	private static final long	serialVersionUID					= 1L;
	private static final CNTLogger				log			= LogFactory.getLogger(StaticResourceLoader.class);

	private static final String		PARAM_CACHE_TIME				= "cacheTime";

	/*
	 * HTTP headers
	 */
	private static final String		HTTP_HEADER_LAST_MODIFIED		= "Last-Modified";
	private static final String		HTTP_HEADER_EXPIRES				= "Expires";
	private static final String		HTTP_HEADER_CACHE_CONTROL		= "Cache-Control";

	/*
	 * Http date format
	 */
	private static final SimpleDateFormat	httpDateFormat	= new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

	static {
		httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Synchronized because SimpleDateFormat is not thread-safe and this single instance is shared
	 * by every request thread.
	 */
	public synchronized static String getHttpDate(Date date) {
		return httpDateFormat.format(date);
	}

	public synchronized static Date getDateFromHttpDate(String date) throws ParseException {
		return httpDateFormat.parse(date);
	}

	/**
	 * Returns the modification time of the requested file so conditional requests can be answered.
	 */
	@Override
	public long getLastModified(HttpServletRequest req) {
		// Falls back to the superclass value when the path is outside the context root, cannot be
		// made canonical, or does not exist.
		File target = new File(getServletContext().getRealPath(req.getRequestURI()));
		try {
			if (!isInsideContext(getServletContext(), target)) {
				return super.getLastModified(req);
			}
		}
		catch (IOException e) {
			return super.getLastModified(req);
		}
		if (target.exists())
			return target.lastModified();
		else
			return super.getLastModified(req);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		ServletContext sc = getServletContext();

		String uri = req.getRequestURI();
		String staticPath = StringUtils.substringAfter(uri, "/static/");
		String filePath = sc.getRealPath(uri);
		File target = new File(filePath);
		// Both checks run before any disk access or download, so a path such as
		// "/static/../WEB-INF/x" is answered with 404.
		if (!isInsideContext(sc, target) || hasParentSegment(staticPath)) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		// MIME types in lower caps
		String tempFilePath = StringUtils.lowerCase(filePath);

		// Lowercasing lets an upper-case name such as "LOGO.PNG" still match the container's
		// extension mapping; an unknown type ends the request with status 500 and no body.
		String mimeType = sc.getMimeType(tempFilePath);
		if (mimeType == null) {
			log.error("3000006", "StaticResourceLoader can not get mimeType from filePath -- " + tempFilePath);
			sc.log("Could not get MIME type of " + filePath);
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		if (!target.exists()) {
			log.info("StaticResourceLoader download attachment by path: " + staticPath);
			DownloadAttachment actionContext = new DownloadAttachment(staticPath);
			try {
				ActionDispatcher.execute(actionContext);
				InputStream fileContent = (InputStream)actionContext.getResultValue("fileContent");
				// Parent directories are created first because FileOutputStream fails when they
				// are missing.
				FileUtils.forceMkdir(target.getParentFile());
				FileOutputStream fos = new FileOutputStream(target);
				try {
					int nextChar = -1;
					while( (nextChar = fileContent.read()) != -1) {
						fos.write(nextChar);
					}
				}
				finally {
					fos.close();
					fileContent.close();
				}
			}
			catch (ActionException e) {
				// The action failed before the output file was opened, so the target still does
				// not exist and the check below answers 404.
				log.error("3000006", "can load attachment by " + staticPath, e);				
			}
			catch (IOException e) {
				// A partly written file is removed, so it is never served as the resource.
				FileUtils.deleteQuietly(target);
				log.error("3000006",  "can write data to file " + filePath, e);
			}
		}
		if (target.exists()) {
			long ttlSeconds = getTimeToLive();
			resp.setHeader(HTTP_HEADER_LAST_MODIFIED, getHttpDate(new Date(target.lastModified())));
			// Expires is counted from the file's modification time, not from now; with the default
			// of 31536000 seconds it falls one year after the file was last written.
			resp.setHeader(HTTP_HEADER_EXPIRES, getHttpDate(new Date(target.lastModified() + ttlSeconds * 1000L)));
			resp.setHeader(HTTP_HEADER_CACHE_CONTROL, "max-age=" + ttlSeconds);

			resp.setContentType(mimeType);
			resp.setContentLength((int) target.length());

			FileInputStream in = new FileInputStream(target);
			OutputStream out = resp.getOutputStream();

			// Copy the contents of the file to the output stream
			byte[] buf = new byte[1024];
			int count = 0;
			while ((count = in.read(buf)) >= 0) {
				out.write(buf, 0, count);
			}
			in.close();
			out.close();
		} else {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}

	}

	/**
	 * Compares canonical paths, so "." and ".." are resolved before the test. The
	 * separator-terminated prefix keeps a sibling such as "/app2" from matching a root of "/app".
	 * A null real path for "/" yields false.
	 */
	private static boolean isInsideContext(ServletContext sc, File target) throws IOException {
		String root = sc.getRealPath("/");
		if (root == null) {
			return false;
		}
		String base = new File(root).getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	private static boolean hasParentSegment(String path) {
		// Splitting on both slash and backslash also catches "a\..\b"; a null path gives null
		// parts and therefore false.
		String[] parts = StringUtils.split(path, "/\\");
		if (parts == null) {
			return false;
		}
		for (String part : parts) {
			if ("..".equals(part)) {
				return true;
			}
		}
		return false;
	}

	private long getTimeToLive() {
		// The cacheTime value is in seconds; when it is missing or blank the default is 31536000,
		// and a non-numeric value throws NumberFormatException.
		return Long.parseLong(StringUtils.defaultIfBlank(getInitParameter(PARAM_CACHE_TIME), "31536000"));
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
}
