package com.core.cbx.security.acl;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.UserCacheDataManager;
import com.core.cbx.security.condition.CntCondition;
import com.core.cbx.security.exception.AuthorizationException;
import com.core.cbx.security.user.CntUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.mvel2.MVEL;

/**
 * Answers whether the current user may run an action on an object, from the records: an action
 * is allowed when a role the user holds has a RuleAction for an access object of the object, for
 * the action (or "*", every action), whose condition holds for the document.
 */
public final class AuthorizationUtil {

	private AuthorizationUtil() {
	}

	/**
	 * @param doc the document the action works on, or null
	 * @param objectId the module of a form, the name of a view
	 * @param objectType form or view
	 * @param actionId the action
	 */
	public static AccessRight authorizeAction(DynamicEntity doc, String objectId, String objectType, String actionId)
			throws AuthorizationException {
		CntUser user = AuthenticationUtil.getUser();
		if (user == null) {
			return AccessRight.ACTION_DENY;
		}
		try {
			List<String> accessObjectIds = AclHelper.getAccessObjectIds(objectType, objectId);
			for (DynamicEntity rule : UserCacheDataManager.getActionRules(user.getId())) {
				String ruleAction = rule.getString("actionId");
				if (accessObjectIds.contains(rule.getString("accessObjectId"))
						&& (StringUtils.equals(ruleAction, actionId) || AclHelper.ANY.equals(ruleAction))
						&& holds(rule.getString("conditionId"), doc, user)) {
					return AccessRight.ACTION_ALLOW;
				}
			}
		} catch (DataException | RuntimeException e) {
			throw new AuthorizationException("012002", "The access rules cannot be applied to action " + actionId
					+ " on " + objectType + " " + objectId, e);
		}
		return AccessRight.ACTION_DENY;
	}

	private static boolean holds(String conditionId, DynamicEntity doc, CntUser user) throws DataException {
		if (StringUtils.isEmpty(conditionId)) {
			return true;
		}
		DynamicEntity record = DynamicEntityModel.getEntityHeaderById("Condition", conditionId);
		if (record == null) {
			return false;
		}
		CntCondition condition = new CntCondition();
		condition.setId(record.getId());
		condition.setDomainId(record.getDomainId());
		condition.setExpression(ObjectUtils.toString(record.get("expression")));
		condition.setName(ObjectUtils.toString(record.get("name")));
		if (StringUtils.isBlank(condition.getExpression())) {
			return true;
		}
		Map<String, Object> vars = new HashMap<String, Object>();
		if (doc != null) {
			vars.putAll(doc);
		}
		vars.put("doc", doc);
		vars.put("user", user);
		try {
			return Boolean.TRUE.equals(MVEL.eval(condition.getExpression(), vars));
		} catch (RuntimeException e) {
			// the expression cannot be judged without the fields it reads
			return false;
		}
	}
}
