package com.core.cbx.view;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the View records read: base views by name, and per base view the personalized view of
 * each user (absent ones too). Callers get copies, so what they change stays theirs. Saving a
 * personalize-view document clears the personalized views of its base view.
 */
public final class ViewDefinitionCacheManager {

	private static final Map<String, DynamicEntity> BASE_VIEWS = new ConcurrentHashMap<String, DynamicEntity>();

	private static final Map<String, Map<String, DynamicEntity>> PERSONALIZE_VIEWS = new ConcurrentHashMap<String, Map<String, DynamicEntity>>();

	private static final DynamicEntity NONE = new com.core.cbx.data.entity.DynamicEntityImp(ViewModel.VIEW_ENTITY, 1);

	private ViewDefinitionCacheManager() {
	}

	/**
	 * A copy of the base view of the name, or null.
	 */
	public static DynamicEntity getBaseView(String name) throws DataException {
		DynamicEntity view = BASE_VIEWS.get(name);
		if (view == null) {
			view = ViewModel.getViewEntityByName(name);
			if (view == null) {
				return null;
			}
			BASE_VIEWS.put(name, view);
		}
		return view.clone();
	}

	/**
	 * A copy of the user's personalized view of the base view, or null. The user is named by login
	 * id and audit name.
	 */
	public static DynamicEntity getPersonalizeView(String baseViewId, String user, String auditName) throws DataException {
		Map<String, DynamicEntity> byUser = PERSONALIZE_VIEWS.get(baseViewId);
		if (byUser == null) {
			byUser = new ConcurrentHashMap<String, DynamicEntity>();
			PERSONALIZE_VIEWS.put(baseViewId, byUser);
		}
		DynamicEntity view = byUser.get(user);
		if (view == null) {
			view = ViewModel.getPersonalizeViewEntity(baseViewId, user, auditName);
			byUser.put(user, view == null ? NONE : view);
		}
		return view == null || view == NONE ? null : view.clone();
	}

	public static void clearPersonalizeView(String baseViewId) {
		if (baseViewId != null) {
			PERSONALIZE_VIEWS.remove(baseViewId);
		}
	}
}
