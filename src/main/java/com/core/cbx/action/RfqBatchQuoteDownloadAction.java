/*
 * Plugs RFQ quote downloads into the batch-download base class. For each document,
 * buildActionContext makes a QuoteDownload context from the document and all its rfqVendor
 * entries; after that target action runs, handleTargetActionResult stores its zip stream in the
 * base class's target-files map under the zip's own name. The batch zip name "download.zip" and
 * the working-path key are supplied to the base class through the two getters.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.QuoteDownload;
import com.core.cbx.action.actionContext.RfqBatchQuoteDownload;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RfqBatchQuoteDownloadAction extends AbstractBatchDowanloadAction<RfqBatchQuoteDownload, QuoteDownload> {
    public static final String ZIP_FILE_NAME = "download.zip";

    @Override
    protected QuoteDownload buildActionContext(DynamicEntity doc) {
        List<DynamicEntity> selectedRecords = new ArrayList<DynamicEntity>();
        Collection<DynamicEntity> rfqVendors = doc.getEntityCollection("rfqVendor");
        // Every vendor on the RFQ is passed, not a subset chosen by the user.
        selectedRecords.addAll(rfqVendors);

        return new QuoteDownload(doc, selectedRecords);
    }

    @Override
    protected void handleTargetActionResult(RfqBatchQuoteDownload batchActionCtx, QuoteDownload targetActionCtx)
            throws ActionException {
        String zipFileName = (String) targetActionCtx.getResultValue("fileName");
        ByteArrayInputStream is = (ByteArrayInputStream) targetActionCtx.getResultValue("result");
        // Keys are the per-quote zip names, so a later result with the same name replaces the
        // earlier stream.
        getTargetFilesMap().put(zipFileName, is);
    }

    @Override
    protected String getZipFileName() {
        return ZIP_FILE_NAME;
    }

    @Override
    protected String getWorkingPathKey() {
        return "quote.export.workingpath";
    }
}
