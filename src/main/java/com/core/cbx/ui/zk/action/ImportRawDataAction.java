/*
 * Imports an uploaded spreadsheet. The first uploaded media is copied to a temporary file, and an
 * ImportRawData action of type EXCEL runs on it, scoped to moduleId when the context has one. The
 * action's log message is returned, and the temporary file is deleted afterwards.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ImportRawData;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.util.media.Media;

public class ImportRawDataAction implements UIAction {
    private final CNTLogger logger = LogFactory.getLogger(this.getClass());

    @Override
    public Object execute(Map<String, Object> actionContext) {
        Media[] medias = (Media[]) actionContext.get("UPLOAD_MEDIAS");
        // With an empty upload array nothing is imported and an empty string is returned; only
        // medias[0] is used otherwise.
        if (medias.length == 0) {
            logger.debug("No media file selected for import.");
            return "";
        } else {
            File tempFile = createImportTempFile(medias[0]);
            return callImportRawDataAction(tempFile, medias[0].getName(), actionContext);
        }
    }

    private String callImportRawDataAction(File tempFile, String fileName, Map<String, Object> actionContext) {
        Object moduleId = actionContext.get("moduleId");
        ImportRawData ctx = null;
        if (moduleId != null) {
            // moduleId is passed as its toString value and selects the module-scoped constructor.
            ctx = new ImportRawData(tempFile, "EXCEL", moduleId.toString(), fileName);
        } else {
            ctx = new ImportRawData(tempFile, "EXCEL", fileName);
        }

        try {
            ActionDispatcher.execute(ctx);
            return ctx.getLogMessage();
        } catch (ActionException e) {
            if (ctx.hasError()) {
                return ctx.getLogMessage();
            } else {
                throw UIExceptionHandler.getInstance().handle(e);
            }
        } finally {
            // Runs after the return value is computed, so the temporary file is removed on
            // success, error return and rethrow alike.
            FileUtils.deleteQuietly(tempFile);
        }
    }

    private File createImportTempFile(Media media) {
        File tempFile = null;
        FileOutputStream os = null;
        InputStream is = null;
        try {
            // The suffix excludes the dot, so "data.xlsx" gives suffix "xlsx" and a name such as
            // imp-12345xlsx.
            tempFile = File.createTempFile("imp-", this.getFileSuffix(media.getName()));
            os = new FileOutputStream(tempFile);
            is = media.getStreamData();
            IOUtils.copy(is, os);
        } catch (FileNotFoundException e) {
            logger.error("ERROR",
                    "Cannot create import temp file", e);
            // Both copy failures are logged and rethrown as UI exceptions, so no temporary file is
            // returned in that case.
            throw UIExceptionHandler.getInstance().handle(e);
        } catch (IOException e) {
            logger.error("ERROR",
                    "Cannot create import temp file", e);
            throw UIExceptionHandler.getInstance().handle(e);
        } finally {
            // The streams are closed on every path, including when creation failed.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }

        return tempFile;
    }

    private String getFileSuffix(String originalFilename) {
        // Takes the text after the last dot: "a.b.xls" gives "xls", and a name with no dot gives
        // lastIndexOf -1, start 0 and the whole name.
        return StringUtils
                .substring(originalFilename, StringUtils.lastIndexOf(originalFilename, ".") + 1);
    }
}
