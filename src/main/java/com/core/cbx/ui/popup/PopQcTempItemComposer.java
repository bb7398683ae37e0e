/*
 * After the base compose, builds a parentId criterion from the datasource's checkList value and
 * puts it into the popup arguments under gridCriteria.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopQcTempItemComposer extends BasePopupComposer{

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// getSaftIDValue turns the checkList value into an ID string, and an empty result is
		// treated as no checklist.
		String checklistId = BusinessUtil.getSaftIDValue(getDatasource().get("checkList"));
		// With an empty checklist ID, nothing is put into gridCriteria, so the arguments keep
		// whatever they held before.
		if(!"".equals(checklistId)){
			Map<String, Expression> otherCriteriaMap = new HashMap<String, Expression>();
			Expression otherCriteria = new Expression("parentId", Expression.toStaticOperandStr(checklistId), 11, 2);
			otherCriteriaMap.put("parentId", otherCriteria);
			arg.put("gridCriteria", otherCriteriaMap);
		}
	}

}
