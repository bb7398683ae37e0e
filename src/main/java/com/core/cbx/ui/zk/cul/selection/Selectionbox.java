package com.core.cbx.ui.zk.cul.selection;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.ArrayList;
import java.util.Collection;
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
import org.zkoss.zk.ui.ext.Disable;
import org.zkoss.zul.A;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;

/**
 * A reference field: its value is a record picked in a lookup popup listing the search view
 * "viewName" (with "viewParams"); with "multiple" its value is the list of SelectionField rows
 * whose "ref" is a picked record and "displayValue" its text. Each picked record shows as a block
 * (by its format, such as "{code} - {name}") with a link that removes it. Opening the popup fires
 * "onPopupWin" first; picking fires "onChange" with the picked record.
 */
public class Selectionbox extends Hlayout implements Disable {

	private static final long serialVersionUID = 1L;

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

	private static final String REF = "ref";

	private Object values;
	private boolean multiple;
	private boolean disabled;
	private String viewName;
	private String viewParams;
	private String format;
	private PopupLookupWin popupLookupWin;

	public Selectionbox() {
		setSclass("cbx-selectionbox");
		render();
	}

	public Object getValues() {
		return values;
	}

	public void setValues(Object values) {
		this.values = values;
		render();
	}

	/**
	 * Takes a picked record: the value, or one more SelectionField row when multiple.
	 */
	@SuppressWarnings("unchecked")
	public void addBlock(Map<String, Object> data) {
		if (multiple) {
			List<Object> rows = values instanceof Collection ? (List<Object>) values : new ArrayList<Object>();
			for (Object row : rows) {
				DynamicEntity e = (DynamicEntity) row;
				if (sameRecord(e.get(REF), data)) {
					if (e.isDeletedEntity()) {
						e.setNewEnity();
						Events.postEvent(new Event(Events.ON_CHANGE, this, data));
					}
					render();
					return;
				}
			}
			DynamicEntity row = new DynamicEntityImp("SelectionField", 1);
			row.put(REF, data);
			row.put("displayValue", text(data));
			rows.add(row);
			values = rows;
		} else {
			values = data;
		}
		render();
		Events.postEvent(new Event(Events.ON_CHANGE, this, data));
	}

	@SuppressWarnings("unchecked")
	private void removeBlock(Object block) {
		if (multiple) {
			DynamicEntity row = (DynamicEntity) block;
			if (row.isNewEntity()) {
				((Collection<Object>) values).remove(row);
			} else {
				row.setDeletedEntity();
			}
		} else {
			values = null;
		}
		render();
		Events.postEvent(new Event(Events.ON_CHANGE, this, null));
	}

	@SuppressWarnings("rawtypes")
	private static boolean sameRecord(Object a, Map b) {
		return a instanceof Map && ((Map) a).get("id") != null && ((Map) a).get("id").equals(b.get("id"));
	}

	private void render() {
		getChildren().clear();
		List<Object> blocks = new ArrayList<Object>();
		if (multiple && values instanceof Collection) {
			for (Object row : (Collection<?>) values) {
				if (!((DynamicEntity) row).isDeletedEntity()) {
					blocks.add(row);
				}
			}
		} else if (values != null) {
			blocks.add(values);
		}
		for (final Object block : blocks) {
			Hlayout b = new Hlayout();
			b.setSclass("cbx-ref-item");
			b.appendChild(new Label(text(multiple ? ((DynamicEntity) block).get(REF) : block)));
			if (!disabled) {
				A del = new A("x");
				del.setSclass("cbx-ref-item-del");
				del.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
					public void onEvent(Event event) {
						removeBlock(block);
					}
				});
				b.appendChild(del);
			}
			appendChild(b);
		}
		if (!disabled) {
			A open = new A("...");
			open.setSclass("cbx-ref-act");
			open.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
				public void onEvent(Event event) {
					openPopup();
				}
			});
			appendChild(open);
		}
	}

	@SuppressWarnings("rawtypes")
	private String text(Object record) {
		if (!(record instanceof Map)) {
			return ObjectUtils.toString(record);
		}
		Map map = (Map) record;
		if (StringUtils.isBlank(format)) {
			for (String key : new String[] { "refNo", "code", "name", "id" }) {
				if (map.get(key) != null) {
					return map.get(key).toString();
				}
			}
			return "";
		}
		Matcher m = PLACEHOLDER.matcher(format);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(ObjectUtils.toString(map.get(m.group(1)))));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Fires "onPopupWin", then opens the lookup popup over the main window.
	 */
	public void openPopup() {
		Events.sendEvent(new Event("onPopupWin", this));
		popupLookupWin = new PopupLookupWin();
		popupLookupWin.setParent(MainWin.getCurrent() != null ? MainWin.getCurrent() : getRoot());
		popupLookupWin.doModal();
	}

	public PopupLookupWin getPopupLookupWin() {
		return popupLookupWin == null || popupLookupWin.getParent() == null ? null : popupLookupWin;
	}

	public String getViewParams() {
		return viewParams;
	}

	public void setViewParams(String viewParams) {
		this.viewParams = viewParams;
	}


	public void setViewName(String viewName) {
		this.viewName = viewName;
	}


	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
		render();
	}


	public void setFormat(String format) {
		this.format = format;
		render();
	}

	@Override
	public boolean isDisabled() {
		return disabled;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		render();
	}

	/**
	 * The lookup popup of a selection box: its view grid has the id &lt;boxId&gt;View and its OK
	 * hands the picked records to the box (SelectionboxPopupLookupOkAction, "target" the box).
	 */
	public class PopupLookupWin extends com.core.cbx.ui.zk.cul.PopupLookupWin {

		private static final long serialVersionUID = 1L;

		public PopupLookupWin() {
			super(Selectionbox.this.getId() + "View", viewName, viewParams, "SelectionboxPopupLookupOkAction");
			getViewGrid().setSelectionMode(multiple ? "multiple" : "single");
		}

		@Override
		protected Map<String, Object> getOkContext() {
			Map<String, Object> ctx = new HashMap<String, Object>();
			ctx.put("target", Selectionbox.this);
			return ctx;
		}
	}
}
