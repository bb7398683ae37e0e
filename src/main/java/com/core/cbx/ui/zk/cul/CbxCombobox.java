package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;

/**
 * A dropdown over a store of options (records or maps). Each option shows its format (such as
 * "{code} - {name}"; its "readonlyFormat" while disabled) and the options are sorted by label
 * when "comboSorting" is "asc" or "desc". The bound value, {@link #getData()}, is the chosen
 * option itself, or its field named by the combo key. With a UI action, {@link #reloadModel()}
 * refetches the options from it (attributes "composer", "mainEntity" and "currentEntity" give its
 * context, the cascade expression its filter); a dropdown of a page with an action and no options
 * fetches them when created.
 */
public class CbxCombobox extends Combobox {

	private static final long serialVersionUID = 1L;

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

	private Object data;
	private ListModel<?> model;
	private boolean modelLoaded;
	private String format;
	private String readonlyFormat;
	private String comboSorting;
	private String cascadeExpr;
	private String comboKey;
	private String action;
	private String actionParams;

	public CbxCombobox() {
		setReadonly(true);
		addEventListener(Events.ON_SELECT, new EventListener<Event>() {
			public void onEvent(Event event) {
				Comboitem item = getSelectedItem();
				data = item == null ? null : toData(item.getValue());
			}
		});
		addEventListener(Events.ON_CREATE, new EventListener<Event>() {
			public void onEvent(Event event) {
				if (!modelLoaded) {
					reloadModel();
				}
			}
		});
	}

	public Object getData() {
		return data;
	}

	/**
	 * Sets the bound value and shows the option it matches.
	 */
	public void setData(Object data) {
		this.data = data;
		selectData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> ListModel<T> getModel() {
		return (ListModel<T>) model;
	}

	/**
	 * Shows the options of the model, then the option of the bound value.
	 */
	@Override
	public void setModel(ListModel<?> model) {
		this.model = model;
		getItems().clear();
		if (model != null) {
			List<Object> options = new ArrayList<Object>();
			for (int i = 0; i < model.getSize(); i++) {
				options.add(model.getElementAt(i));
			}
			final boolean desc = "desc".equalsIgnoreCase(comboSorting);
			if (desc || "asc".equalsIgnoreCase(comboSorting)) {
				Collections.sort(options, new Comparator<Object>() {
					public int compare(Object a, Object b) {
						int c = label(a).compareToIgnoreCase(label(b));
						return desc ? -c : c;
					}
				});
			}
			for (Object option : options) {
				appendItem(label(option)).setValue(option);
			}
		}
		selectData();
	}

	@Override
	public void setDisabled(boolean disabled) {
		super.setDisabled(disabled);
		if (model != null) {
			setModel(model);
		}
	}

	/**
	 * Refetches the options from the UI action, when there is one.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void reloadModel() {
		if (StringUtils.isBlank(action)) {
			return;
		}
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("fieldId", getId());
		ctx.put("$composer", getAttribute("composer"));
		ctx.put("mainEntity", getAttribute("mainEntity"));
		ctx.put("currentEntity", getAttribute("currentEntity"));
		ctx.put("cascadeExpr", cascadeExpr);
		Object result = ActionExecutor.execute(action, actionParams, ctx);
		setModel(result instanceof List ? new ListModelList((List) result) : null);
		modelLoaded = true;
	}

	private void selectData() {
		Comboitem selected = null;
		if (data != null) {
			for (Comboitem item : getItems()) {
				if (matches(item.getValue())) {
					selected = item;
					break;
				}
			}
		}
		setSelectedItem(selected);
		if (selected == null) {
			setValue(data == null ? "" : label(data));
		}
	}

	@SuppressWarnings("rawtypes")
	private boolean matches(Object option) {
		Object value = toData(option);
		if (ObjectUtils.equals(value, data)) {
			return true;
		}
		if (value instanceof Map && data instanceof Map) {
			Object id = ((Map) value).get("id");
			return id != null && id.equals(((Map) data).get("id"));
		}
		return value != null && data != null && value.toString().equals(data.toString());
	}

	@SuppressWarnings("rawtypes")
	private Object toData(Object option) {
		if (StringUtils.isNotBlank(comboKey) && option instanceof Map) {
			return ((Map) option).get(comboKey);
		}
		return option;
	}

	/**
	 * The text of an option: its format with each {field} (or {reference.field}) replaced by the
	 * option's field.
	 */
	@SuppressWarnings("rawtypes")
	private String label(Object option) {
		if (!(option instanceof Map)) {
			return ObjectUtils.toString(option);
		}
		String f = isDisabled() && StringUtils.isNotBlank(readonlyFormat) ? readonlyFormat : format;
		return format(option, f);
	}

	/**
	 * The text of a record through a format (default "{name}"); a record with nothing under its
	 * format shows its number.
	 */
	public static String format(Object option, String format) {
		Matcher m = PLACEHOLDER.matcher(StringUtils.defaultIfBlank(format, "{name}"));
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(ObjectUtils.toString(FieldValueGetter.getEntityFieldValue(option, m.group(1)))));
		}
		m.appendTail(sb);
		return StringUtils.defaultIfBlank(sb.toString(), ObjectUtils.toString(((Map<?, ?>) option).get("refNo")));
	}


	public void setModelLoaded(boolean modelLoaded) {
		this.modelLoaded = modelLoaded;
	}


	public void setFormat(String format) {
		this.format = format;
	}

	public void setReadonlyFormat(String readonlyFormat) {
		this.readonlyFormat = readonlyFormat;
	}

	public void setComboSorting(String comboSorting) {
		this.comboSorting = comboSorting;
	}


	public void setCascadeExpr(String cascadeExpr) {
		this.cascadeExpr = cascadeExpr;
	}

	public String getComboKey() {
		return comboKey;
	}

	public void setComboKey(String comboKey) {
		this.comboKey = comboKey;
	}


	public void setAction(String action) {
		this.action = action;
	}


	public void setActionParams(String actionParams) {
		this.actionParams = actionParams;
	}
}
