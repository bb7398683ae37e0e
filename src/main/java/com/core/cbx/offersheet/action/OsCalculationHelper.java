/*
 * Deprecated static helpers for offer sheet entities. One runs two charge adjustment passes on a
 * document. The other computes carton volumes for each item.
 */
package com.core.cbx.offersheet.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.cpo.action.CpoCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.OsChargeUpdateAction;
import com.core.cbx.ui.zk.action.OsChargeUpdateOnDocAction;

import java.util.Collection;

@Deprecated
public final class OsCalculationHelper {
	private OsCalculationHelper() {
	}
	
	/**
	 * Runs the charge adjustment first and then the document-level adjustment, each on a new
	 * action instance.
	 */
	public static void updateCalculatedFields(DynamicEntity entity){
		OsChargeUpdateAction chargeUpdate = new OsChargeUpdateAction();
		chargeUpdate.calculateChargeAdjustment(entity);
		
		OsChargeUpdateOnDocAction chargeUpdateOnDoc = new OsChargeUpdateOnDocAction();
		chargeUpdateOnDoc.calculateChargeAdjustment(entity);
	}
	
	/**
	 * Passes each item's inner and outer carton dimension fields to the CPO helper, together with
	 * innerCbm and outerCbm as the target field names.
	 */
	public static void calculate(DynamicEntity entity){
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(entity, "osItem");
		for (DynamicEntity osItem : osItemList){
			//inner carton
			CpoCalculationHelper.calculatedCBM(osItem, "innerLength","innerWidth","innerHeight","innerCbm");
			//outer carton
			CpoCalculationHelper.calculatedCBM(osItem, "outerLength","outerWidth","outerHeight","outerCbm");
			
		}
	}
	
}
