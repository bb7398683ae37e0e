/*
 * For each offer sheet item, passes that item's vqId entity together with the offer sheet to
 * VqGenOffersheetAction.setInnerAndOutterCarton. The calls run in item order against the same
 * offer sheet entity. The transform returns null, and the user and rule setters ignore their
 * arguments.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.ui.zk.action.VqGenOffersheetAction;

import java.util.Collection;

/**
 * Set inner and outer carton values on the offer sheet from each offer sheet item's VQ.
 *
 */
public class InnerAndOuterCartonToOsItemsProcessor extends AbstractDMRProcessor {


    @Override
    public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception {
       return null;
    }

    @Override
    public void processUpdate( DynamicEntity osEntity) throws Exception {

        // The items come through BusinessUtil.getList and are iterated directly, with no null or
        // empty check before the loop.
        Collection<DynamicEntity> osItemEntities = BusinessUtil.getList(osEntity, "osItem");

        for (DynamicEntity osItem : osItemEntities) {

            // The VQ is read from each item's vqId field and is passed on as is, even when it is
            // null.
            DynamicEntity vqEntity = (DynamicEntity) osItem.get("vqId");
            VqGenOffersheetAction.setInnerAndOutterCarton(vqEntity, osEntity);
        }


    }

    @Override
    public void setUser(CntUser userInfo) {

    }

    @Override
    public void setRuleContent(Object ruler) {

    }
}
