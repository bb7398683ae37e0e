/*
 * Creates a new costing template with defaults after the generic new-document setup. It adds two
 * basis rows, one for a value and one for a percent of subtotal. It then sets the currency from
 * the configured base currency code. Data errors are logged and rethrown as action errors.
 */
package com.core.cbx.costtempl.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadCodeList;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

public class NewDocAction extends com.core.cbx.action.NewDocAction<NewDoc> {

    /**
     * Fallback currency code used when the system setting is missing or blank.
     */
    public static final String CONSTANT_BASE_CURRENCY = "USD";

    @Override
    public void process(NewDoc actionContext) throws ActionException {

        try {
            // The generic setup runs first, so the doc exists before defaults are put on it.
            super.process(actionContext);
            String entityName = actionContext.getEntityName();
            // Defaults apply only to CostTempl, matched without case; other entity names get just
            // the generic setup.
            if (StringUtils.equalsIgnoreCase(entityName, "CostTempl")) {
                DynamicEntity doc = actionContext.getDoc();
                List l = new ArrayList();
                DynamicEntity valueEnt = DynamicEntityModel.createDynamicEntity("CostTemplBasis");
                valueEnt.put("description", "Value");
                valueEnt.put("basisType", "VALUE");
                l.add(valueEnt);
                DynamicEntity subTotalEnt = DynamicEntityModel.createDynamicEntity("CostTemplBasis");
                subTotalEnt.put("description", "% of Subtotal");
                subTotalEnt.put("basisType", "SUBTOTAL");
                l.add(subTotalEnt);
                // Any basis value the generic setup put on the doc is replaced by these two rows.
                doc.put("basis", l);

                String baseCurrencyCode = SystemConfigManager.getInstance()
                        .getConfigValue("sys.costing.baseCurrency", AuthenticationUtil.getUser().getCurrentLocale());
                // A blank or null setting becomes USD; for example, a setting of "  " gives "USD",
                // while "EUR" is kept.
                baseCurrencyCode = StringUtils.defaultIfBlank(baseCurrencyCode, CONSTANT_BASE_CURRENCY);
                LoadCodeList loadCodeList = new LoadCodeList("currency", doc, doc, Restriction.eq("code", baseCurrencyCode));
                ActionDispatcher.execute(loadCodeList);
                List<DynamicEntity> codelists = (List<DynamicEntity>) loadCodeList.getResultValue("result");
                // When no currency code matches, only a warning is logged and the doc's currency
                // is left as it was.
                if (CollectionUtils.isEmpty(codelists)) {
                    logger.warn("Costing Template Error",
                            "Can't get base currency codelist when new a Costing Template.");
                } else {
                    // The first match is taken when several codes match.
                    doc.put("currency", codelists.get(0));
                }
            }
        } catch (DataException e) {
            logger.error("Costing Template Error", "Error happened in CostTempl.NewDocAction.");
            throw new ActionException(e.getId(), e);
        }
    }
}
