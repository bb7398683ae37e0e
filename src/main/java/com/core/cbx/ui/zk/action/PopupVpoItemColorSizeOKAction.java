/*
 * OK action whose doLogic hook copies only the vpoItemCs value from the popup's current datasource
 * onto the original one.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupVpoItemColorSizeOKAction extends PopupColorSizeOKAction {
    protected void doLogic(DynamicEntity orginalDataSource,DynamicEntity currDataSource) {
    	orginalDataSource.putValue("vpoItemCs", currDataSource.get("vpoItemCs"));
    	 
    }
}
