package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.view.entity.ViewColumn;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Lists the rows of a search view, as the result result: the rows of the view's named query (the
 * view's name) with the context's parameters, the user's id (userId) and working domain
 * (domainId), and those {@link #setParameter(Map)} adds; with the view's simple search text (not an
 * advanced search), only the rows whose simple-search text columns contain it.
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
		ViewDefinition view = actionContext.getViewDefinition();
		String queryId = view.getName();
		String text = view.getViewSearching().isAdvancedSearch() ? null : view.getViewSearching().getSimpleSearchField();
		List<Restriction> rules = new ArrayList<Restriction>();
		List<String> fieldIds = new ArrayList<String>();
		for (ViewColumn column : view.getColumns()) {
			if (StringUtils.isNotBlank(text) && column.isAllowSimpleSearch() && "String".equals(column.getColumnType())) {
				rules.add(Restriction.like(column.getFieldId(), "%" + text + "%"));
				fieldIds.add(column.getFieldId());
			}
		}
		try {
			actionContext.setResult("result", rules.isEmpty() ? DynamicEntityModel.findByQuery(queryId, params)
					: DynamicEntityModel.findByQuery(queryId, params, fieldIds,
							Restriction.or(rules.toArray(new Restriction[rules.size()])), null, 0));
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
