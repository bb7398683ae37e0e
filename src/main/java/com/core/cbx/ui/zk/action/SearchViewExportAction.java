/*
 * Exports the rows currently shown in a search window's grid and streams the resulting file to the
 * browser. execute takes the window from the "$target" entry and wraps the grid's view definition
 * and model rows in a SearchViewExport context. It runs that context through ActionDispatcher,
 * then reads the "fileName" and "result" values the export stored on it. Those go to ZK's
 * Filedownload, with a MIME type chosen by getMimeType.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SearchViewExport;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.view.entity.ViewDefinition;

import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.ListModelList;

/**
 * The Class SearchViewExportAction.
 */
public class SearchViewExportAction implements UIAction {

    /** The logger. */
    private final CNTLogger logger = LogFactory.getLogger(SearchViewExportAction.class);

    /**
     * Returns null on every path that does not throw; the file reaches the client as a side effect
     * of Filedownload, not through the return value.
     */
    @Override
    public Object execute(Map<String, Object> actContext) {

        // search window
        SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
        // search grid
        SearchViewGrid searchGrid = searchWin.getSearchGrid();
        // view
        ViewDefinition viewDef = searchWin.getSearchGrid().getView();

        // get all rows in grid
        @SuppressWarnings("unchecked")
        ListModelList<Object> listModel = (ListModelList<Object>) searchGrid.getModel();
        // A grid with no model has nothing to export, so the else branch raises UIException code
        // 000008 instead.
        if (listModel != null) {
            // export data
            SearchViewExport exportCtx = new SearchViewExport(viewDef, listModel.getInnerList());
            logger.debug("Exporting data to report.");
            try {
                ActionDispatcher.execute(exportCtx);
            } catch (ActionException e) {
                // A failed dispatch is turned into a thrown UI exception here, so no download is
                // attempted after a failed export.
                throw UIExceptionHandler.getInstance().handle(e);
            }
            // end export

            // start downloading to client
            String fileName = (String) exportCtx.getResultValue("fileName");

            logger.debug("Downloading exported data.");
            // The cast assumes the export stored an InputStream under "result".
            Filedownload.save((InputStream) exportCtx.getResultValue("result"), getMimeType(fileName), fileName);
            // end download

        } else {
            throw new UIException("000008");
        }
        return null;
    }

    /**
     * Gets the mime type.
     *
     * @param filename
     *            the filename
     * @return the mime type
     */
    private String getMimeType(String filename) {

        // The JDK file-name map is asked first, and any non-empty answer wins.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(filename);

        if (!StringUtils.isEmpty(contentType)) {
            return contentType;
        } else if (StringUtils.endsWithIgnoreCase(filename, ".xls") || StringUtils.endsWithIgnoreCase(filename, ".xlsx")) {
            // Reached only when the JDK map gave nothing; the suffix check ignores case, so
            // "Report.XLSX" also gets this type.
            return "application/vnd.ms-excel";
        }

        // Any other unrecognised name falls back to application/xml.
        return "application/xml";
    }

}
