/*
 * Packages a view and its search result for export: the constructor builds one content map holding
 * the view's title, name and base view id, a field-id-to-label header map and the result object,
 * and getContentMap hands that map to whatever renders the report. Reference info always reports
 * version "1", whatever version the parent was given.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.view.entity.ViewColumn;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.Map;

public class SearchViewExport extends BaseActionContext	{

	public final static String REPORT_TEMPLATE_PATH = "search.view.export.templatepath";
	public final static String REPORT_TEMP_WORKING_PATH = "search.view.export.workingpath";
	public final static String REPORT_KEY_TITLE = "viewTitle";
	public final static String REPORT_KEY_HEADERS = "headers";
	public final static String REPORT_KEY_FILE_NAME = "fileName";
	public final static String MINE_TYPE = "application/xml";
	public final static String REPORT_KEY_VIEW_NAME = "viewName";
	public final static String REPORT_KEY_CONTENT = "resultList";
	
	/**
	 * This is the version number of the view's report
	 */
	private static final String DEFAULT_VERSION = "1";
	private final  Map<String, Object> contentMap = new HashMap<String,Object>();
	private ViewDefinition viewDef = null;

	public SearchViewExport(ViewDefinition viewDef, Object content){
		// viewDef must not be null, because its name is read here before any field is set.
		super("view", viewDef.getName(), 1);
		
		this.viewDef = viewDef;
		

		Map<String,String> headers = new HashMap<String,String>();
		// Headers are keyed by field id, so if two columns share a field id only the later
		// column's label is kept.
		for (ViewColumn col : viewDef.getColumns()){
			headers.put(col.getFieldId(), col.getLabel());
		}

		contentMap.put(REPORT_KEY_HEADERS, headers);		
		contentMap.put(REPORT_KEY_TITLE, viewDef.getTitle());
		contentMap.put(REPORT_KEY_VIEW_NAME, viewDef.getName());
		contentMap.put(REPORT_KEY_CONTENT, content);
		// Stored under a literal key rather than one of the constants above.
		contentMap.put("baseViewId", viewDef.getBaseViewId());
	}

	/**
	 * Returns the view definition associated with the exported data
	 */
	public ViewDefinition getViewDef(){
		return viewDef;
	}
	
	public Map<String, Object> getContentMap(){
		return contentMap;
	}
	
	@Override
	public ReferenceInfo getReferenceInfo() {
		// Uses DEFAULT_VERSION, not the version 1 passed to the parent constructor.
		return new ReferenceInfo(this.getObjectId(), this.getObjectType(), DEFAULT_VERSION);
	}
}
