/*
 * Replaces the current form's brief with a newly created one. process dispatches BriefNewDoc for
 * the datasource's entity name, tags the new entity with a [New Item] label and isSet set to
 * false, and makes it the composer's datasource. It then empties the spec dropdown store. When no
 * form reload is required, it refreshes component visibility and data binding in place.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BriefNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class BriefNewDocAction extends NewDocAction<BriefNewDoc> {
	@Override
	public void process(Map<String, Object> actContext) {
		GenericComposer composer = (GenericComposer)actContext.get("$composer");
		BriefNewDoc actionContext = buildContext(((DynamicEntity)composer.getDatasource()).getEntityName());
		
		try {
			ActionDispatcher.execute(actionContext);
			DynamicEntity briefNewDoc = (DynamicEntity)actionContext.getResultValue("docEntity");
			briefNewDoc.putValue("newItemLabel", "[New Item]");
			briefNewDoc.putValue("isSet", false);
			composer.setDatasource(briefNewDoc);
			
			//refresh spe data when new doc 
			refrenComp(composer);
			
			// When a reload is required, visibility and binding are not redone here.
			if (!isFormReloadRequired()) {
				MainWin mainWin = MainWin.getCurrent();
				BriefComposer.setCompVisible(mainWin, briefNewDoc);
				composer.dataBinding();
			}
		} catch (ActionException e) {
			// The handled exception is rethrown, so unlike the batch actions a failure also stops
			// the caller.
			throw UIExceptionHandler.getInstance().handle(e);
		}
		
		
	}
	protected BriefNewDoc buildContext(String entityName) {
		return new BriefNewDoc(entityName);
	}
	
	/**
	 * Clears the composer's shared spec dropdown list in place so it holds no spec choices for the
	 * new brief; a missing store or list is ignored.
	 */
	protected void refrenComp(GenericComposer composer) {
		Map<String, List<Object>> ds = composer.getDropdownStores();
		if (ds != null && !ds.isEmpty()) {
			List<Object> specList = ds.get("spec");
			// clear the spec dropDown list
			if (CollectionUtils.isNotEmpty(specList)) {
				specList.clear();
			}

		}
	}
	
	
	
}
