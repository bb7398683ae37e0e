/*
 * Sets popupItemBriefGrid's view parameters to itemId=<id>, taking the id from the doc entity in
 * arg. A CatalogItem supplies it through its item field, and an RfqItem through its itemId field.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * 商品简略信息 composer.
 */
public class PopupItemBriefComposer extends BasePopupComposer {
	
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		DynamicEntity entity = (DynamicEntity) arg.get("doc");
		if (entity != null) {
			String name = entity.getEntityName();
			// Stays null for any other entity name, and the grid then gets itemId= with no value.
			String itemId = null;
			if (StringUtils.isEmpty(name)) {
				// An empty entity name returns early and leaves the grid's parameters untouched.
				return;
			} else {
				if (name.equals("CatalogItem")) {
					DynamicEntity itemEntity = entity.getEntity("item");
					if (itemEntity != null) {
						itemId = itemEntity.getId();
					}
					
				} else if (name.equals("RfqItem")) {
					DynamicEntity itemEntity = entity.getEntity("itemId");
					if (itemEntity != null) {
						itemId = itemEntity.getId();
					}
				}
			}

			ViewGrid viewGrid = (ViewGrid)comp.getFellowIfAny("popupItemBriefGrid");
			if (viewGrid != null) {
				if (StringUtils.isNotEmpty(itemId)) {
					viewGrid.setViewParams("itemId=" + itemId);
				} else {
					viewGrid.setViewParams("itemId=");
				}
			}
		}
	}
}
