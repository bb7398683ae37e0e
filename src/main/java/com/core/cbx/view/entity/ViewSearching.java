package com.core.cbx.view.entity;

import java.io.Serializable;

/**
 * The search state of a view as shown: the simple-search text, whether an advanced search applies,
 * the date range code (e.g. PST30D) and whether only unread rows are shown.
 */
public class ViewSearching implements Serializable {

	private static final long serialVersionUID = 1L;

	private String simpleSearchField;

	private boolean advancedSearch;

	private String dateRange;

	private boolean showUnreadOnly;

	public String getSimpleSearchField() {
		return simpleSearchField;
	}

	public void setSimpleSearchField(String simpleSearchField) {
		this.simpleSearchField = simpleSearchField;
	}

	public boolean isAdvancedSearch() {
		return advancedSearch;
	}

	public void setAdvancedSearch(boolean advancedSearch) {
		this.advancedSearch = advancedSearch;
	}

	public String getDateRange() {
		return dateRange;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public boolean isShowUnreadOnly() {
		return showUnreadOnly;
	}

	public void setShowUnreadOnly(boolean showUnreadOnly) {
		this.showUnreadOnly = showUnreadOnly;
	}
}
