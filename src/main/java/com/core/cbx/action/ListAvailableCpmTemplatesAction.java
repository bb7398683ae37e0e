package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListAvailableCpmTemplates;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.mvel2.MVEL;

/**
 * Lists the critical-path templates that apply to a document, as the result result: those of the
 * document's module and domain (and of the apply level, when one is given) with no rules, or with
 * a rule whose condition holds for the document; the templates of the matching rules of lowest
 * priority first.
 */
public class ListAvailableCpmTemplatesAction extends BaseAction<ListAvailableCpmTemplates> {

	@Override
	protected void process(ListAvailableCpmTemplates actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		Criterion criterion = new Criterion("CpmTempl");
		criterion.addRestriction(Restriction.eq("applyModule", EntityDefModel.getModuleCode(doc.getEntityName())));
		criterion.addRestriction(Restriction.eq("domainId", StringUtils.defaultIfEmpty(doc.getDomainId(),
				AuthenticationUtil.getUserWorkingDomainId())));
		if (StringUtils.isNotEmpty(actionContext.getApplyLevel())) {
			criterion.addRestriction(Restriction.eq("applyLevel", actionContext.getApplyLevel()));
		}
		final Map<DynamicEntity, Long> priorities = new IdentityHashMap<DynamicEntity, Long>();
		List<DynamicEntity> templates = new ArrayList<DynamicEntity>();
		try {
			for (DynamicEntity template : DynamicEntityModel.findEntities(criterion, true)) {
				Long priority = getMatchingPriority(template, doc);
				if (priority != null) {
					templates.add(template);
					priorities.put(template, priority);
				}
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list the critical-path templates of " + doc.getEntityName(), e);
		}
		Collections.sort(templates, new Comparator<DynamicEntity>() {
			public int compare(DynamicEntity a, DynamicEntity b) {
				return priorities.get(a).compareTo(priorities.get(b));
			}
		});
		actionContext.setResult("result", templates);
	}

	/**
	 * The lowest priority of the template's rules that hold for the document, Long.MAX_VALUE for a
	 * template with no rules, null when none holds.
	 */
	private Long getMatchingPriority(DynamicEntity template, DynamicEntity doc) {
		Collection<DynamicEntity> rules = template.getEntityCollection("cpmTemplRules");
		if (rules == null || rules.isEmpty()) {
			return Long.valueOf(Long.MAX_VALUE);
		}
		Long best = null;
		for (DynamicEntity rule : rules) {
			DynamicEntity condition = rule.getEntity("condition");
			Long priority = rule.getLong("priority", Long.valueOf(Long.MAX_VALUE));
			if (holds(condition, doc) && (best == null || priority.compareTo(best) < 0)) {
				best = priority;
			}
		}
		return best;
	}

	/**
	 * Whether the condition (an MVEL expression over the document's fields, "doc" and "user"; none
	 * always holds) holds for the document.
	 */
	static boolean holds(DynamicEntity condition, DynamicEntity doc) {
		String expression = condition == null ? null : condition.getString("expression");
		if (StringUtils.isBlank(expression)) {
			return true;
		}
		Map<String, Object> vars = new HashMap<String, Object>(doc);
		vars.put("doc", doc);
		vars.put("user", AuthenticationUtil.getUser());
		try {
			return Boolean.TRUE.equals(MVEL.eval(expression, vars));
		} catch (RuntimeException e) {
			// the expression cannot be judged on the fields of this document
			return false;
		}
	}
}
