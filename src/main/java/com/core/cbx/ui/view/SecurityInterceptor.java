package com.core.cbx.ui.view;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.acl.AccessRight;
import com.core.cbx.security.acl.AuthorizationUtil;
import com.core.cbx.security.exception.AuthorizationException;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Leaves on the view's toolbar only the actions the user may run on the view: the access rules
 * must allow the action (the UI action's name without "Action", as the batch contexts are named)
 * on the object of type "view" named by the view.
 */
public class SecurityInterceptor implements LoadViewInterceptor {

	private static final CNTLogger LOGGER = LogFactory.getLogger(SecurityInterceptor.class);

	@Override
	public void afterLoad(ViewDefinition view) {
		for (Iterator<DynamicEntity> it = view.getActions().iterator(); it.hasNext();) {
			String actionId = StringUtils.removeEnd(it.next().getString("uiAction"), "Action");
			try {
				if (AuthorizationUtil.authorizeAction(null, view.getName(), "view", actionId) != AccessRight.ACTION_ALLOW) {
					it.remove();
				}
			} catch (AuthorizationException e) {
				LOGGER.warn("012002", e.getMessage());
				it.remove();
			}
		}
	}
}
