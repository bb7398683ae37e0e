package com.core.cbx.view;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.view.entity.AdvancedSearchDefinition;

import java.util.List;

/**
 * Reads search views (View records) and advanced-search definitions (AdvancedSearch records).
 * A base view has no baseViewId; a user's personalized view (viewType PersonalizeView) names its
 * base view and keeps its name.
 */
public final class ViewModel {

	public static final String VIEW_ENTITY = "View";

	public static final String PERSONALIZE_VIEW = "PersonalizeView";

	public static final String ADVANCED_SEARCH_ENTITY = "AdvancedSearch";

	private ViewModel() {
	}

	public static DynamicEntity getViewEntityById(String id) throws DataException {
		return DynamicEntityModel.getFullEntity(VIEW_ENTITY, id);
	}

	/**
	 * The base view of the name, or null.
	 */
	public static DynamicEntity getViewEntityByName(String name) throws DataException {
		Criterion criterion = new Criterion(VIEW_ENTITY);
		criterion.addRestriction(Restriction.eq("name", name));
		criterion.addRestriction(Restriction.isNull("baseViewId"));
		List<DynamicEntity> views = DynamicEntityModel.findEntities(criterion, true);
		return views.isEmpty() ? null : views.get(0);
	}

	/**
	 * The personalized view the user made of the base view (its creator is one of the user's
	 * names: login id or audit name), or null.
	 */
	public static DynamicEntity getPersonalizeViewEntity(String baseViewId, String... userNames) throws DataException {
		Criterion criterion = new Criterion(VIEW_ENTITY);
		criterion.addRestriction(Restriction.eq("baseViewId", baseViewId));
		criterion.addRestriction(Restriction.eq("viewType", PERSONALIZE_VIEW));
		criterion.addRestriction(Restriction.in("createUser", userNames));
		List<DynamicEntity> views = DynamicEntityModel.findEntities(criterion, true);
		return views.isEmpty() ? null : views.get(views.size() - 1);
	}

	public static AdvancedSearchDefinition getAdvancedSearchDefinitionById(String id) throws ActionException {
		return getAdvancedSearchDefinition("id", id);
	}

	public static AdvancedSearchDefinition getAdvancedSearchDefinitionByName(String name) throws ActionException {
		return getAdvancedSearchDefinition("name", name);
	}

	private static AdvancedSearchDefinition getAdvancedSearchDefinition(String fieldId, String value)
			throws ActionException {
		try {
			DynamicEntity entity = DynamicEntityModel.findUniqueEntityBy(ADVANCED_SEARCH_ENTITY, fieldId, value, true);
			return entity == null ? null : new AdvancedSearchDefinition(entity);
		} catch (DataException e) {
			throw new ActionException(e.getId(), e.getMessage(), e);
		}
	}
}
