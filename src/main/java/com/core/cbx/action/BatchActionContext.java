package com.core.cbx.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of an action on the rows selected in a search view. The view is the object the
 * access rules check; the rows the action could not handle are collected as failed.
 */
public class BatchActionContext extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	/** The object type of a search view. */
	public static final String OBJECT_TYPE_VIEW = "view";

	private final List<DynamicEntity> selectedList;
	private final List<DynamicEntity> failedList = new ArrayList<DynamicEntity>();

	public BatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		super(OBJECT_TYPE_VIEW, viewId, 1);
		this.selectedList = selectedList == null ? new ArrayList<DynamicEntity>() : selectedList;
	}

	public List<DynamicEntity> getSelectedList() {
		return selectedList;
	}

	public void addFailedEntity(DynamicEntity entity) {
		failedList.add(entity);
	}

	public List<DynamicEntity> getFailedList() {
		return failedList;
	}
}
