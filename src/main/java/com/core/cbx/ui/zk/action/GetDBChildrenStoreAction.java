/*
 * Reads a field named by the context's "field" entry from the form composer's datasource. If the
 * value is a List, it returns a new list of the same elements; a missing field name, a missing
 * composer, or a null or non-list value yields null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetDBChildrenStoreAction implements UIAction {
	  @Override
	  public Object execute(Map<String, Object> actContext) {
	    BaseFormComposer composer  = (BaseFormComposer)actContext.get("$composer");
	    String field = (String)actContext.get("field");
	    if ((field == null) || (composer == null)) {return null;}
	    Object val = FieldValueGetter.getEntityFieldValue(composer.getDatasource(), field);
	    if ((val == null) || (!(val instanceof List))) {return null;}
	    List cpoChildList=simpleCopyList((List)val);
	    return cpoChildList;
	  }

	  /**
	   * Shallow copy: the list is new but its elements are shared, so changes to the copy's
	   * membership leave the entity's list untouched.
	   */
	  private List<Object> simpleCopyList(List<Object> source)
	  {
	    List<Object> dest = new ArrayList<Object>(source.size());
	    for (Object obj : source) {
	      dest.add(obj); }

	    return dest;
	  }
}
