/*
 * Saves a fact audit document after filling in its derived values. First it converts each live
 * cost row into the document currency using the CCY_EXCHANGE_RATE lookup. It writes each converted
 * value to calculatedCost and their sum to totalCost. Next FactAuditSaveDocHelper recomputes the
 * result summary counts. Finally the business save process runs. A new document gets no default
 * status from this class.
 */
package com.core.cbx.factaudit.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.data.LookupManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * Save Doc Action
 */
public class SaveDocAction extends BusinessSaveDocAction {

    /**
     * @see com.core.cbx.action.BusinessSaveDocAction#getDefaultStatusWhenNew()
     */
    @Override
    protected String getDefaultStatusWhenNew() {
        // Returning null means this class supplies no initial status for new documents.
        return null;
    }

    /**
     * @see com.core.cbx.action.BusinessSaveDocAction#process(SaveDoc)
     */
    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        Collection<DynamicEntity> fatoryAuditCosts = doc.getEntityCollection("factoryAuditCosts");
        DynamicEntity currency = doc.getEntity("currency");
        // An empty or missing cost collection skips the cost step and leaves totalCost as it was.
        if (CollectionUtils.isNotEmpty(fatoryAuditCosts)) {
            try {
                Calculator calculator = CalculationHelper.getCalculator();
                BigDecimal calculatedCost = BigDecimal.ZERO;
                BigDecimal totalCosts = BigDecimal.ZERO;
                BigDecimal exchangeRate = BigDecimal.ZERO;
                for (DynamicEntity factoryAuditCost : fatoryAuditCosts) {
                    BigDecimal cost = factoryAuditCost.getBigDecimal("cost");
                    DynamicEntity costCurrency = (DynamicEntity) factoryAuditCost.get("costCurrency");
                    // Deleted rows are skipped before any value is written to them.
                    if (factoryAuditCost.isDeletedEntity()) {
                        continue;
                    }
                    factoryAuditCost.putValue("currency", currency);
                    // The rate is reset for each row, so a row without currencies uses zero rather
                    // than the previous row's rate.
                    exchangeRate = BigDecimal.ZERO;
                    // A rate is looked up only when both the document currency and the row's cost
                    // currency are set.
                    if (currency != null && costCurrency != null) {
                        Restriction restriction = Restriction.and(new Restriction[]{Restriction.eq(
                                "custText1", costCurrency.get("code")), Restriction
                                .eq("custText2", currency.get("code"))});
                        exchangeRate = (BigDecimal) LookupManager.lookupNumber("CCY_EXCHANGE_RATE",
                                "custDecimal1", restriction);
                        // If the lookup finds no rate, zero is used.
                        if (exchangeRate == null) {
                            exchangeRate = BigDecimal.ZERO;
                        }
                    }
                    // For example, cost 50 at rate 2 gives a calculatedCost of 100. Two such rows
                    // would make totalCost 200.
                    calculatedCost = calculator.multiply(cost, exchangeRate);
                    totalCosts = calculator.add(totalCosts, calculatedCost);
                    factoryAuditCost.putValue("calculatedCost", calculatedCost);
                }
                doc.putValue("totalCost", totalCosts);
            } catch (DataException e) {
                // Lookup and calculation errors are wrapped with separate codes, and the save
                // stops before the parent process.
                throw new ActionException("110056", "Failed to save the document", e);
            } catch (CalculationException e) {
                throw new ActionException("110057", "Failed to caulculate", e);
            }
        }

        // The summary counts are recomputed on every save, whether or not cost rows exist.
        FactAuditSaveDocHelper.resultCountCalculate(doc);

        super.process(actionContext);
    }
}
