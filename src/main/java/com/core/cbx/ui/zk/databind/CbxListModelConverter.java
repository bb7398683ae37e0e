package com.core.cbx.ui.zk.databind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;
import org.zkoss.zul.ListModelList;

/**
 * Binds a list (a child collection or a dropdown store) to the model of a grid or dropdown: the
 * model is live over the list itself, so rows added to the model are rows of the list. Saving
 * gives the list back.
 */
public class CbxListModelConverter implements TypeConverter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object coerceToUi(Object val, Component comp) {
		if (val instanceof List) {
			return new ListModelList((List) val, true);
		}
		if (val instanceof Collection) {
			return new ListModelList(new ArrayList((Collection) val), true);
		}
		return new ListModelList();
	}

	@Override
	public Object coerceToBean(Object val, Component comp) {
		if (val instanceof ListModelList) {
			return ((ListModelList<?>) val).getInnerList();
		}
		return TypeConverter.IGNORE;
	}
}
