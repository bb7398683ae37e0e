/*
 * Creates a new document of the form's entity type and loads it into the form. process builds a
 * context from the current datasource's entity name, dispatches it, reads the docEntity result,
 * lets subclasses fill defaults, and then swaps the datasource. Subclasses may replace the context
 * type T, the defaults hook or the modify check. After processing, the browser is told to confirm
 * before the user leaves.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.zkoss.zk.ui.util.Clients;

/**
 * 新建单据
 * 
 */
public class NewDocAction<T extends NewDoc> extends FormUIAction {

	@Override
	public void process(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		T actionContext = buildContext(actContext);
		try {
			// On ActionException the datasource stays unchanged and the exception returned by the
			// shared handler is thrown.
			ActionDispatcher.execute(actionContext);
			DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
			setDefaultValue(newDoc, actContext);
			composer.setDatasource(newDoc);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		
		// Rebinding is skipped whenever isFormReloadRequired reports true.
		if (!isFormReloadRequired()) {
			composer.dataBinding();
		}
	}

	/**---- 构造UIAction context ----**/
	protected T buildContext(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		String entityName = ((DynamicEntity) composer.getDatasource()).getEntityName();
		return buildContext(entityName);
	}
	
	@SuppressWarnings("unchecked")
	protected T buildContext(String entityName){
		// The unchecked cast only holds when T is SearchNewDoc or one of its supertypes, so a
		// subclass with another T must override this method.
		return (T) new SearchNewDoc(entityName);
	}
	
	/**
	 * 根据单据设定新单据的默认值
	 */
	protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
		// do nothing..
	}
	
	/**---- 当前表单是否存在未保存数据，需进行检查 ----**/
	protected boolean needCheckDocModify() {
		return true;
	}
	
	@Override
	protected void postprocess(Map<String, Object> actionContext) {
		// ZK's confirmClose makes the browser ask before the page is left, showing the localized
		// away-from-document warning.
		Clients.confirmClose(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"));
	}
	
}
