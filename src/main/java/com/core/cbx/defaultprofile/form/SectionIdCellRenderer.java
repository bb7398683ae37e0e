/*
 * Renders a grid cell as a section combobox and keeps the row's sectionIdTemp set to the lookup
 * entity of its section. A read-only grid or column gets a label instead. Otherwise the dropdown
 * comes from the column's ui action or its store; selecting writes the value into the row map,
 * records the chosen entity's entityLookup and clears cascaded comboboxes in the same row, while
 * setCascadeExprData fills sectionIdTemp at render time.
 */
package com.core.cbx.defaultprofile.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.databind.CbxListModelConverter;
import com.core.cbx.ui.zk.util.FieldValueSetter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Components;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Row;

public class SectionIdCellRenderer extends DefaultCellRenderer {
	private static final String METHOD_GET_DATA = "getData";

	private static final String ATTR_READONLY_FORMAT = "readonlyFormat";
	private static final String ATTR_COMBO_SORTING = "comboSorting";
	private static final String ATTR_AUTODROP = "autodrop";

	public void render(final Cell cell, BaseColumn col, Object data) {
		// Removes earlier content so a repeated render does not add a second combobox.
		Components.removeAllChildren(cell);
		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		// Either the whole grid or this column being read-only is enough.
		final boolean readonly = Boolean.TRUE.equals(grid.isReadonly()) ||
				Boolean.TRUE.equals(col.isReadonly()) ;
		if(readonly){
			renderLabel(cell, col, data, "com.core.cbx.ui.zk.cul.renderer.CbxComboLabelRenderer");
			return;
		}
		
		List<DynamicEntity> dropdownStore = col.getStore();
		String width = col.getCellWidth();
		Object value = getFieldValue(col, data);
	
		final CbxCombobox comb = new CbxCombobox();
		String cellParentUuidPrefixed = cell.getParent().getUuid() + "_";

		// The id is the row uuid plus "_" plus the column id, which the cascade step below uses to
		// find sibling comboboxes in the same row.
		comb.setId(cellParentUuidPrefixed + col.getId());

		CbxListModelConverter listConverter = new CbxListModelConverter();
		comb.setFormat(col.getFormat());
		comb.setReadonlyFormat(ObjectUtils.toString(col.getAttribute(ATTR_READONLY_FORMAT)));
		if (col.getAttribute(ATTR_COMBO_SORTING) != null)
			comb.setComboSorting(ObjectUtils.toString(col.getAttribute(ATTR_COMBO_SORTING)));
		comb.setAutodrop(Boolean.parseBoolean(ObjectUtils.toString(col.getAttribute(ATTR_AUTODROP))));
		comb.setDisabled(readonly);
		comb.setWidth(width);
		comb.setCascadeExpr(col.getCascadeExpr());
		comb.setComboKey(col.getComboKey());
		if (!readonly) {

			comb.addEventListener("onSelect", new EventListener<Event>() {
				@Override
				public void onEvent(Event event) throws Exception {
					try {
						// Reads the selected value through a reflective getData call; a missing
						// method becomes UIException 000012.
						Method m = comb.getClass().getMethod(METHOD_GET_DATA);
						Object value = m.invoke(comb);
						// The value goes to the column's mapping path when one is set, else to the
						// field named by the column id.
						if (!StringUtils.isBlank(col.getMapping())) {
							FieldValueSetter.setEntityFieldValue((Map<String, Object>) data, col.getMapping(),	value);
						} else {
							FieldValueSetter.setEntityFieldValue((Map<String, Object>) data, col.getId(), value);
						}
					} catch (NoSuchMethodException e) {
						throw new UIException("000012", "can not register event 'onChange' to component "
								+ comb.toString() + "when render "+ comb.toString(), e);
					}
					// Keep the lookup entity of the selected section for cascading dropdowns
					Comboitem c = comb.getSelectedItem();
					Object o = c.getValue();
					String entityLookup = null;
					// A non-entity item value stores a single space rather than null.
					if(o instanceof DynamicEntity){
						entityLookup = (String)((DynamicEntity)o).get("entityLookup");
					}else {
						entityLookup = " ";
				    }
					((Map)data).put("sectionIdTemp",  entityLookup );
					if (StringUtils.isNotBlank(col.getCascade())) {
						// The cascade lists comma-separated field ids; for each whose combobox
						// exists in this row, its selection and the row's field are cleared and
						// its model reloaded, so dependents drop a value chosen for the old
						// section.
						String[] cfs = StringUtils.split(col.getCascade(), ",");
						for (String cf : cfs) {
							CbxCombobox combox = (CbxCombobox) cell.getParent().getFellowIfAny(cell.getParent().getUuid() + "_" + cf);
							if (combox != null) {
								combox.setData(null);
								FieldValueSetter.setEntityFieldValue((Map<String, Object>) data, cf, null);
								combox.reloadModel();
							}
						}
					}
				}
			});
		}
		// The grid's composer supplies the main entity; without one, only the row is attached.
		GenericComposer composer = (GenericComposer) grid.getAttribute("composer");

		comb.setAttribute("composer", composer);
		if (composer != null) {
			comb.setAttribute("mainEntity", composer.getDatasource());
		}
		comb.setAttribute("currentEntity", data);
		if (StringUtils.isNotBlank(col.getUiAction())) {
			comb.setAction(col.getUiAction());
			comb.setActionParams(col.getActionParams());
			// The store from the ui action is cached on the column, so it runs once for all rows,
			// unless a cascade expression makes it depend on the row.
			Object result = StringUtils.isBlank(col.getCascadeExpr()) ? col.getAttribute("colDropdownStore") : null;
			if (result == null && !readonly) {
				Map<String, Object> actContext = new HashMap<String, Object>();
				actContext.put("fieldId", col.getId());
				if (composer != null) {
					actContext.put("mainEntity",composer.getDatasource());
				}
				actContext.put("currentEntity", data);
				actContext.put("cascadeExpr", col.getCascadeExpr());
				// The action receives the field id, main entity, row and cascade expression.
				result = ActionExecutor.execute(col.getUiAction(),col.getActionParams(), actContext);
				col.setAttribute("colDropdownStore", result);
			}
			// Only a List result becomes the model and replaces the store used for sectionIdTemp
			// below; the model counts as loaded either way.
			if (result != null && result instanceof List) {
				comb.setModel(new ListModelList((List<?>) result));
				dropdownStore = (List<DynamicEntity>) result;
			}
			comb.setModelLoaded(true);
		} else if (dropdownStore != null) {
			comb.setModel((ListModel<?>) listConverter.coerceToUi(dropdownStore, comb));
			comb.setModelLoaded(true);
		}
		if (value != null) {
			comb.setData(value);
		}
		// Sets sectionIdTemp at render time from the column store (or the ui action's list), without
		// waiting for a selection.
		this.setCascadeExprData(data, dropdownStore);
		cell.appendChild(comb);
	}

	
	/**
	 * Sets sectionIdTemp from the store entity whose sectionId matches the row's, ignoring case;
	 * an empty sectionId gives a single space. With entries S1 and s1 and sectionId "S1", the last
	 * match's entityLookup wins; with no match or no store the key keeps any earlier value.
	 */
	private void setCascadeExprData(Object data, List<DynamicEntity> result) {
		Map<String,Object> tempData = (Map<String,Object> )data;
		String sectionId = (String) tempData.get("sectionId");
		if(StringUtils.isEmpty(sectionId)){
			tempData.put("sectionIdTemp",  " ");	
			return;
		}
		if(CollectionUtils.isNotEmpty(result)){
			for(DynamicEntity entity:result){
				if(StringUtils.equalsIgnoreCase(entity.getString("sectionId"), sectionId)){
					tempData.put("sectionIdTemp",  entity.getString("entityLookup"));	
				}
			}
		}

		
	}
}
