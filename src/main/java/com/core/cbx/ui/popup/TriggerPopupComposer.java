/*
 * Base for popups opened from a grid row: the row passed as "$target" supplies the record, and a
 * record with no entity name is replaced by one from createNewItem as the datasource.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import org.apache.commons.lang.StringUtils;

/**
 * Class(窗口)：由表格行触发的弹出窗口基类。
 * 
 */
abstract class TriggerPopupComposer extends BasePopupComposer {
    /** UID */
    private static final long serialVersionUID = 1860429815729589154L;

    @Override
    protected void beforeDataBinding() {
        // The base step runs first, and the assignment below then decides the datasource.
        super.beforeDataBinding();
        BaseRow com = (BaseRow) arg.get("$target");
        DynamicEntity rowRecord = (DynamicEntity) com.getData();
        if (StringUtils.isEmpty(rowRecord.getEntityName())) {
            // An empty entity name marks the row as unsaved, so the subclass builds the item
            // instead.
            DynamicEntity newRecord = createNewItem();
            this.datasource = newRecord;
        } else {
            this.datasource = rowRecord;
        }
    }

    /**
     * 功能描述：创建新的行数据
     * 
     * @return 新的行数据
     */
    abstract DynamicEntity createNewItem();
}
