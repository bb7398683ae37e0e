/*
 * Recomputes the charge amount of each line in a charge collection on the form's datasource, then
 * reloads the binder so the form shows the new values. Subclasses supply the field names through
 * getEntityFieldNameMap and the base amount for percentage charges through getTotalAmt. A line
 * whose calculate type code is AMOUNT copies its charge value. A PERCENTAGE line takes that
 * percent of the total. Lines with any other code keep their amount.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

@Deprecated
abstract class AbstractOrderChargeUpdateAction implements UIAction {

	private final CNTLogger log = LogFactory.getLogger(AbstractOrderChargeUpdateAction.class);

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(Map<String, Object> actionContext) {
		GenericComposer formComposer = (GenericComposer) actionContext.get("$composer");

		DynamicEntity dataSource = (DynamicEntity) formComposer.getDatasource();
		calculateChargeAdjustment(dataSource);
		// loadAll refreshes the bound components from the entity, which puts the recalculated
		// amounts on screen.
		formComposer.getBinder().loadAll();
		return null;
	}
	
	/**
	 * Checks whether any of the required entity field names is missing.
	 */
	private boolean isAnyEntityFieldNameNull(Map<String, String> entityFieldsMap){

		// All four keys must map to non-empty field names, and a single missing one skips the
		// whole calculation.
		if(StringUtils.isEmpty(entityFieldsMap.get("collectionFieldID"))){
			return true;
		}
		if(StringUtils.isEmpty(entityFieldsMap.get("calculateType"))){
			return true;
		}	
		if(StringUtils.isEmpty(entityFieldsMap.get("chargeAmt"))){
			return true;
		}
		if(StringUtils.isEmpty(entityFieldsMap.get("chargeValue"))){
			return true;
		}
		return false;
	}

	
	public void calculateChargeAdjustment(DynamicEntity dataSource) {
		Map<String, String> map = getEntityFieldNameMap();
		// A null map or any empty field name makes the method do nothing.
		if(map != null && !isAnyEntityFieldNameNull(map)){
			Collection<DynamicEntity> chargePerItemList = BusinessUtil.getList(dataSource, map.get("collectionFieldID"));
			for (DynamicEntity chargeItem : chargePerItemList) {
				Object calculateTypeCodelist = chargeItem.get(map.get("calculateType"));
				if (calculateTypeCodelist != null) {
					// The calculate type is a codelist entity, and its "code" value selects the
					// rule, compared ignoring case.
					Object code = ((DynamicEntity) calculateTypeCodelist).get("code");
			
					if (StringUtils.equalsIgnoreCase("AMOUNT", ObjectUtils.toString(code))) {

						log.debug("#1 begin to calculate by AMOUNT : " + chargeItem.getId());
						
						// Calculate it by charge value.
						chargeItem.put(map.get("chargeAmt"), chargeItem.get(map.get("chargeValue")));
						// continue skips the percentage branch for this line.
						continue;
					}

					if (StringUtils.equalsIgnoreCase("PERCENTAGE", ObjectUtils.toString(code))) {

						log.debug("#2 begin to calculate by PERCENTAGE : " + chargeItem.getId());
						
						Object totalAmt = getTotalAmt(dataSource, chargeItem);
						BigDecimal chargeValue = (BigDecimal) chargeItem.get(map.get("chargeValue"));
						if(totalAmt != null && chargeValue != null){
							// For example, charge value 12.5 and total 33.33 give 416.625 / 100 =
							// 4.16625, which rounds up away from zero to 4.17.
							BigDecimal chargeAmt = chargeValue.multiply((BigDecimal) totalAmt).divide(new BigDecimal(100),
								2,BigDecimal.ROUND_UP);
							chargeItem.put(map.get("chargeAmt"), chargeAmt);
						}else{
							// A missing total or charge value sets the amount to zero rather than
							// keeping the old one.
							chargeItem.put(map.get("chargeAmt"), BigDecimal.ZERO);
						}

						
					}
				} else {
					log.debug("CALCULATE_TYPE is null!");
				}
			}
		}
		

	}

	abstract Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem);

	abstract Map<String, String> getEntityFieldNameMap();
}
