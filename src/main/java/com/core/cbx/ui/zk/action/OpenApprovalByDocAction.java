/*
 * Shows the approval flows of the document passed to the current composer as its doc argument. The
 * flows are loaded by the document's ID and entity name, then the popupApproval window opens with
 * the list, or a warning appears when none exist. Without a composer in the context the method
 * does nothing.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadAprvProfile;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/** 
 * "审批情况" 按钮处理，  加载相关审批流和点击明细审批流程
 * 
 */
public class OpenApprovalByDocAction implements UIAction {

	@Override
	@SuppressWarnings("unchecked")
	public Object execute(Map<String, Object> actContext) {
		// 取得actContext中的审批参数
		DynamicEntity aprovDoc = null;
		try {
			if(actContext.get("$composer")!=null){
				aprovDoc = (DynamicEntity) ((GenericComposer) actContext.get("$composer")).getArg("doc");			
				// 以单据ID、单据Entity名称为参数,加载审批流和审批流程
				String docId = aprovDoc.getId();
				String docEntityName = aprovDoc.getEntityName();
				LoadAprvProfile actionContext = new LoadAprvProfile(docId, docEntityName);
				
				ActionDispatcher.execute(actionContext);
				
				// 审批流和审批流程实体集合（可能是多个）
				List<DynamicEntity> aprvEntList = (List<DynamicEntity>) actionContext.getResultValue("resultSet");
				if (CollectionUtils.isNotEmpty(aprvEntList)) {
					Map<String, Object> context = new HashMap<String, Object>();
					context.put("winId", "popupApproval");
					context.put("aprvEntList", aprvEntList);
					// The popup gets a fresh context that holds only winId and aprvEntList, not
					// the caller's map.
					new OpenPopupWinAction().execute(context);  
				} else {
					String warningMsg = CbxUiUtils.getLabel("lbl.msg.warning.aprv.noneApprovalProfile");
					MessageUtil.warning(warningMsg);
				}
			}
		} catch (ActionException e) {
			// The handler's result is not thrown, so an ActionException ends processing here and
			// the method returns null.
			UIExceptionHandler.getInstance().handle(e);
		}
		return null;
	}
}
