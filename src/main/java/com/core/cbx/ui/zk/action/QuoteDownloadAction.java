/*
 * Exports quotation data for vendors of the rfqVendor grid on the main panel's form as an XML
 * download. The "mode" entry in the action context picks the rows: "all" takes every row of the
 * grid, and "select" takes only the selected ones. Each row's data entity is collected, together
 * with the composer's datasource, into a QuoteDownload context. That context is dispatched, and
 * the stream and file name it returns are sent to the browser. The method returns null on every
 * path.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.QuoteDownload;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Row;

public class QuoteDownloadAction implements UIAction {

	private final CNTLogger logger = LogFactory.getLogger(QuoteDownloadAction.class);

    @Override
    public Object execute(Map<String, Object> actionContext) {
        logger.info("QuoteDownload.execute() is called.");

        // The grid is found through the form composer that the main panel holds under "$c", not
        // through the composer passed in the context; that one is used later only for the form
        // data.
        BaseFormComposer composerParent = (BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$c");
        BaseGrid grid = (BaseGrid)composerParent.getView().getFellowIfAny("rfqVendor");

        Set<Row> records = null;

        // get mode
        String sMode = (String)actionContext.get("mode");
        // Mode is matched case-insensitively; a missing or unrecognised mode leaves records null,
        // so the method logs and returns.
        if(sMode != null){
        	if(sMode.equalsIgnoreCase("all")){
                if (grid.getRows() != null) {
                	records = new HashSet<Row>();
                    for (Component c : grid.getRows().getChildren()) {
                        BaseRow r = (BaseRow) c;
                        records.add(r);
                    }
                }
            } else if(sMode.equalsIgnoreCase("select")){
            	records = grid.getSelectedRecords();
            }
        }
        if(records == null){
        	logger.info("Fail to get grid.");
            return null;
        }

        // An empty set, for example "select" with no row ticked, shows a message asking for at
        // least one vendor instead of exporting.
        if (records.size() == 0) {
            MessageUtil.info(CbxUiUtils.getLabel("lbl.message.vq.atLeastOneVendor"));
            return null;
        }

        BaseFormComposer composer = (BaseFormComposer)actionContext.get("$composer");
        if (composer == null) {
            logger.info("Fail to get composer.");

            return null;
        }

        DynamicEntity formData = (DynamicEntity) composer.getDatasource();

        List<DynamicEntity> selectedRecords = new ArrayList<DynamicEntity>();
        for (Row rec : records) {
            selectedRecords.add((DynamicEntity)(((BaseRow) rec).getData()));
        }

        QuoteDownload exportContext = new QuoteDownload(formData, selectedRecords);

        try {
			ActionDispatcher.execute(exportContext);
		} catch (ActionException e) {
            // execute declares no checked exception, so the ActionException is turned by
            // UIExceptionHandler into the unchecked exception that is thrown to the UI.
            throw UIExceptionHandler.getInstance().handle(e);
		}

        String fileName = (String)exportContext.getResultValue("fileName");
        logger.info("Downloading exported data.");

        // The export's stream is saved with MIME type application/xml under the file name the
        // export produced.
        Filedownload.save((InputStream)exportContext.getResultValue("result"), "application/xml", fileName);

        return null;
    }

}
