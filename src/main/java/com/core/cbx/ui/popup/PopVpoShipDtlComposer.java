/*
 * Prepares the ship-detail popup once the base composition is done. It dispatches a
 * SelectItemWithHcl action for the datasource entity, its merchandiseHierarchy field and the
 * popVpoShipDtlGrid grid. When the datasource yields a vendor id, it also puts a vendorId
 * criterion into arg under the gridCriteria key.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * 包 名 称：com.core.cbx.ui.popup
 * 功能描述：PO DDL 弹出窗口事件
 */
public class PopVpoShipDtlComposer extends BasePopupComposer {
    private static final long serialVersionUID = 1L;
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // The datasource is cast to DynamicEntity without a type check, so this popup needs an
        // entity datasource.
        SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl((DynamicEntity) getDatasource(), "merchandiseHierarchy", "popVpoShipDtlGrid", comp);
        ActionDispatcher.execute(selectItemWithHcl);
        String vendorId = BusinessUtil.getSaftIDValue(this.getDatasource().get("vendorId"));
        // An empty id from getSaftIDValue means no vendor filter, and arg gets no gridCriteria
        // entry from this method.
        if (!"".equals(vendorId)) {
            Map<String, Expression> otherCriteriaMap = new HashMap<String, Expression>();
            Expression otherCriteria = new Expression("vendorId",
            		Expression.toStaticOperandStr(vendorId), 11, 2);
            otherCriteriaMap.put("vendorId", otherCriteria);
            arg.put("gridCriteria", otherCriteriaMap);
        }

    }

}
