/*
 * Like the address popup, it stores a parentId criterion built from the data source's custId in
 * arg under gridCriteria once base setup has run.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopupOsAddContactComposer extends BasePopupComposer
{
	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);
		String custId = BusinessUtil.getSaftIDValue(getDatasource().get("custId"));
		// An empty id skips the criteria, so arg gets no gridCriteria entry from this composer.
		if(!"".equals(custId))
		{
			Map<String, Expression> otherCriteriaMap = new HashMap<String, Expression>();
			Expression otherCriteria ;
			otherCriteria = new Expression("parentId",
					Expression.toStaticOperandStr(custId),
					11,
					2);
			otherCriteriaMap.put("parentId", otherCriteria);
			arg.put("gridCriteria", otherCriteriaMap);
		}

	}
}
