/*
 * Creates a new document through the generic new-doc action and, for CostSheet entities only,
 * defaults its currency. The currency code is read from the system config key
 * "sys.costing.baseCurrency" for the current user's locale. A LoadCodeList action for the
 * "currency" code list, restricted to that code, is then dispatched. The first entry it returns is
 * put in the document's "currency" field.
 */
package com.core.cbx.cost.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCodeList;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {

	public static final String CONSTANT_BASE_CURRENCY = "USD";
	
	@SuppressWarnings("unchecked")
	@Override
	public void process(NewDoc actionContext) throws ActionException {
		super.process(actionContext);

		String entityName = actionContext.getEntityName();
		// The entity name is compared ignoring case, so "costsheet" also qualifies.
		if (StringUtils.equalsIgnoreCase(entityName, "CostSheet")){
			// set default currency to base currency
			DynamicEntity doc = (DynamicEntity)actionContext.getDoc();
			String baseCurrencyCode = SystemConfigManager.getInstance().getConfigValue("sys.costing.baseCurrency", AuthenticationUtil.getUser().getCurrentLocale());
			// A null, empty or whitespace-only config value falls back to "USD".
			baseCurrencyCode = StringUtils.defaultIfBlank(baseCurrencyCode,CONSTANT_BASE_CURRENCY);
			LoadCodeList loadCodeList = new LoadCodeList("currency",doc,doc,Restriction.eq("code", baseCurrencyCode));
			ActionDispatcher.execute(loadCodeList);
			
			List<DynamicEntity> codelists = (List<DynamicEntity>)loadCodeList.getResultValue("result");
			// When no code list entry matches, only a warning is logged and the currency stays
			// unset; the new document is still produced.
			if (CollectionUtils.isEmpty(codelists)){
				logger.warn("Costing Error" ,"Can't get base currency codelist when new a Costing.");
			}else{
				doc.put("currency", codelists.get(0));
			}
		}
		
	}

}
