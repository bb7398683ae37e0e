/*
 * Prepares the ship-item popup grid. For a DynamicEntity datasource it finds the module code from
 * the entity name. It then reads that module's SSL for the PRODUCT_HIERARCHY HCL, and dispatches
 * SelectItemWithHcl on popVpoShipDtlShipItemGrid only when the SSL is non-zero.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.util.HclUtil;

import org.zkoss.zk.ui.Component;

/**
 * DDL item popup search grid; filtered by merchandise hierarchy when the module's HCL SSL is not 0.
 */
public class PopVpoShipDtlShipItemComposer extends BasePopupComposer {
    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // A datasource that is not a DynamicEntity skips the whole step, since the entity name is
        // needed to find the module.
        if (datasource instanceof DynamicEntity) {
            String entityName = ((DynamicEntity) datasource).getEntityName();
            String moduleId = EntityDefManager.getModuleCodeByEntityName(entityName);
            // isNeedMatchHCL is true only for SSL 0, so the negation runs the selection for any
            // other value. For example, SSL 2 dispatches the action and SSL 0 skips it.
            if (!isNeedMatchHCL(moduleId, "PRODUCT_HIERARCHY")) {
                SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl((DynamicEntity) getDatasource(), "merchandiseHierarchy", "popVpoShipDtlShipItemGrid", comp);
                ActionDispatcher.execute(selectItemWithHcl);
            }
        }
    }

    @Override
    protected void beforeDataBinding() {
        super.beforeDataBinding();
    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }

	/**
	 * Returns true exactly when HclUtil reports SSL 0 for the given module and HCL name, and false
	 * for every other value.
	 */
	private boolean isNeedMatchHCL(String module, String hclName) {
		/* 获取SSL,若ssl为0则无需匹配hcl */
        int moduleSSL = HclUtil.getSslByModuleAndHclName(module, hclName);
        if (moduleSSL == 0) {
        	return true;
        } else {
        	return false;
        }
	}
}
