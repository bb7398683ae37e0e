/*
 * After the base compose, and only for a DynamicEntity datasource, finds the module code of the
 * entity's name. Unless that module's SSL for PRODUCT_HIERARCHY is 0, it runs a SelectItemWithHcl
 * action over the popShipmentBookingShipmentItemGrid grid through ActionDispatcher. The binding
 * steps only delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SelectItemWithHcl;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.util.HclUtil;

import org.zkoss.zk.ui.Component;

public class PopShipmentBookingShipmentItemComposer extends BasePopupComposer {


        private static final long serialVersionUID = 1L;


        @Override
        public void doAfterCompose(Component comp) throws Exception {
                super.doAfterCompose(comp);
                
                // A datasource of any other type, or null, skips the whole step and leaves the
                // popup exactly as the base compose left it.
                if (datasource instanceof DynamicEntity) {
                        String entityName = ((DynamicEntity)datasource).getEntityName();   
                        String moduleId = EntityDefManager.getModuleCodeByEntityName(entityName);
                        // Because of the negation, item selection runs for every SSL except 0. For
                        // example, an SSL of 2 runs it and an SSL of 0 skips it.
                        if (!isNeedMatchHCL(moduleId, "PRODUCT_HIERARCHY"))
                        {
                                // The action is given the merchandiseHierarchy field, the grid ID
                                // and the root component, and it runs at once inside
                                // doAfterCompose.
                                SelectItemWithHcl selectItemWithHcl = new SelectItemWithHcl((DynamicEntity) getDatasource(),
                                                "merchandiseHierarchy",
                                                "popShipmentBookingShipmentItemGrid",
                                                comp);
                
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
         * Returns true when the module's SSL for the given HCL is 0.
         */
        private boolean isNeedMatchHCL(String module,String hclName) {
                int moduleSSL = HclUtil.getSslByModuleAndHclName(module, hclName);
                return moduleSSL==0;
        }
        
}
