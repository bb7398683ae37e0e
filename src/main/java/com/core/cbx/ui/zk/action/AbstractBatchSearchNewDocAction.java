/*
 * Creates one new document from the rows ticked in a search window and copies data from those rows
 * into it. process rejects an empty selection, then runs a hierarchy check that flags rows whose
 * hierarchy path differs from the first row's; any flagged row stops the whole batch. Otherwise it
 * dispatches SearchNewDoc and passes the rows that pass an ACL check as sources of one inheritance
 * task into the new document. It then opens that document's form in the main window. The failed
 * list and the success flag are instance state filled during process and read afterwards by
 * getPromptMessage.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.HierarchyUniqueCheckAction;
import com.core.cbx.action.actionContext.AclChecking;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;
import com.core.cbx.util.HclUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * 根据搜索界面勾选的记录批量新建Doc的Action.
 * 
 * 
 */
public abstract class AbstractBatchSearchNewDocAction extends AbstractUIAction {
    /**
     * Action-map key under which process stores the message it has already shown. Any non-empty
     * value makes getPromptMessage return an empty message, so popupPromptWin shows no second
     * dialog.
     */
    private static final String NOT_NEED_POPUP_MESSAGE = "notNeedPopupMessage";

    /**
     * One form engine per action instance, used to load the new document's form definition and
     * build its ZUL markup.
     */
    public final ZKFormEngine formEngine = new ZKFormEngine();

    /** 用于记住是否连一条成功的都没有，全错. */
    private boolean notHasAtLeastOne = true;

    /** 记住没有通过种种检验而失败的List. */
    private final List<DynamicEntity> failedList = new ArrayList<DynamicEntity>();

    @Override
    public void process(Map<String, Object> actContext) {
        MainWin win = MainWin.getCurrent();

        try {
            String moduleId = (String) actContext.get("moduleId");

            SearchViewWin searchWin = (SearchViewWin) actContext.get("$target");
            SearchViewGrid searchGrid = searchWin.getSearchGrid();
            Set<?> list = searchGrid.getSelectedRecords();

            List<DynamicEntity> selectedList = new ArrayList<DynamicEntity>();

            if (CollectionUtils.isEmpty(list)) {
                popupMsg("lbl.message.common.batch.noSelectDoc", actContext);

                actContext.put(NOT_NEED_POPUP_MESSAGE, "lbl.message.common.batch.noSelectDoc");

                return;
            }

            // The selection set is copied into a list so the hierarchy check can reorder and mark
            // rows.
            CollectionUtils.addAll(selectedList, list.toArray(new DynamicEntity[list.size()]));

            // 复制之前进行HCL层级一致检查
            selectedList = hclUniqueCheck(selectedList);

            // Any hierarchy mismatch stops the whole batch. No new document is created, and the
            // rows marked deleted by the check are unmarked, so a later batch can take them.
            if (!this.failedList.isEmpty()) {
                for (DynamicEntity failed : this.failedList) {
                    failed.setUnDeleted();
                }
                popupMsg("lbl.msg.warning.rfq.hierarchyNotUnique", actContext);

                actContext.put(NOT_NEED_POPUP_MESSAGE, "lbl.msg.warning.rfq.hierarchyNotUnique");

                return;
            }

            // 此处开始批处理新单
            SearchNewDoc actionContext = buildContext(actContext);

            ActionDispatcher.execute(actionContext);

            // A null docEntity result skips inheritance, prompts and form opening; only the west
            // panel collapse below still happens.
            DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");

            if (newDoc != null) {
                // 做Inheritance
                inheritanceToDestination(selectedList, newDoc);

                // The flag is still true after inheritance when no selected row passed its ACL
                // check. In that case no form is opened for the new document.
                if (this.notHasAtLeastOne) {
                    popupMsg("lbl.message.common.batchNewDoc.failProcess", actContext);

                    actContext.put(NOT_NEED_POPUP_MESSAGE, "lbl.message.common.batchNewDoc.failProcess");

                    return;
                }

                // Navigation is refreshed and the subclass hook runs before the form is loaded, so
                // any change the hook makes to newDoc is seen by loadFormConf.
                CbxUiUtils.updateNavi(moduleId);
                afterInheritance(newDoc, actContext);

                // 弹出新的画面
                Map<String, Object> arg = new HashMap<String, Object>();
                // An entity without a version opens form version 1; for example, version 3 gives
                // the string 3.
                String formVersion = newDoc.getEntityVersion() == null ? "1" : String
                        .valueOf(newDoc.getEntityVersion());

                FormDef formDef = formEngine.loadFormConf(moduleId, formVersion, newDoc);

                arg.put("doc", newDoc);
                arg.put("module", moduleId);
                arg.put("formConf", formDef);

                // The transformed form markup is built into ZUL components, with doc, module and
                // formConf as arguments, and shown in the main window.
                win.renderForm(Executions.createComponentsDirectly(formEngine.transform(moduleId, formVersion,
                        formDef), "zul", null, arg));
            }

            // This also runs when no document came back, but not after any of the early returns
            // above.
            win.toggleWestCollapse(true);
        } catch (ActionException e) {
            throw UIExceptionHandler.getInstance().handle(e);
        }
    }

    /**
     * We regard it as failed if the entity violates its ACL.
     * 
     * @param selectedList
     */
    public void inheritanceToDestination(List<DynamicEntity> selectedList, DynamicEntity destEnt)
            throws ActionException {
        DataInheritance inheritanceCtx = new DataInheritance();
        // The task has a null source entity and the new document as its destination. Its sources
        // are set as a list further down.
        InheritanceTask task = new InheritanceTask(getInheritanceId(), null, destEnt, true);
        List<DynamicEntity> srcEntityList = new ArrayList<DynamicEntity>();

        for (DynamicEntity entity : selectedList) {
            // Rows that hclUniqueCheck marked as deleted are skipped.
            if (!entity.isDeletedEntity()) {
                Object doc = validateEntity(entity);

                // Only rows whose ACL check produced a docEntity result are used as inheritance
                // sources.
                if (doc != null && doc instanceof DynamicEntity) {
                    srcEntityList.add((DynamicEntity) doc);
                }
            }
        }

        // With no source rows, inheritance is not dispatched and the success flag keeps its
        // current value.
        if (srcEntityList.size() > 0) {
            setHasAtLeastOne();
            task.setSrcEntityList(srcEntityList);

            inheritanceCtx.addInheritanceTask(task);

            ActionDispatcher.execute(inheritanceCtx);
        }
    }

    /**
     * 根据ACL进行判断，不通过的都记录到failedList中.
     * 
     * @param eachRowEntity
     * @return
     */
    public Object validateEntity(DynamicEntity eachRowEntity) {
        AclChecking aclChecking = new AclChecking(eachRowEntity, getActionId());

        try {
            // An ActionException from the ACL check is not rethrown. The row is recorded as
            // failed, and the method still returns whatever docEntity result the context holds.
            ActionDispatcher.execute(aclChecking);

        } catch (ActionException e) {
            addFailedEntity(eachRowEntity);
        }

        return aclChecking.getResultValue("docEntity");
    }

    /**
     * 对Hcl层级进行检查.
     * 
     * @param selectedList
     */
    public List<DynamicEntity> hclUniqueCheck(List<DynamicEntity> selectedList) {
        /** 第几行记录的index. */
        int i = 0;

        /** 缓存item的父ID. */
        String firstItemLineage = null;

        /** 缓存当前item对应的底层hcl. */
        String tempHclPath = null;

        /** 记录当前item的父ID. */
        String itemLineage = null;

        /** 记录当前item对应的底层hcl. */
        String itemHclPath = null;

        /** 记录item对应的底层hcl的level. */
        int itemSsl = 0;

        List<DynamicEntity> list = new ArrayList<DynamicEntity>();
        // The result list starts as a copy of the input in the same order; flagged rows are later
        // moved to its end.
        CollectionUtils.addAll(list, selectedList.toArray(new DynamicEntity[selectedList.size()]));

        for (DynamicEntity entity : selectedList) {
            // The first row sets the reference. Its ssl, taken from its hclId, is reused for every
            // later row, and its path at that level becomes tempHclPath.
            if (i == 0) {
                this.logger.debug("Get fist item Lineage and set it as temp Lineage");

                firstItemLineage = entity.getString("lineage");
                String itemId = entity.getString("merchandiseHierarchy");
                String itemHclId = entity.getString("hclId");
                itemSsl = HclUtil.getSslById(itemHclId);

                tempHclPath = HierarchyUniqueCheckAction.getHclPathBySsl(firstItemLineage, itemId, itemSsl);
            } else {
                // 非循环的第一次时比较temp Lineage和currntItem Lineage
                this.logger.debug("Compare temp Lineage and each item Lineage");

                itemLineage = entity.getString("lineage");

                String itemId = entity.getString("merchandiseHierarchy");
                // Each later row's path is computed with the first row's ssl, so all rows are
                // compared at the same level.
                itemHclPath = HierarchyUniqueCheckAction.getHclPathBySsl(itemLineage, itemId, itemSsl);

                // A row with no path at that level is neither accepted nor flagged and stays where
                // it is in the list. The counter is still advanced before continuing.
                if (StringUtils.isBlank(itemHclPath)) {
                    i++;

                    continue;
                } else if (StringUtils.equals(itemHclPath, tempHclPath)) {
                    // 比较通过
                    tempHclPath = itemHclPath;
                } else {
                    // Example: with rows A, B and C where only B's path differs, failedList
                    // becomes [B] and the returned list is A, C, B, with B marked deleted.
                    addFailedEntity(entity);
                    list.remove(entity);
                    entity.setDeletedEntity();// 标注删除标记
                    list.add(entity);
                }
            }

            i++;
        }

        // The returned list always holds the same rows as the input; only their order and delete
        // marks can change.
        return list;
    }

    /**
     * 弹出处理结果的提示.
     * 
     * @param actContext
     */
    protected void popupPromptWin(final Map<String, Object> actContext) {
        String msg = CbxUiUtils.getLabel(getPromptMessage(actContext));

        if (StringUtils.isBlank(msg)) {
            // 提示信息是空的话，不要提示窗
            return;
        }

        // 其它情况下，要提示给用户
        String title = CbxUiUtils.getLabel(getPromptTitle(actContext));

        // The listener is empty, so closing the dialog triggers no reload or other follow-up.
        MessageUtil.info(msg, title, new EventListener<Event>() {

            @Override
            public void onEvent(Event event) throws Exception {

            }
        });
    }

    /**
     * 默认的提示信息是处理失败的单号.
     * 
     * @param actContext
     * @return
     */
    protected String getPromptMessage(Map<String, Object> actContext) {
        String notNeedPopupMessage = (String) actContext.get(NOT_NEED_POPUP_MESSAGE);

        // process sets this when it has already shown a warning, and the empty string makes
        // popupPromptWin skip its dialog.
        if (StringUtils.isNotEmpty(notNeedPopupMessage)) {
            return "";
        }

        List<DynamicEntity> failedList = getFailedList();

        if (CollectionUtils.isEmpty(failedList)) {
            return CbxUiUtils.getLabel(getSuccessBatchMessage());
        }

        StringBuilder sb = new StringBuilder();

        for (DynamicEntity e : failedList) {
            sb.append("\n").append((String) e.get("refNo"));
        }

        // Example: failures with refNo X and Y give the fail label, an empty line, then X and Y on
        // their own lines. substring(1) drops the newline in front of the first entry.
        return CbxUiUtils.getLabel(getFailBatchMessage()) + "\n\n" + sb.substring(1);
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

    protected String getFailBatchMessage() {
        return "lbl.message.common.batch.failProcess";
    }

    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batch.successProcess";
    }

    /**
     * Hook that runs after inheritance and before the new form is loaded; it is empty by default.
     * Any ActionException it throws is handled by process like the other action failures.
     */
    protected void afterInheritance(DynamicEntity destEntity, Map<String, Object> actContext) throws ActionException {
    }

    protected SearchNewDoc buildContext(Map<String, Object> actContext) {
        String entityName = (String) actContext.get("entityName");

        // Reads entityName from the action map. Subclasses can override either overload to build a
        // different SearchNewDoc.
        return buildContext(entityName);
    }

    protected SearchNewDoc buildContext(String entityName) {
        return new SearchNewDoc(entityName);
    }

    public List<DynamicEntity> getFailedList() {
        // protect the original list
        return new ArrayList<DynamicEntity>(this.failedList);
    }

    /**
     * Both the hierarchy check and the ACL check add rows here, and getPromptMessage lists their
     * refNo values.
     */
    public void addFailedEntity(DynamicEntity entity) {
        this.failedList.add(entity);
    }

    public abstract String getInheritanceId();

    public abstract String getActionId();

    /**
     * The flag is negative: true means no row has passed yet.
     */
    protected final void setNotHasAtLeastOne() {
        this.notHasAtLeastOne = true;
    }

    protected final void setHasAtLeastOne() {
        this.notHasAtLeastOne = false;
    }
}
