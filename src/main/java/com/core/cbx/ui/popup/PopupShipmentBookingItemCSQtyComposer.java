/*
 * Colour/size quantity popup for shipment booking items. The attribute map names the
 * shipmentBookingItem collections and the spec colour and size keys. doAfterCompose passes the
 * parent form's entity, the map and this item entity to selectItemAddShipDtlCs, then binds.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopupShipmentBookingItemCSQtyComposer extends
		PopupColorSizeComposer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setAttributeMap(Map<String, String> attributeMap) {
		initAttributeMap(attributeMap);
	}

	/**
	 * Static so that code outside this composer can build the same booking-item map; the instance
	 * hook only forwards here.
	 */
	public static void initAttributeMap(Map<String, String> attributeMap) {
		attributeMap.put("csCollectionId", "shipmentBookingItemCS");
		attributeMap.put("colorCollectionId", "shipmentBookingItemColors");
		attributeMap.put("sizeCollectionId", "shipmentBookingItemSizes");
		attributeMap.put("colorKey", "specColorId");
		attributeMap.put("sizeKey", "specSizeId");
		attributeMap.put("csColorKey", "specColorId");
		attributeMap.put("csSizeKey", "specSizeId");
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		DynamicEntity shipmentBookingItemEntity = (DynamicEntity) datasource;
		DynamicEntity typeEntity = (DynamicEntity) parentComposer
				.getDatasource();
		// The call must stay before dataBinding, so the binding sees the booking item as the
		// helper leaves it.
		OrderCalculationHelper.selectItemAddShipDtlCs(typeEntity,
				attributeMap, shipmentBookingItemEntity);
		dataBinding();
	}
}
