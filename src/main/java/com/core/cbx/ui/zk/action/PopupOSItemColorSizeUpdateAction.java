/*
 * Recalculates colour and size MOQ totals for an OS item. Each size row's colorSizeMoq is summed
 * into its colour's colorMoq and into an item-wide assortQty, and variance is stored as moq minus
 * that total. Through execute, the parent's bindings are saved first, and then both the popup and
 * the parent are rebound after the calculation. The OS colour size OK action calls
 * updateButtionAction on its own.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Os item colorSize update action.
 *
 */
public class PopupOSItemColorSizeUpdateAction implements UIAction {
    
    public Object execute(Map<String, Object> actContext){
        GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
        GenericComposer parentComp= ((BasePopupComposer)popupComposer).getParentComposer();
        parentComp.getBinder().saveAll();
        DynamicEntity osItemEntity = (DynamicEntity) popupComposer.getDatasource();
        updateButtionAction(osItemEntity);
        popupComposer.dataBinding();
        parentComp.dataBinding();
        return null;
    }

    /**
     * Colour and size rows are matched on specColorId with StringUtils.equals, so two null ids
     * match. Example: moq 20, colour C with rows 6 and 4 and colour D with row 7 gives colorMoq 10
     * for C and 7 for D, assortQty 17 and variance 3.
     */
    protected void updateButtionAction(DynamicEntity osItemEntity) {
        Collection<DynamicEntity> osItemCSs = BusinessUtil.getList(osItemEntity, "osItemCs");
        Collection<DynamicEntity> osItemColors = BusinessUtil.getList(osItemEntity, "osItemColor");
        Long assortmentQty = 0L;
        for(DynamicEntity colorEntity : osItemColors){
            // The total is reset to zero on each call, so a repeated update recomputes the value
            // instead of adding to the old one.
            colorEntity.put("colorMoq", 0L);
            for(DynamicEntity osItemCS : osItemCSs ){
                if(osItemCS.get("colorSizeMoq")!=null && StringUtils.equals(osItemCS.getString("specColorId"), colorEntity.getString("specColorId"))){
                    assortmentQty += (Long)osItemCS.get("colorSizeMoq");
                    Long colorMoq = (Long)colorEntity.get("colorMoq")+(Long)osItemCS.get("colorSizeMoq");
                    colorEntity.putValue("colorMoq",colorMoq);
                }
            }
        }
        // A null moq is treated as zero, so the variance is the negative of the assortment total.
        if(osItemEntity.get("moq")!=null){
        	osItemEntity.putValue("variance", (Long)osItemEntity.get("moq")-assortmentQty);
        }else{
        	osItemEntity.putValue("variance", -assortmentQty);
        }
        osItemEntity.putValue("assortQty",assortmentQty);
    }
}
