package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxAttach;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.renderer.CbxLabelDefaultRenderer;
import com.core.cbx.ui.zk.cul.selection.Selectionbox;
import com.core.cbx.ui.zk.databind.CbxListModelConverter;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueGetter;
import com.core.cbx.ui.zk.util.FieldValueSetter;
import com.core.cbx.view.entity.ViewDefinition;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.impl.InputElement;

/**
 * Draws a cell by its column: a link running the column's UI action; a file field for an attachment
 * or image column (type "Attachment" / "Image") and a selection box for a selection column (type
 * "selection", listing the column's attribute "viewName"), disabled when read-only; else, for a read-only grid,
 * column or row (row flag "$readonly"), a label through the label renderer of the column's type;
 * else an input of that type (text, decimal, integer, date, boolean, dropdown over the column's
 * store) that writes what the user enters back into the row record.
 */
public class DefaultCellRenderer implements CellRenderer {

	public static final String PACKAGE = "com.core.cbx.ui.zk.cul.renderer.";

	/** The characters an input shows when given no size. */
	private static final int INPUT_SIZE = 20;

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		if (StringUtils.isNotBlank(col.getUiAction())) {
			renderLink(cell, col, data);
			return;
		}
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		boolean readonly = Boolean.TRUE.equals(grid.isReadonly()) || col.isReadonly()
				|| (data instanceof Map && BooleanUtils.isTrue((Boolean) ((Map<?, ?>) data).get("$readonly")));
		String kind = kindOf(col.getType());
		if ("Attachment".equals(col.getType()) || "Image".equals(col.getType())) {
			CbxAttach attach = new CbxAttach();
			attach.setEntityName(col.getType());
			attach.setValue((DynamicEntity) getFieldValue(col, data));
			attach.setDisabled(readonly);
			registerSaveEvent(attach, col, data);
			// the grid is drawn anew, so its column fits the name of a file uploaded
			attach.addEventListener(Events.ON_CHANGE, e -> grid.invalidate());
			cell.appendChild(attach);
			return;
		}
		if ("selection".equals(col.getType())) {
			Selectionbox box = new Selectionbox();
			box.setViewName((String) col.getAttribute("viewName"));
			box.setFormat(col.getFormat());
			box.setMultiple(true);
			box.setValues(getFieldValue(col, data));
			box.setDisabled(readonly);
			registerSaveEvent(box, col, data);
			cell.appendChild(box);
			return;
		}
		if (readonly) {
			renderLabel(cell, col, data, labelRendererOf(kind));
			return;
		}
		Object value = getFieldValue(col, data);
		Component comp;
		if ("decimal".equals(kind)) {
			Decimalbox box = new Decimalbox(value instanceof Number ? new BigDecimal(value.toString()) : null);
			box.setFormat(col.getFormat());
			comp = box;
		} else if ("integer".equals(kind)) {
			Longbox box = new Longbox();
			box.setValue(value instanceof Number ? Long.valueOf(((Number) value).longValue()) : null);
			comp = box;
		} else if ("date".equals(kind)) {
			Datebox box = new Datebox(value instanceof DateTime ? ((DateTime) value).toDate() : null);
			box.setFormat(StringUtils.defaultIfEmpty(col.getFormat(), CbxUiUtils.getConfigValue("ui.format.date")));
			comp = box;
		} else if ("boolean".equals(kind)) {
			Checkbox box = new Checkbox();
			box.setChecked(Boolean.TRUE.equals(value) || "true".equals(value));
			comp = box;
		} else if ("combo".equals(kind)) {
			CbxCombobox comb = new CbxCombobox();
			comb.setFormat(col.getFormat());
			if (col.getStore() != null) {
				comb.setModel((ListModel<?>) new CbxListModelConverter().coerceToUi(col.getStore(), comb));
			}
			comb.setComboKey(col.getComboKey());
			comb.setAttribute("composer", grid.getAttribute("composer"));
			if (value != null) {
				comb.setData(value);
			}
			int length = StringUtils.length(comb.getValue());
			if (length > INPUT_SIZE) {
				// wide enough for a longer value (a document number): capitals and digits are wider
				// than the average character that a size counts
				comb.setCols(length * 5 / 4);
			}
			comp = comb;
		} else {
			Textbox box = new Textbox(ObjectUtils.toString(value));
			if (col.getMaxlength() != null) {
				box.setMaxlength(col.getMaxlength());
			}
			comp = box;
		}
		if (comp instanceof InputElement) {
			((InputElement) comp).setWidth(col.getCellWidth());
		}
		registerSaveEvent(comp, col, data);
		cell.appendChild(comp);
	}

	/**
	 * The component kind of a column type.
	 */
	static String kindOf(String type) {
		String t = StringUtils.lowerCase(type);
		if (t == null) {
			return "text";
		} else if (t.equals("decimal") || t.equals("number") || t.equals("double")) {
			return "decimal";
		} else if (t.equals("integer") || t.equals("long")) {
			return "integer";
		} else if (t.startsWith("date")) {
			return "date";
		} else if (t.equals("boolean") || t.equals("checkbox")) {
			return "boolean";
		} else if (t.equals("dropdown") || t.equals("combo") || t.equals("codelist") || t.equals("entity")) {
			return "combo";
		}
		return "text";
	}

	static String labelRendererOf(String kind) {
		if ("decimal".equals(kind)) {
			return PACKAGE + "CbxDecimalLabelRenderer";
		} else if ("integer".equals(kind)) {
			return PACKAGE + "CbxNumberLabelRenderer";
		} else if ("date".equals(kind)) {
			return PACKAGE + "CbxDateTimeLabelRenderer";
		} else if ("combo".equals(kind)) {
			return PACKAGE + "CbxComboLabelRenderer";
		}
		return PACKAGE + "CbxLabelDefaultRenderer";
	}

	/**
	 * The value of the column in the row record: by its mapping path, else its id.
	 */
	public static Object getFieldValue(BaseColumn col, Object data) {
		String path = StringUtils.isBlank(col.getMapping()) ? col.getId() : col.getMapping();
		return FieldValueGetter.getEntityFieldValue(data, path);
	}

	/**
	 * A label showing the value through the label renderer (a class name); status codes show as
	 * their labels.
	 */
	protected void renderLabel(Cell cell, BaseColumn col, Object data, String rendererClassName) {
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		Object value = getFieldValue(col, data);
		if (value instanceof String) {
			value = getStatusName(col.getId(), (String) value, data, grid);
		}
		CbxLabel label = new CbxLabel(value, col.getFormat(), rendererClassName,
				(GenericComposer) grid.getAttribute("composer"), col.getComboKey(), col.getStore());
		label.setWidth(col.getCellWidth());
		if (col.getMaxlength() != null) {
			label.setMaxlength(col.getMaxlength());
		}
		cell.appendChild(label);
	}

	/**
	 * The label of a status field's code (status and poStatus by module, docStatus,
	 * editingStatus); other fields keep the value.
	 */
	protected String getStatusName(String fieldId, String status, Object data, BaseGrid grid) {
		Object c = grid.getAttribute("composer");
		String module;
		if (c instanceof BaseFormComposer) {
			module = ((BaseFormComposer) c).getModule();
		} else if (grid instanceof SearchViewGrid && ((SearchViewGrid) grid).getView() != null) {
			module = ((SearchViewGrid) grid).getView().getModule();
		} else {
			module = data instanceof DynamicEntity ? StringUtils.uncapitalize(((DynamicEntity) data).getEntityName()) : "";
		}
		if ((StringUtils.equalsIgnoreCase(fieldId, "status") || StringUtils.equalsIgnoreCase(fieldId, "poStatus"))
				&& StringUtils.isNotBlank(module)) {
			return CbxUiUtils.getStatusLabel(module, status);
		} else if (StringUtils.equalsIgnoreCase(fieldId, "docStatus")) {
			return CbxUiUtils.getDocStatusLabel(status);
		} else if (StringUtils.equalsIgnoreCase(fieldId, "editingStatus")) {
			return CbxUiUtils.getEditingStatusLabel(status);
		}
		return status;
	}

	/**
	 * Writes what the user enters in the component back into the row record.
	 */
	protected void registerSaveEvent(Component comp, BaseColumn col, Object data) {
		saveOnChange(comp, col, data);
	}

	static void saveOnChange(final Component comp, final BaseColumn col, final Object data) {
		if (!(data instanceof Map)) {
			return;
		}
		final String path = StringUtils.isBlank(col.getMapping()) ? col.getId() : col.getMapping();
		String event = comp instanceof Checkbox ? Events.ON_CHECK
				: comp instanceof CbxCombobox ? Events.ON_SELECT : Events.ON_CHANGE;
		comp.addEventListener(event, new EventListener<Event>() {
			public void onEvent(Event e) {
				FieldValueSetter.setEntityFieldValue((Map<?, ?>) data, path, valueOf(comp));
			}
		});
	}

	private static Object valueOf(Component comp) {
		if (comp instanceof Checkbox) {
			return ((Checkbox) comp).isChecked();
		} else if (comp instanceof CbxCombobox) {
			return ((CbxCombobox) comp).getData();
		} else if (comp instanceof CbxAttach) {
			return ((CbxAttach) comp).getValue();
		} else if (comp instanceof Selectionbox) {
			return ((Selectionbox) comp).getValues();
		} else if (comp instanceof Datebox) {
			Date date = ((Datebox) comp).getValue();
			return date == null ? null : new DateTime(date.getTime());
		} else if (comp instanceof InputElement) {
			Object value = ((InputElement) comp).getRawValue();
			return value instanceof String && ((String) value).isEmpty() ? null : value;
		}
		return null;
	}

	/**
	 * A link (a button labelled by the column's "buttonLabel" attribute, then itself the "$target";
	 * a record's link names it as its label does)
	 * that runs the column's UI action on the row: the context holds the row ("rowData",
	 * "doc"), its document ("moduleId", "docId", "docVersion"), the column ("fieldId"), the grid's
	 * composer ("$composer"), the view and the search window or grid as "$target".
	 */
	private void renderLink(Cell cell, final BaseColumn col, final Object data) {
		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		final Object buttonLabel = col.getAttribute("buttonLabel");
		final org.zkoss.zul.impl.LabelImageElement link = buttonLabel != null ? new Button(buttonLabel.toString())
				: new A(new CbxLabelDefaultRenderer().render(null, getFieldValue(col, data)));
		link.setSclass("cbx-view-link");
		link.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
			public void onEvent(Event event) {
				Map<String, Object> ctx = new HashMap<String, Object>();
				ctx.put("rowData", data);
				ctx.put("doc", data);
				ctx.put("fieldId", col.getId());
				ctx.put("$composer", grid.getAttribute("composer"));
				Component target = grid;
				if (grid instanceof SearchViewGrid) {
					ViewDefinition view = ((SearchViewGrid) grid).getView();
					if (view != null) {
						ctx.put("moduleId", view.getModule());
						ctx.put("view", view.getName());
					}
					for (Component c = grid; c != null; c = c.getParent()) {
						if (c instanceof com.core.cbx.ui.zk.component.SearchViewWin) {
							target = c;
						}
					}
				}
				if (data instanceof Map) {
					Map<?, ?> row = (Map<?, ?>) data;
					ctx.put("docId", row.get("id"));
					ctx.put("docVersion", row.get("entityVersion"));
				}
				ctx.put("$target", buttonLabel != null ? link : target);
				MainWin win = MainWin.getCurrent();
				if (win != null) {
					win.doUiAction(col.getUiAction(), col.getActionParams(), ctx);
				} else {
					ActionExecutor.execute(col.getUiAction(), col.getActionParams(), ctx);
				}
			}
		});
		cell.appendChild(link);
	}
}
