/*
 * Computes checklist costs in the document's currency. Each non-deleted row of the named
 * collection is stamped with the document currency and gets a calculated cost equal to its cost
 * times the exchange rate from its own cost currency to the document currency. The rows'
 * calculated costs are summed into the document's totalCost. A failure while building or running
 * the rate lookup becomes a CalculationException, which stops the calculation.
 */
package com.core.cbx.action;

import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.LookupManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;

import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
* This is a helper class providing checklist cost calculation.
* 
*/
public final class CheckListCostCalculationHelper {
    
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_COST = "cost";
    public static final String KEY_COST_CURRENCY = "costCurrency";
    public static final String KEY_CALCULATED_COST = "calculatedCost";
    public static final String KEY_TOTAL_COST ="totalCost";

    private CheckListCostCalculationHelper() {
        super();
    }
    

    public static void calculateCheckListCost(DynamicEntity doc, String checkListCostName) throws CalculationException {
        Collection<DynamicEntity> checklistCosts = doc.getEntityCollection(checkListCostName);
        DynamicEntity currency = doc.getEntity(KEY_CURRENCY);
        // totalCost is still written when the collection is empty or null, so it becomes zero.
        BigDecimal totalCosts = BigDecimal.ZERO;
        if (CollectionUtils.isNotEmpty(checklistCosts)) {
            Restriction restriction = null;
            Calculator calculator = CalculationHelper.getCalculator();
            BigDecimal calculatedCost = BigDecimal.ZERO;
            BigDecimal exchangeRate = BigDecimal.ZERO;
            DynamicEntity costCurrency= null;
            BigDecimal cost = BigDecimal.ZERO;
            for (DynamicEntity checkListCost : checklistCosts) {
                cost = checkListCost.getBigDecimal(KEY_COST);
                // A missing cost counts as zero, so the row still gets a calculatedCost of zero.
                if(cost == null){
                    cost = BigDecimal.ZERO;
                }
                costCurrency = (DynamicEntity) checkListCost.get(KEY_COST_CURRENCY);
                // Deleted rows are skipped before any write, so they get no currency or calculated
                // cost and add nothing to the total.
                if (checkListCost.isDeletedEntity()) {
                    continue;
                }
                // Every counted row gets the document's currency, even when that is null.
                checkListCost.putValue(KEY_CURRENCY, currency);
                // exchangeRate is reset per row. A row lacking either currency uses a rate
                // of zero.
                exchangeRate = BigDecimal.ZERO;
                if(currency != null && costCurrency != null){
                    try {
                        // Matches a CCY_EXCHANGE_RATE row whose custText1 is the cost currency
                        // code and custText2 the document currency code, and whose custDate1 to
                        // custDate2 window contains now, with the start inclusive and the end
                        // exclusive.
                        restriction = Restriction.and(Restriction.eq("custText1",
                                costCurrency.get("code")), Restriction.eq(
                                "custText2",
                                currency.get("code")), Restriction.le(
                                "custDate1", DateTime.now()), Restriction.gt(
                                "custDate2", DateTime.now()));
                    } catch (DataException e) {
                        throw new CalculationException("000001",
                                "Can't find the two compared currency.", e);
                    }
                    try {
                        exchangeRate = (BigDecimal) LookupManager.lookupNumber(
                                "CCY_EXCHANGE_RATE",
                                "custDecimal1", restriction);
                    } catch (DataException e) {
                        throw new CalculationException("000001",
                                "Can't find the currency exchange rate.", e);
                    }
                    // No matching rate gives zero rather than an error, so the row's calculated
                    // cost becomes zero.
                    if(exchangeRate == null){
                        exchangeRate = BigDecimal.ZERO;
                    }
                }
                // For example, cost 100 with a rate of 7.8 multiplies to 780 through the shared
                // calculator, which is added to the running total.
                calculatedCost = calculator.multiply(cost, exchangeRate);
                totalCosts = calculator.add(totalCosts, calculatedCost);
                checkListCost.putValue(KEY_CALCULATED_COST, calculatedCost);
            }
        }
        doc.putValue(KEY_TOTAL_COST, totalCosts);
    }
}
