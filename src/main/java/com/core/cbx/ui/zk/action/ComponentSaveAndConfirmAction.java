/*
 * Saves and confirms a component document with a ComponentSaveAndConfirm context. process only
 * delegates to the inherited flow, so buildContext is the one place this class differs from its
 * parent.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ComponentSaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * 确认零件保存信息的Action
 */
public class ComponentSaveAndConfirmAction extends SaveAndConfirmAction<ComponentSaveAndConfirm> {

        @Override
        public void process(Map<String, Object> actContext) throws ActionException {
            super.process(actContext);
        }

        @Override
        protected ComponentSaveAndConfirm buildContext(DynamicEntity datasource) {
            return new ComponentSaveAndConfirm(datasource);
        }

}
