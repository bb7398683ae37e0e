/*
 * Runs a batch action on the records picked in a popup's search grid, then refreshes the popup's
 * VQ list and builds the result message. process copies the selected records into a list and asks
 * the subclass for a context through the three-argument buildBatchActionContext. It stores that
 * context in the action map under "actionLayerContext", dispatches it, then calls
 * reloadSearchResult. reloadSearchResult rebuilds "popupVqGrid" on the popup's datasource from the
 * document's brief ids. getPromptMessage reads the stored context back to report success or to
 * list the failed documents.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.actionContext.PopupBatchActionContext;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractVQPopupBatchAction<T extends PopupBatchActionContext> extends AbstractBatchAction<T> {
    protected final CNTLogger logger = LogFactory.getLogger(getClass());

    /**
     * Subclasses build the batch context from the process id, the selected records and the popup's
     * datasource entity. process dispatches whatever this returns.
     */
    protected abstract T buildBatchActionContext(String processId, List<DynamicEntity> list, DynamicEntity dynamicEntity);

    @Override
    public void process(Map<String, Object> actContext) {
        logger.debug("Start to popup batch process");

        // Fixed process id handed to the subclass builder for every popup batch run.
        String processId = "basePopupView";
        BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
        DynamicEntity srcEntity = (DynamicEntity) popupComposer.getDatasource();
        BaseGrid searchGrid = (BaseGrid) actContext.get("$target");
        Set<?> list = searchGrid.getSelectedRecords();
        List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();
        // With nothing selected, a prompt is shown and no context is stored or dispatched. If
        // getPromptMessage later gets this same map, it finds no context and returns an empty
        // string.
        if (CollectionUtils.isEmpty(list)) {
            popupMsg("lbl.message.common.batch.noSelectDoc", actContext);
            return;
        } else {
            // Every selected record must be a DynamicEntity, because the set is copied through a
            // DynamicEntity array.
            CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));
        }

        T batchActionContext = buildBatchActionContext(processId, selectedList, srcEntity);
        try {
            logger.debug("Calling the batch action:" + batchActionContext.getClass().getSimpleName());
            // The context is stored before dispatch, so it stays in the map even when execute
            // throws.
            actContext.put("actionLayerContext", batchActionContext);
            ActionDispatcher.execute(batchActionContext);
            reloadSearchResult(actContext);
        } catch (ActionException e) {
            // A failed dispatch skips the reload and is rethrown as the UI exception that the
            // handler returns.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void reloadSearchResult(Map<String, Object> actContext) {
        BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
        DynamicEntity entity = (DynamicEntity) popupComposer.getDatasource();
        String moduleName = (String) entity.get("module");
        List<String> ids = new ArrayList<String>();
        Map<String, Object> map = new HashMap<String, Object>();
        if (moduleName.equals("rfq")) {
            map.put("rfqId", entity.getId());

            Collection<DynamicEntity> rfqItemList = (Collection<DynamicEntity>) popupComposer.getDatasource().get("rfqItem");
            for (DynamicEntity rfqItem : rfqItemList) {
                DynamicEntity briefEntity = (DynamicEntity) rfqItem.get("briefId");
                if(briefEntity != null){
                    ids.add(briefEntity.getId());
                }
                
            }
        } else if (moduleName.equals("brief")) {
        	ids.add(((DynamicEntity)popupComposer.getDatasource()).getId());
		}
        map.put("briefIds", ids);
        // The "listPopupVq" query result is written into the datasource's "popupVqGrid" entry.
        ListEntities listEntities = new ListEntities("listPopupVq", map);
        try {
            ActionDispatcher.execute(listEntities);
            List<DynamicEntity> result = (List<DynamicEntity>) listEntities.getResultValue("resultSet");
            popupComposer.getDatasource().put("popupVqGrid", result);
        } catch (ActionException e) {
            // A query failure is wrapped in a UIException with a fixed code, and dataBinding is
            // skipped.
            throw new UIException("000003", e);
        }
        // Rebinding after the datasource update makes the popup show the reloaded rows.
        popupComposer.dataBinding();
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actContext) {
        T batchActionContext = (T) actContext.get("actionLayerContext");
        if (batchActionContext == null) {
            setNoNeedReloadSearchResult();
            return "";
        }
        List<DynamicEntity> failedList = batchActionContext.getFailedList();
        // A null or empty failed list means every record succeeded, so only the success label is
        // returned.
        if (CollectionUtils.isEmpty(failedList)) {
            return CbxUiUtils.getLabel(getSuccessBatchMessage());
        }

        StringBuilder sb = new StringBuilder();
        // Each failed entity is listed by refNo, or by briefNo when refNo is null or empty.
        // Failures {refNo R1} and {refNo "", briefNo B7} build "\nR1\nB7". substring(1) drops the
        // leading newline, which gives fail label + "\n\n" + "R1\nB7".
        for (DynamicEntity e : failedList) {
            if (StringUtils.isEmpty((String) e.get("refNo"))) {
                sb.append("\n").append((String) e.get("briefNo"));
            } else {
                sb.append("\n").append((String) e.get("refNo"));
            }
        }
        return CbxUiUtils.getLabel(getFailBatchMessage()) + "\n\n" + sb.substring(1);
    }

    /**
     * Two-argument builder from AbstractBatchAction; process in this class calls the
     * three-argument form instead.
     */
    @Override
    protected T buildBatchActionContext(String processId,
                                        List<DynamicEntity> selectedList) {
        return null;
    }
}
