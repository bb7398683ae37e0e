/*
 * Runs a back-end batch action over the rows ticked in a search window's grid, then refreshes that
 * grid. stopExecute ends the run with a prompt when nothing is selected. process copies the
 * selection into a list, has the subclass build the batch context with the view id used for ACL
 * checks, stores that context in the action map under actionLayerContext, and dispatches it.
 * getPromptMessage later reads the stored context to list failed reference numbers, and
 * popupPromptWin shows the message and reloads the search once the dialog is answered. The
 * needReloadSearchResult instance flag decides whether reloadSearchResult re-queries.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BatchActionContext;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.LoadViewDefinitionById;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.ListModelList;

/**
 * 搜索界面勾选数据进行批处理的父类ACTION，这里调的是后台的ACTION.
 * 
 * 
 * @param <T>
 */
public abstract class AbstractBatchAction<T extends BatchActionContext> extends AbstractUIAction {
    /** logger. */
    protected final CNTLogger logger = LogFactory.getLogger(this.getClass());

    /** 这个变量用于在批处理一些特殊的事情时，不需要刷新搜索结果页面. */
    private boolean needReloadSearchResult = true;

    /**
     * {@inheritDoc} <br>
     * 
     * 处理的是搜索界面中勾选的记录（selectedList）.
     * 
     */
    @Override
    public void process(Map<String, Object> actContext) {
        logger.debug("Start to batch process");

        // process expects $target to be a SearchViewWin and reads the selection from its search
        // grid.
        SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
        SearchViewGrid searchGrid = searchWin.getSearchGrid();
        String objectId = getViewIdForAclChecking(searchWin);
        Set<?> list = searchGrid.getSelectedRecords();

        List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();
        // The selected set is copied into a new ordered list, which becomes the batch context's
        // input.
        CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));

        // 创建后台对象的东西
        T batchActionContext = buildBatchActionContext(objectId, selectedList);

        try {
            logger.debug("Calling the batch action:" + batchActionContext.getClass().getSimpleName());
            // The context is stored before dispatching so that getPromptMessage and subclasses can
            // read its failed list and result values after the action has run.
            actContext.put("actionLayerContext", batchActionContext);
            ActionDispatcher.execute(batchActionContext);
        } catch (ActionException e) {
            // Action-layer failures are turned into the UI layer's exception and thrown, so
            // process declares no checked exception.
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * 获取用于ViewAcl验证的ViewId，一般是直接取viewDefinition的name字段，有BaseView时取BaseView的name.
     * 
     * @param searchWin
     *            前台的搜索windows
     * @return ViewId
     */
    private String getViewIdForAclChecking(SearchViewWin searchWin) {
        ViewDefinition viewDef = searchWin.getViewDefinition();

        logger.debug("viewDef.getName()=" + viewDef.getName());
        logger.debug("viewDef.getBaseViewId()=" + viewDef.getBaseViewId());

        // 如果有BaseView，需要去取出BaseView的viewDef
        if (StringUtils.isNotBlank(viewDef.getBaseViewId())) {
            // Example: a view whose baseViewId is set uses the base view's name as the ACL id. If
            // the base view comes back null, the view's own name is kept.
            ViewDefinition baseViewDef = getBaseViewDefinition(viewDef);

            if (baseViewDef != null) {
                logger.debug("baseViewDef.getName()=" + baseViewDef.getName());
                viewDef = baseViewDef;
            }
        }

        return viewDef.getName();
    }

    /**
     * 用baseViewId从Action后台去获取baseViewDef.
     * 
     * @param viewDef
     * @return
     */
    private ViewDefinition getBaseViewDefinition(ViewDefinition viewDef) {
        LoadViewDefinitionById loadViewDefinitionById = new LoadViewDefinitionById(viewDef.getBaseViewId());

        try {
            // Loads the base view definition through the back-end action and reads it from the
            // viewDefinition result key. The result may be null, and the caller allows for that.
            ActionDispatcher.execute(loadViewDefinitionById);

            ViewDefinition baseViewDef = (ViewDefinition) loadViewDefinitionById
                    .getResultValue("viewDefinition");

            return baseViewDef;
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * 弹出简单的提示信息.
     * 
     * @param msg
     * @param actContext
     */
    protected void popupMsg(String msg, Map<String, Object> actContext) {
        String title = CbxUiUtils.getLabel(getPromptTitle(actContext));
        MessageUtil.info(CbxUiUtils.getLabel(msg), title);
    }

    /**
     * 做完批处理后，弹出提示。然后如果点确定，则重新搜索一次，刷新画面.
     * 
     * @param actContext
     */
    protected void popupPromptWin(final Map<String, Object> actContext) {
        String msg = CbxUiUtils.getLabel(getPromptMessage(actContext));

        // A blank message means no dialog is shown, but the reload still runs right away.
        if (StringUtils.isBlank(msg)) {
            // 提示信息是空的话，就直接刷新画面，不要提示窗
            reloadSearchResult(actContext);

            return;
        }

        // 其它情况下，要提示给用户
        String title = CbxUiUtils.getLabel(getPromptTitle(actContext));

        MessageUtil.info(msg, title, new EventListener<Event>() {

            @Override
            public void onEvent(Event event) throws Exception {
                // The reload runs only when the info dialog fires this listener, that is, after
                // the user responds to it.
                reloadSearchResult(actContext);
            }
        });
    }

    /**
     * 搜索一次，然后刷新搜索画面.
     * 
     * @param actContext
     */
    protected void reloadSearchResult(Map<String, Object> actContext) {
        // getPromptMessage turns this off when no batch context was stored, and subclasses can
        // turn it off too. It stays off for this instance until setNeedReloadSearchResult is
        // called.
        if (!needReloadSearchResult) {
            logger.debug("Don't need to reload search result");
            return;
        }

        SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
        SearchViewGrid searchGrid = searchWin.getSearchGrid();
        ViewDefinition viewDef = searchWin.getViewDefinition();
        // Re-runs the search for the window's own view definition and replaces the grid model with
        // the list found under the result key.
        ListDataView actionContext = new ListDataView(viewDef);

        try {
            logger.debug("Search again from backend.");
            ActionDispatcher.execute(actionContext);

            List<DynamicEntity> result = (List<DynamicEntity>) actionContext.getResultValue("result");
            searchGrid.setModel(new ListModelList<Object>(result));

        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * 组装后台Action需要的参数.
     * 
     * @param objectId
     * @param selectedList
     * @return
     */
    protected abstract T buildBatchActionContext(String objectId, List<DynamicEntity> selectedList);

    /**
     * 默认的提示信息是处理失败的单号.
     * 
     * @param actContext
     * @return
     */
    protected String getPromptMessage(Map<String, Object> actContext) {
        // Reads the context that process stored under actionLayerContext before dispatching.
        T batchActionContext = (T) actContext.get("actionLayerContext");

        // 如果没有ACTION对象，证明没有做ACTION处理，就不需要重新查询结果
        if (batchActionContext == null) {
            // No stored context means nothing was dispatched. The later reload is switched off,
            // and the empty message suppresses the dialog.
            setNoNeedReloadSearchResult();

            return "";
        }

        List<DynamicEntity> failedList = batchActionContext.getFailedList();

        if (CollectionUtils.isEmpty(failedList)) {
            return CbxUiUtils.getLabel(getSuccessBatchMessage());
        }

        StringBuilder sb = new StringBuilder();

        for (DynamicEntity e : failedList) {
            sb.append("\n").append((String) e.get("refNo"));
        }

        // Example: failed rows with refNo A1 and B2 give the fail label, a blank line, then A1 and
        // B2 on separate lines. substring(1) drops the newline in front of the first entry.
        return CbxUiUtils.getLabel(getFailBatchMessage()) + "\n\n" + sb.substring(1);
    }

    protected String getFailBatchMessage() {
        return "lbl.message.common.batch.failProcess";
    }

    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batch.successProcess";
    }

    /**
     * 设置用于刷新搜索结果.
     */
    protected final void setNeedReloadSearchResult() {
        this.needReloadSearchResult = true;
    }

    /**
     * 设置不需要用于刷新搜索结果.
     */
    protected final void setNoNeedReloadSearchResult() {
        this.needReloadSearchResult = false;
    }

    /**
     * 没有选中任何list,就不需要向下传递了，直接提示，然后就返回.
     * 
     * @param actionContext
     * @return
     */
    @Override
    protected boolean stopExecute(Map<String, Object> actionContext) {
        Set<?> list = null;

        Object target = actionContext.get("$target");

        // The selection can come from a BaseGrid or from a SearchViewWin's grid. Any other target
        // leaves list null, which counts as empty and stops the action.
        if (target instanceof BaseGrid) {
            BaseGrid baseGrid = (BaseGrid) target;
            list = baseGrid.getSelectedRecords();
        } else if (target instanceof SearchViewWin) {
            SearchViewWin searchWin = (SearchViewWin) target;
            SearchViewGrid searchGrid = searchWin.getSearchGrid();
            list = searchGrid.getSelectedRecords();
        } else {
            logger.info("In AbstractBatchAction.java, the target cannot be analyzed when do stopExcute method. target: " + target);
        }

        if (CollectionUtils.isEmpty(list)) {
            popupMsg("lbl.message.common.batch.noSelectDoc", actionContext);
            // Returning true stops the action after telling the user that nothing was selected.
            return true;
        }

        return false;
    }
}
