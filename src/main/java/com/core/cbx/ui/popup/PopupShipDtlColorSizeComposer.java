/*
 * Abstract colour/size popup for shipment details. After base composition, it passes the parent
 * form's entity, the attribute map and this popup's entity to selectItemAddShipDtlCs, and then
 * binds data.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public abstract class PopupShipDtlColorSizeComposer extends
		PopupColorSizeComposer {
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		DynamicEntity shipItemEntity = (DynamicEntity) datasource;
		DynamicEntity typeEntity = (DynamicEntity) parentComposer
				.getDatasource();
		OrderCalculationHelper.selectItemAddShipDtlCs(typeEntity,
				attributeMap, shipItemEntity);
		// Binding comes after the helper call, so it works on the entity as the helper leaves it.
		dataBinding();
	}
}
