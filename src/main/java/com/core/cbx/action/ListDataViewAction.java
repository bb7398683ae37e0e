package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the rows of a search view, as the result result: the rows of the view's named query (the
 * view's name) with the context's parameters, the user's id (userId) and working domain
 * (domainId), and those {@link #setParameter(Map)} adds.
 */
public class ListDataViewAction extends BaseAction<ListDataView> {

	@Override
	protected void process(ListDataView actionContext) throws ActionException {
		Map<String, Object> params = new HashMap<String, Object>();
		CntUser user = AuthenticationUtil.getUser();
		if (user != null) {
			params.put("userId", user.getId());
			params.put("domainId", user.getWorkingDomainId());
		}
		params.putAll(actionContext.getParams());
		setParameter(params);
		String queryId = actionContext.getViewDefinition().getName();
		try {
			actionContext.setResult("result", DynamicEntityModel.findByQuery(queryId, params));
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to list the view " + queryId, e);
		}
	}

	/**
	 * Adds the parameters the view's query needs besides the given ones; none by default.
	 */
	protected void setParameter(Map<String, Object> parameterMap) throws ActionException {
	}
}
