/*
 * Holds a free-text search request against one view: the view id, chosen columns and search text
 * are fixed at construction, while sort orders and a refresh flag can be set afterwards.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.action.search.SearchOrder;
import com.core.cbx.view.entity.ViewColumn;

import java.util.List;

public class SimpleSearch extends BaseActionContext {

	private final String viewId;
	private final List<ViewColumn> selectedFields;
	private final String searchText;

	/**
	 * Null until setSearchOrders is called.
	 */
	private List<SearchOrder> searchOrders;
	/**
	 * False unless setRefresh(true) is called.
	 */
	private boolean refresh;
	
	public SimpleSearch(String viewId, List<ViewColumn> selectedFields, String searchText) {
		super("system", "system", 1);//Placeholder object type and id for the parent constructor
		this.viewId = viewId;
		this.selectedFields = selectedFields;
		this.searchText = searchText;
	}
	
	public List<SearchOrder> getSearchOrders() {
		return searchOrders;
	}

	public void setSearchOrders(List<SearchOrder> searchOrders) {
		this.searchOrders = searchOrders;
	}

	public boolean isRefresh() {
		return refresh;
	}
	
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
	
	public String getViewId() {
		return viewId;
	}

	public List<ViewColumn> getSelectedFields() {
		return selectedFields;
	}

	public String getSearchText() {
		return searchText;
	}

	@Override
	public ReferenceInfo getReferenceInfo() {
		// Built from viewId with type "view" and version "1", not from the "system" values given
		// to the parent constructor.
		return new ReferenceInfo(viewId, "view", "1");
	}

}
