/*
 * Supplies the Brief choices for a popup lookup on the current form. It takes the form's composer
 * from the current main window's main panel and queries Briefs only while that composer has a
 * datasource; non-blank search text narrows the query by reference number.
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

import org.apache.commons.lang.StringUtils;

public class ListBriefAction implements UIAction {
	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupLookupWin popupLookup = (PopupLookupWin) actContext.get("$target");
		// The popup's parent must be a MainWin, or this cast throws ClassCastException before any
		// query runs.
		MainWin mainWin = (MainWin)popupLookup.getParent();
		// The composer comes from the "$c" attribute of the current window's main panel, not from
		// the popup itself.
		BaseFormComposer composerParent = (BaseFormComposer) MainWin
				.getCurrent().getMainPanel().getAttribute("$c");
		String searchFor = (String) actContext.get("searchFor");
		
		// With no datasource on the form, no query runs and the lookup gets null rather than an
		// empty list.
		if (composerParent.getDatasource()!= null ) {
			((DynamicEntity)composerParent.getDatasource()).getId();

			try {
				EntityDefinition naviModuleDef = EntityDefModel
						.getLatestEntityDefinition("Brief");

				Criterion criterion = new Criterion(
						naviModuleDef.getEntityName(),
						naviModuleDef.getEntityVersion());
		
				// Blank or null search text adds no restriction, so every Brief comes back;
				// otherwise refNo is matched with like.
				if(StringUtils.isNotBlank(searchFor) ){
					criterion.addRestriction(Restriction.like("refNo", searchFor));
				}
				
				List<DynamicEntity> briefs = DynamicEntityModel.findEntities(criterion,false);
				
				return briefs;
			} catch (DataException e) {
				// Data errors leave by the exception the UI handler returns.
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
		
		else{
			return null;			
		}

	}
}
