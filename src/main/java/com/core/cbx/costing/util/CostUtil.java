package com.core.cbx.costing.util;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.mvel2.MVEL;

/**
 * Helpers of cost sheets.
 */
public final class CostUtil {

	private static final CNTLogger LOGGER = LogFactory.getLogger(CostUtil.class);

	private CostUtil() {
	}

	/**
	 * The cost template that applies to the document with the highest score, or null. A template
	 * applies to the documents of the entity of its applyTo; its score is the highest priority of
	 * its rules whose condition holds for the document (an MVEL expression over its fields), 0
	 * when it has no rules; a template whose rules all fail does not apply.
	 */
	public static DynamicEntity findHighestScoreTemplate(DynamicEntity doc) throws DataException {
		Criterion criterion = new Criterion("CostTempl");
		criterion.addRestriction(Restriction.eq("applyTo", doc.getEntityName()));
		criterion.addRestriction(Restriction.eq(EntityConstants.IS_LATEST, Boolean.TRUE));
		criterion.addRestriction(Restriction.eq(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.ACTIVE));
		DynamicEntity best = null;
		long bestScore = -1;
		for (DynamicEntity templ : DynamicEntityModel.findEntities(criterion, true)) {
			long score = score(templ, doc);
			if (score > bestScore) {
				best = templ;
				bestScore = score;
			}
		}
		return best;
	}

	private static long score(DynamicEntity templ, DynamicEntity doc) {
		Collection<DynamicEntity> rules = templ.getEntityCollection("rules");
		if (rules == null || rules.isEmpty()) {
			return 0;
		}
		long score = -1;
		for (DynamicEntity rule : rules) {
			DynamicEntity condition = rule.getEntity("condition");
			if (condition == null || matches(condition.getString("expression"), doc)) {
				score = Math.max(score, rule.getLong("priority", Long.valueOf(0)).longValue());
			}
		}
		return score;
	}

	private static boolean matches(String expression, DynamicEntity doc) {
		if (StringUtils.isBlank(expression)) {
			return true;
		}
		try {
			return MVEL.evalToBoolean(expression, doc).booleanValue();
		} catch (RuntimeException e) {
			LOGGER.warn("COST001", "Condition cannot be evaluated: " + expression, e);
			return false;
		}
	}
}
