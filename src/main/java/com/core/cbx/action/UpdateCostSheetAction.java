package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Recalculates the context's cost sheet for its document, in place.
 * The base cost is the document's unitCost in the sheet's currency. Each element, in seqNo order,
 * takes its value: a FIELD element the number at the document's field path of its source (kept
 * as sourceValue), any other its sourceValue, in the sheet's currency when it has a
 * sourceCurrency. Its amount follows the type of its basis: SUBTOTAL the value in percent of the
 * base cost plus the amounts of the elements its subtotalExpression names ("1,3-5": seqNos and
 * ranges; all elements above when blank), FIXED the value times the basis value, FIELD the value
 * times the number at the basis's source field, otherwise the value. The cost is the base cost plus
 * all amounts; an element that cannot be worked out is flagged calError and adds nothing. With an
 * alternative currency, altExRateSrcValue is the exchange rate to it, and baseAltCost and altCost
 * are the costs at altExRateFixed, else at that rate.
 */
public class UpdateCostSheetAction extends BaseAction<UpdateCostSheet> {

	public static final String FIXED = "FIXED";
	public static final String FIELD = "FIELD";
	public static final String LOOKUP = "LOOKUP";
	public static final String SUBTOTAL = "SUBTOTAL";

	@Override
	protected void process(UpdateCostSheet actionContext) throws ActionException {
		calculate(actionContext.getDoc(), actionContext.getCostSheet());
	}

	static void calculate(DynamicEntity doc, DynamicEntity costSheet) throws ActionException {
		Calculator cal = CalculationHelper.getCalculator();
		DynamicEntity currency = costSheet.getEntity("currency");
		try {
			BigDecimal baseCost = cal.multiply(doc == null ? null : doc.get("unitCost"),
					rate(doc == null ? null : doc.getEntity("currency"), currency));
			BigDecimal cost = baseCost;
			Map<Long, BigDecimal> amounts = new HashMap<Long, BigDecimal>();
			for (DynamicEntity element : sortedElements(costSheet)) {
				BigDecimal amount;
				try {
					amount = amount(cal, doc, element, currency, baseCost, amounts);
					element.put("calError", Boolean.FALSE);
				} catch (CalculationException e) {
					amount = BigDecimal.ZERO;
					element.put("calError", Boolean.TRUE);
				}
				amounts.put(element.getLong("seqNo"), amount);
				cost = cal.add(cost, amount);
			}
			costSheet.put("baseCost", baseCost);
			costSheet.put("cost", cost);
			DynamicEntity altCurrency = costSheet.getEntity("altCurrency");
			BigDecimal altRate = null;
			if (altCurrency != null) {
				costSheet.put("altExRateSrcValue", rate(currency, altCurrency));
				altRate = costSheet.getBigDecimal("altExRateFixed", costSheet.getBigDecimal("altExRateSrcValue"));
			}
			costSheet.put("baseAltCost", altRate == null ? null : cal.multiply(baseCost, altRate));
			costSheet.put("altCost", altRate == null ? null : cal.multiply(cost, altRate));
		} catch (CalculationException e) {
			throw new ActionException(e.getId(), "Fail to calculate the cost sheet", e);
		}
	}

	private static BigDecimal amount(Calculator cal, DynamicEntity doc, DynamicEntity element, DynamicEntity currency,
			BigDecimal baseCost, Map<Long, BigDecimal> amounts) throws CalculationException {
		if (FIELD.equalsIgnoreCase(element.getString("sourceType"))) {
			element.put("sourceValue", cal.add(valueAt(doc, element.getString("source")), null));
		}
		BigDecimal value;
		try {
			value = cal.multiply(element.get("sourceValue"), rate(element.getEntity("sourceCurrency"), currency));
		} catch (ActionException e) {
			throw new CalculationException(e.getId(), "No exchange rate", e);
		}
		DynamicEntity basis = element.getEntity("basisId");
		String basisType = basis == null ? null : basis.getString("basisType");
		if (SUBTOTAL.equalsIgnoreCase(basisType)) {
			return cal.divide(cal.multiply(value, subtotal(cal, element, baseCost, amounts)), 100);
		} else if (FIXED.equalsIgnoreCase(basisType)) {
			return cal.multiply(value, basis.get("value"));
		} else if (FIELD.equalsIgnoreCase(basisType)) {
			return cal.multiply(value, valueAt(doc, basis.getString("source")));
		}
		return value;
	}

	private static BigDecimal subtotal(Calculator cal, DynamicEntity element, BigDecimal baseCost,
			Map<Long, BigDecimal> amounts) throws CalculationException {
		String expression = element.getString("subtotalExpression");
		BigDecimal subtotal = baseCost;
		if (StringUtils.isBlank(expression)) {
			for (BigDecimal amount : amounts.values()) {
				subtotal = cal.add(subtotal, amount);
			}
			return subtotal;
		}
		try {
			for (String part : StringUtils.split(expression, ',')) {
				long from = Long.parseLong(StringUtils.substringBefore(part, "-").trim());
				long to = part.contains("-") ? Long.parseLong(StringUtils.substringAfter(part, "-").trim()) : from;
				for (long seqNo = from; seqNo <= to; seqNo++) {
					subtotal = cal.add(subtotal, amounts.get(Long.valueOf(seqNo)));
				}
			}
		} catch (NumberFormatException e) {
			throw new CalculationException("CAL001", "Not a subtotal expression: " + expression, e);
		}
		return subtotal;
	}

	/**
	 * The value at a field path of the document ("itemId.unitCost" goes through the reference).
	 */
	private static Object valueAt(DynamicEntity doc, String path) {
		Object value = doc;
		for (String fieldId : StringUtils.split(StringUtils.defaultString(path), '.')) {
			value = value instanceof DynamicEntity ? ((DynamicEntity) value).get(fieldId) : null;
		}
		return value;
	}

	/**
	 * The exchange rate between two currencies; 1 when either is missing or both are the same.
	 */
	private static BigDecimal rate(DynamicEntity from, DynamicEntity to) throws ActionException {
		if (from == null || to == null || StringUtils.equals(from.getString("code"), to.getString("code"))) {
			return BigDecimal.ONE;
		}
		return BusinessUtil.getExchangeRate(from, to, DateTime.now());
	}

	private static List<DynamicEntity> sortedElements(DynamicEntity costSheet) {
		List<DynamicEntity> elements = new ArrayList<DynamicEntity>();
		Collection<DynamicEntity> rows = costSheet.getEntityCollection("elements");
		if (rows != null) {
			for (DynamicEntity row : rows) {
				if (!row.isDeletedEntity()) {
					elements.add(row);
				}
			}
		}
		Collections.sort(elements, new Comparator<DynamicEntity>() {
			public int compare(DynamicEntity a, DynamicEntity b) {
				return a.getLong("seqNo", Long.valueOf(0)).compareTo(b.getLong("seqNo", Long.valueOf(0)));
			}
		});
		return elements;
	}
}
