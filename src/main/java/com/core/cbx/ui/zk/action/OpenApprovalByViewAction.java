/*
 * Opens the popupApproval window for the document a view row refers to. The document ID and entity
 * name come from the row's docId and docEntityName fields.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadAprvProfile;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/** 
 * "审批流程" 按钮处理，  加载相关审批流和点击明细审批流程
 *
 */
public class OpenApprovalByViewAction implements UIAction {

	/**
	 * 打开审批流程页面
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		// 取得actContext中的查询结果
		DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");
		// 以单据ID、单据Entity名称为参数
		String docId = rowData.getString("docId");
		String docEntName = rowData.getString("docEntityName");
		LoadAprvProfile actionContext = new LoadAprvProfile(docId, docEntName);
		
		try {
			ActionDispatcher.execute(actionContext);
		} catch (ActionException e) {
			// The handled exception is not thrown, so execution continues and reads resultSet from
			// the same context.
			UIExceptionHandler.getInstance().handle(e);
		}
		// 审批流和审批流程实体集合（可能是多个）
		List<DynamicEntity> aprvEntList = (List<DynamicEntity>) actionContext.getResultValue("resultSet");
		// When the result is empty or missing, nothing is shown and no warning is given.
		if (CollectionUtils.isNotEmpty(aprvEntList)) {
			Map<String, Object> context = new HashMap<String, Object>();
			context.put("winId", "popupApproval");
			context.put("aprvEntList", aprvEntList);
			new OpenPopupWinAction().execute(context);   
		}
		return null;
	}
}
