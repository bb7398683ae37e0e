/*
 * Adds a new row to a form grid and appends the row's entity to the parent entity's child list, so
 * the grid and the parent hold the same items. It does nothing while the grid has no parent entity
 * or the parent has no id yet. In that case it shows an info message if the subclass gives a
 * message key. Subclasses supply that message key and the child list key. After the add, the grid
 * is saved back through its composer's binder when a composer is attached.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 新增明细.
 */
abstract class AbstractAddItemAction extends AbstractUIAction {
    private final CNTLogger log = LogFactory.getLogger(AbstractAddItemAction.class);

    @Override
    protected void process(Map<String, Object> actionContext) throws ActionException {
        CbxFormGrid grid = (CbxFormGrid) actionContext.get("$target");

        if (grid != null) {
            Object parentEntity = grid.getAttribute("parentEntity");

            // A parent whose id is null is treated like no parent, so rows can only be added once
            // the parent has an id.
            if (parentEntity == null || ((DynamicEntity) parentEntity).getId() == null) {
                if (StringUtils.isNotEmpty(getMessageKey())) {
                    MessageUtil.info(CbxUiUtils.getLabel(getMessageKey()));
                } else {
                    log.debug("The prompt message is empty.");
                }

                return;
            }

            if (StringUtils.isEmpty(getChildListKey())) {
                log.debug("The children list key should not be empty.");

                return;
            }

            // grid.addItem creates the row first, and that same entity object is then put into the
            // parent's child collection.
            DynamicEntity newItem = grid.addItem();
            Collection<DynamicEntity> itemList = BusinessUtil.getList((DynamicEntity) parentEntity, getChildListKey());

            itemList.add(newItem);

            BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("composer");

            // Without a composer attribute the grid is not saved through a binder, so the bound
            // data is not updated from the grid.
            if (composer != null) {
                composer.getBinder().saveComponent(grid);
            }
        } else {
            MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.canNotGetGrid"));
        }
    }

    /**
     * 返回需要展示的信息.
     * 
     * @return
     */
    abstract String getMessageKey();

    /**
     * 返回记住items的Key,需要在Entity中定义.
     * 
     * @return
     */
    abstract String getChildListKey();
}
