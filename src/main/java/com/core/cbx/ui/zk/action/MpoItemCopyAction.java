/*
 * Copies rows through CopyItemAction under mpoItemCopy, then passes the result's mpoItems
 * collection to BusinessUtil.setLotNo and refreshes the form afterwards.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

public class MpoItemCopyAction extends CopyItemAction{

	@Override
	protected String getInheritanceId() {
		return "mpoItemCopy";
	}
	
	@Override
	protected void postprocess(Map<String, Object> actionContext) {
		String fieldName = "mpoItems";
		BaseFormComposer composer = (BaseFormComposer) actionContext.get("$composer");
		// itemNo data for the mpoItems field is refreshed first, so that dataBinding redraws the
		// form with the updated values.
		composer.refreshDDS("itemNo", fieldName);
		composer.dataBinding();
	}

	/**---- 拷贝品目时，需关联处理LOT NO ----**/
	@Override
	protected void processExtraUpdate(DynamicEntity resultEntity) {
		BusinessUtil.setLotNo(resultEntity.getEntityCollection("mpoItems"), "item", "lotNo");
	}
}
