/*
 * Lists the Specs that belong to the Item the current form points at, for a popup lookup. The
 * form's composer comes from the current main window's main panel; its datasource's itemId
 * supplies the id for an equality match on the Spec query.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.PopupLookupWin;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * list item's spec
 */
public class ListItemSpecAction implements UIAction {
	/**
	 * Lists the Specs whose itemId matches the Item referenced by the current form's datasource.
	 * It returns null when no itemId is set; data errors go to the UI exception handler.
	 */
	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin popupLookup = (PopupLookupWin) actContext.get("$target");
		// The popup's parent must be a MainWin, or this cast throws ClassCastException before
		// anything else runs.
		MainWin mainWin = (MainWin)popupLookup.getParent();
		// The datasource is read through the "$c" attribute of the main panel, not through the
		// popup.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin
				.getCurrent().getMainPanel().getAttribute("$c");
		List<String> fields = (List<String>) actContext.get("fields");
		String searchFor = (String) actContext.get("searchFor");
		
		// Both the datasource and its itemId must be set; a form with an empty item reference gets
		// null, not an empty list.
		if (composerParent.getDatasource() != null && composerParent.getDatasource().get("itemId") != null ) {
			// itemId holds an Item entity rather than a string, and its id is what the Spec query
			// matches on.
			String itemId = ((DynamicEntity)composerParent.getDatasource().get("itemId")).getId();

			try {
				EntityDefinition naviModuleDef = EntityDefModel
						.getLatestEntityDefinition("Spec");

				Criterion criterion = new Criterion(
						naviModuleDef.getEntityName(),
						naviModuleDef.getEntityVersion());
				criterion.addRestriction(Restriction.eq("itemId", itemId));
				
				Restriction[] restrictions = null;
				if( CollectionUtils.isNotEmpty(fields) && StringUtils.isNotBlank(searchFor) ){
					restrictions = new Restriction[fields.size()];
				}
				// The item match is the only restriction applied, so fields and searchFor leave
				// the result unchanged.
				List<DynamicEntity> itemSpec = DynamicEntityModel.findEntities(criterion,false);
				
				return itemSpec;
			} catch (DataException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
		
		else{
			return null;			
		}

	}
}
