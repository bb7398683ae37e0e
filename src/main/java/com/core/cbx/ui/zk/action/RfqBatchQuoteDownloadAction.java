/*
 * Batch download action that builds an RfqBatchQuoteDownload context from the view id and the list
 * of selected entities.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.RfqBatchQuoteDownload;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class RfqBatchQuoteDownloadAction extends AbstractBatchDownloadUIAction<RfqBatchQuoteDownload>{
	
	@Override
	protected RfqBatchQuoteDownload buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new RfqBatchQuoteDownload(viewId, selectedList);
	}
}
