/*
 * Runs the query named by queryId and returns its result set as a dropdown store. The query
 * parameters are parsed from the context's params string, plus the logged-in user's entity, id and
 * current domain.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 根据query ID来获取，提供ddStore的信息，通过参数传入父组件的相关信息可以对查询结果集进行过滤。
 * 参数传入方式示例：params=[domainId=1;rootId=5607]
 * 参数提取的具体信息，请参考需要调用的query中的where子句。
 */
public class GetDDStoreByQueryId implements UIAction {

	private static final String PARAMS = "params";

	/**
	 * A missing or empty queryId returns null without querying; an ActionException is rethrown as
	 * the exception the UI handler builds.
	 */
	@Override
	public Object execute(Map<String, Object> actContext) {
		String queryId = (String) actContext.get("queryId");
		if (StringUtils.isEmpty(queryId)) {
			return null;
		}

		ListEntities listEntities = new ListEntities(queryId,getParams(actContext));
		try {
			ActionDispatcher.execute(listEntities);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		@SuppressWarnings("unchecked")
		List<DynamicEntity> ddStoreList = (List<DynamicEntity>) listEntities
				.getResultValue("resultSet");

		return ddStoreList;
	}

	private Map<String, Object> getParams(Map<String, Object> context){
		Map<String, Object> queryParam = new HashMap<String, Object>();

		String paramsStr = (String) context.get(PARAMS);
		if(StringUtils.isNotEmpty(paramsStr)){
			// The first and last characters are dropped as brackets, then pairs split on ";" and
			// each at its first "=": "[domainId=1;rootId=5607]" gives domainId="1" and
			// rootId="5607", all as strings.
			paramsStr = StringUtils.substring(paramsStr, 1,paramsStr.length()-1);
			String[] pa = StringUtils.split(paramsStr,";");
			for(String p : pa){
				// A pair without "=" becomes a key with an empty value.
				String key = StringUtils.substringBefore(p, "=");
				String val = StringUtils.substringAfter(p, "=");
				queryParam.put(key, val);
			}
		}

		// Put after the parsed pairs, so a logged-in user's domainId replaces any domainId passed
		// in params.
		if(AuthenticationUtil.getUser() != null){
			queryParam.put("user", AuthenticationUtil.getUser().getUserEntity());
			queryParam.put("userId", AuthenticationUtil.getUser().getId());
			queryParam.put("domainId", AuthenticationUtil.getUserCurrentDomainId());
		}

		return queryParam;
	}
}
