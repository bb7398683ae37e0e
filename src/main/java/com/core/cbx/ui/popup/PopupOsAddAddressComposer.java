/*
 * After base setup, builds a parentId criterion from the data source's custId and stores it in arg
 * under gridCriteria as a single-entry map.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopupOsAddAddressComposer extends BasePopupComposer
{

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);
		String custId = BusinessUtil.getSaftIDValue(getDatasource().get("custId"));
		// Only a non-empty id adds criteria; otherwise this composer leaves arg unchanged.
		if(!"".equals(custId))
		{
			PopupCustomWin plw  = (PopupCustomWin) getView();
			Map<String, Expression> otherCriteriaMap = new HashMap<String, Expression>();
			Expression otherCriteria ;
			// Pairs parentId with custId, turned into a static operand by
			// Expression.toStaticOperandStr; the two numeric arguments are passed as they stand.
			otherCriteria = new Expression("parentId",
					Expression.toStaticOperandStr(custId),
					11,
					2);
			otherCriteriaMap.put("parentId", otherCriteria);
			arg.put("gridCriteria", otherCriteriaMap);
		}

	}
}
