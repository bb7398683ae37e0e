/*
 * Sets the price of MPO items from the latest confirmed quotation of each item, converting its
 * total cost into the MPO currency. processUpdate chooses which items to price, updateItemPrice
 * finds the quotation, and calculatePrice applies the exchange rate.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.LookupManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SetUnitCostToMpoItemPriceProcessor extends AbstractDMRProcessor {

	@Override
	public void processUpdate(DynamicEntity mpo) throws Exception {
		if (null == mpo) {
			return;
		}

		Collection<DynamicEntity> itemList = BusinessUtil.getList(mpo,
				"mpoItems");
		DynamicEntity currency = mpo.getEntity("currency");
		for (DynamicEntity item : itemList) {
			// New items that already carry a price keep it. Existing items are always repriced,
			// even when they have a price, and so are new items without one.
			if (item.isNewEntity() && item.getBigDecimal("price") != null) {
				continue;
			} else {
				updateItemPrice(item, currency);
			}
		}

	}

	private void updateItemPrice(DynamicEntity item, DynamicEntity currency)
			throws Exception {
		// Each MPO item must reference an item, because its id selects the quotations.
		String itemId = item.getEntity("item").getId();

		Criterion c = new Criterion("Vq");
		c.addRestriction(Restriction.eq("itemId", itemId));
		c.addRestriction(Restriction.eq("isLatest", Boolean.TRUE));
		c.addRestriction(Restriction.eq("status", "confirmedToBuy"));
		c.addRestriction(Restriction.eq("docStatus", "active"));
		c.addOrder(Order.desc("updatedOn"));

		List<DynamicEntity> vqList = DynamicEntityModel.findEntities(c, Boolean.FALSE);

		// The most recently updated vq gives the price
		if(CollectionUtils.isNotEmpty(vqList)) {
			// With no matching quotation the item's price is left as it was. A match whose
			// totalCost is null writes a null price.
			BigDecimal price = calculatePrice(vqList.get(0), currency);
			item.put("price", price);
		}
	}

	private BigDecimal calculatePrice(DynamicEntity vq, DynamicEntity currency) throws Exception {
		BigDecimal result = null;
		DynamicEntity costCurrency = vq.getEntity("currency");

		Restriction restriction = null;

		Calculator calculator = CalculationHelper.getCalculator();
		// The rate stays zero when either currency is missing or no rate row is found. In that
		// case the price comes out as zero instead of staying unchanged.
		BigDecimal exchangeRate = BigDecimal.ZERO;
		if (currency != null && costCurrency != null) {
			try {
				// The rate row must match the VQ currency code as custText1 and the MPO currency
				// code as custText2, and lie in a validity window where custDate1 <= now <
				// custDate2.
				restriction = Restriction.and(
						Restriction.eq("custText1", costCurrency.get("code")),
						Restriction.eq("custText2", currency.get("code")),
						Restriction.le("custDate1", DateTime.now()),
						Restriction.gt("custDate2", DateTime.now()));
			} catch (DataException e) {
				throw new CalculationException("000001",
						"Can't find the two compared currency.", e);
			}

			try {
				exchangeRate = (BigDecimal) LookupManager.lookupNumber(
						"CCY_EXCHANGE_RATE", "custDecimal1", restriction);
			} catch (DataException e) {
				throw new CalculationException("000001",
						"Can't find the currency exchange rate.", e);
			}

			if (exchangeRate == null) {
				exchangeRate = BigDecimal.ZERO;
			}
		}
		BigDecimal totalUnitCost = vq.getBigDecimal("totalCost");
		if (totalUnitCost == null) {
			return result;
		}

		// Example: a totalCost of 12.50 with a rate of 1.10 gives 13.75 through the shared
		// calculator.
		result = calculator.multiply(totalUnitCost, exchangeRate);
		return result;
	}
}
