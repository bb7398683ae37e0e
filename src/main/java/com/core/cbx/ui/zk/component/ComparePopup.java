/*
 * Builds a modal window that lays entities out side by side, one column per entity, in sections
 * taken from the row definition of `ComparePopupInfo`. Only entities with status `confirmedToBuy`
 * or `quoted` are kept, and each gets a copy at the same index in a parallel what-if list.
 * Composite rows show a cell bound to the original entity next to a cell bound to its copy.
 * Component ids are the field id plus the column index, and later lookups rely on them. After the
 * groups are built, defaults are pushed into empty number boxes and queued calculations run.
 * `updateAfterSave` reloads the entities and rebuilds the window.
 */
package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.CbxKeyValueLabel;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.cul.image.CbxImage;
import com.core.cbx.ui.zk.databind.KeyValueLabelConverter;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Tbody;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.Window;

public class ComparePopup extends Window {
	/**
	 * These keys are turned into display text through `popupInfo.getLabelFromManager`.
	 */
	public static final String POPUP_WIN_TITLE = "comparePopupWinTittle";

	public static final String BUTTON_CLOSE_LABEL = "buttonLabelClose";
	public static final String BUTTON_CLOSE_SAVE = "buttonLabelSave";
	public static final String BUTTON_CLOSE_CONFIRM = "buttonLabelConfirm";
	public static final String BUTTON_CLOSE_DISCARD = "buttonLabelDiscard";
	public static final String BUTTON_CLOSE_UPDATE = "buttonLabelUpdate";
	private static final long serialVersionUID = 1L;
	/**
	 * Created by the constructor and used only by this instance.
	 */
	private ComparePopupInfo popupInfo;
	/**
	 * Holds the filtered entities; index i here matches index i in `whatifDatasource` and column i
	 * of every row.
	 */
	private List<DynamicEntity> datasource;
	private List<DynamicEntity> whatifDatasource; //avoid change live data
	private Vlayout vlayout;
	/**
	 * Comma-joined ids of `datasource`, used by `isCloneEntity` and by `loadDatasource` to reload
	 * the same rows.
	 */
	private String vqIds;
	/**
	 * Section key of the group being built; `createLabel` and `createComponent` read it when
	 * setting lingual labels.
	 */
	private String curSection;
	/**
	 * Maps a component id to its default value. It is filled while components are built and
	 * applied by `setDefaultValue` in insertion order.
	 */
	private final Map<String, Object> needToSetDefaultValueLink;
	/**
	 * Holds argument arrays of info, entity, column index and this popup, replayed through
	 * `popupInfo.calculate` once the window is built.
	 */
	private final List<Object[]> calculateAfterInit;

	public ComparePopup(List<DynamicEntity> datasource) {
		popupInfo = new ComparePopupInfo();
		needToSetDefaultValueLink = new LinkedHashMap<String, Object>();
		calculateAfterInit = new ArrayList<Object[]>();

		// This must run before `init`, because `initButton` hands the current lists to the button
		// listeners and `createGroup` sizes itself from `datasource`.
		setDatasource(datasource);

		MainWin.getCurrent().appendChild(this);

		init();
	}

	private void init() {
		setSclass("compare-popup-win");
		setClosable(true);

		setTitle(popupInfo.getLabelFromManager(POPUP_WIN_TITLE));

		vlayout = new Vlayout();
		vlayout.setParent(this);
		vlayout.setClass("compare-vlayout");

		// init button
		initButton();
		initGroups();

		// Defaults and calculations run only after every group exists, because
		// `updateValueForComp` finds components by id with `getFellowIfAny`.
		setDefaultValue();

		calculateAfterInit();

		doModal();
	}

	private void initButton() {
		Hlayout buttonbar = new Hlayout();
		buttonbar.setParent(vlayout);
		buttonbar.setSclass("cbx-compare-buttonbar");
		if (getDatasource() != null && getDatasource().size() > 0) {
			// Same width rule as `createGroup`: three entities give 240 * 3 + 195 = 915px. With no
			// entities, the width is not set.
			buttonbar.setWidth(240 * getDatasource().size() + 195 + "px");
		}

		Button closeBtn = new Button(popupInfo.getLabelFromManager(BUTTON_CLOSE_LABEL));
		Button saveBtn = new Button(popupInfo.getLabelFromManager(BUTTON_CLOSE_SAVE));
		Button confirmBtn = new Button(popupInfo.getLabelFromManager(BUTTON_CLOSE_CONFIRM));
		Button discardBtn = new Button(popupInfo.getLabelFromManager(BUTTON_CLOSE_DISCARD));
		Button recalBtn = new Button(popupInfo.getLabelFromManager(BUTTON_CLOSE_UPDATE));

		buttonbar.appendChild(closeBtn);
		// Every listener receives the current list instances, so replacing `datasource` means
		// rebuilding the buttons, which `updateAfterSave` does through `init`.
		popupInfo.addEventListenerForCloseBtn(closeBtn, datasource, whatifDatasource, this);

		buttonbar.appendChild(saveBtn);
		popupInfo.addEventListenerForSaveBtn(saveBtn, datasource, whatifDatasource, this);

		buttonbar.appendChild(confirmBtn);
		popupInfo.addEventListenerForComfirmBtn(confirmBtn, datasource, whatifDatasource, this);


		buttonbar.appendChild(discardBtn);
		popupInfo.addEventListenerForDiscardComfirmBtn(discardBtn, datasource, whatifDatasource, this);

		buttonbar.appendChild(recalBtn);
		popupInfo.addEventListenerForReCalBtn(recalBtn, datasource, whatifDatasource, this);
	}

	private void initGroups() {
		for (String key : popupInfo.getRowDefinition().keySet()) {
			// Set before `createGroup` because the labels and components of this section read it.
			curSection = key;
			createGroup(popupInfo.getRowDefinition().get(key));
		}
	}

	public List<DynamicEntity> getDatasource() {
		return datasource;
	}

	public void setDatasource(List<DynamicEntity> datasource) {
		// A null list throws `NullPointerException` in this loop; any entity whose status is
		// neither `confirmedToBuy` nor `quoted` is dropped.
		List<DynamicEntity> realDatasource = new ArrayList<DynamicEntity>();
		for (DynamicEntity entity : datasource) {
			if (!"confirmedToBuy".equals(entity.get("status")) && !"quoted".equals(entity.get("status"))) {
				continue;
			}
			realDatasource.add(entity);
		}
		this.datasource = realDatasource;

		// Rebuilt on every call so that the copies and `vqIds` follow the filtered list.
		createCloneDatasource();
	}

	private void createCloneDatasource() {
		whatifDatasource = new ArrayList<DynamicEntity>();
		List<String> ids = new ArrayList<String>();
		for (DynamicEntity vq : datasource) {
			ids.add(vq.getId());

			// Copies are added in the same order as `datasource`, so both lists share indexes.
			DynamicEntity whatIfEntity = (DynamicEntity) vq.copy();
			whatifDatasource.add(whatIfEntity);
		}
		// For example, ids A1 and B2 give "A1,B2".
		vqIds = StringUtils.join(ids, ",");
	}

	private void createCompositField(Component parnetComp, ItemInfo info, DynamicEntity vq, DynamicEntity cloneVq, int count) {
		Table tabel = new Table();
		tabel.setSclass("compare-composite-table");
		parnetComp.appendChild(tabel);

		Tbody tbody = new Tbody();
		tbody.setParent(tabel);

		Tr tr = new Tr();
		tr.setParent(tbody);

		// Without composite info, the table is left with one empty row.
		if (info.getCompositeFieldInfo() != null) {
			// The old cell binds to the original entity and the new cell to its what-if copy, each
			// with its own readonly flag; both ids get the same column index.
			createCompositeTd(info, tr, info.getCompositeFieldInfo().getCompOldId(), vq, info.getCompositeFieldInfo().isReadonlyOld(), count);
			createCompositeTd(info, tr, info.getCompositeFieldInfo().getCompNewId(), cloneVq, info.getCompositeFieldInfo().isReadonlyNew(), count);
		}
	}

	private void createCompositeTd(ItemInfo info, Component tr, String compIdWithoutCount, DynamicEntity vq, boolean readonly, int index) {
		Td td = new Td();
		td.setStyle("width:90px");
		td.setParent(tr);

		Component comp = createComponent(info, vq, readonly, compIdWithoutCount, index);
		comp.setParent(td);
	}

	private void createTr(Component tr, ItemInfo info, int idx) {
		createLabel(info, tr, idx);
		for (int count = 0; count < datasource.size(); count++) {
			Td tdV = new Td();
			tr.appendChild(tdV);
			tdV.setSclass("compare-td");

			Component comp = null;
			// Composite rows append their own table into `tdV`, so `comp` stays null and nothing
			// more is appended.
			if (info.getCompositeFieldInfo() != null) {
				createCompositField(tdV, info, datasource.get(count), whatifDatasource.get(count), count);
			} else {
				comp = createComponent(info, datasource.get(count), info.isReadonly(), info.getCompId(), count);
			}

			if (comp != null) {
				tdV.appendChild(comp);
			}
		}
	}

	private Component createLabel(ItemInfo info, Component parnetComp, int idx) {
		Td td = new Td();
		td.setStyle("width:180px");
		parnetComp.appendChild(td);

		Label label = new Label();
		// The first row of a group keeps its label without `compare-label`, since that row gets
		// `compare-label-color` in `createGroup`.
		if (idx != 0) {
			label.setSclass("compare-label");
		}
		popupInfo.setLingualLabel(label, curSection, info.getFieldId(), info.getLabelStr());

		td.appendChild(label);

		return label;
	}

	private Component createGroup(List<ItemInfo> items) {
		Div gbGen = new Div();

		int vqCount = datasource.size();
		gbGen.setParent(vlayout);
		// Same width rule as the button bar in `initButton`.
		gbGen.setStyle("width:" + (240 * vqCount + 195) + "px");

		Table table = new Table();
		gbGen.appendChild(table);

		Tbody tbody = new Tbody();
		table.appendChild(tbody);

		for (int idx = 0; idx < items.size(); idx++) {
			Tr tr = new Tr();
			tbody.appendChild(tr);

			ItemInfo info = items.get(idx);
			if (idx == 0) {
				tr.setSclass("compare-label-color");
			}

			createTr(tr, info, idx);
		}

		return gbGen;
	}

	/**
	 * Builds one cell control from `info.getType()`, reading the value from `vq` by real field id.
	 * A type not matched below returns null. Checkbox, Hyperlink, Number, Decimal and
	 * formatted-label values are shown only when `isCloneEntity` is false for `vq`.
	 */
	private Component createComponent(ItemInfo info, DynamicEntity vq, boolean readonly, String compId, int index) {
		Object o = null;

		Object value = FieldValueGetter.getEntityFieldValue(vq, info.getRealFieldId());
		// This exact match must come before the `startsWith` check further down, which handles
		// types such as "Label$format".
		if (StringUtils.equalsIgnoreCase(info.getType(), "Label")) {
			o = new Label();
			if (value != null) {

				((Label) o).setValue(ObjectUtils.toString(value));
			} else {
				// With no value, the label falls back to the lingual label for `compId`, with an
				// empty default.
				popupInfo.setLingualLabel((Label) o, curSection, compId, "");
			}
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Checkbox")) {
			o = new Checkbox();
			((Checkbox) o).setDisabled(readonly);
			if (!readonly) {
				popupInfo.addEventListenerForComp(info, vq, (Checkbox) o, index, this);
			}

			if (value != null && !isCloneEntity(vq.getId())) {
				((Checkbox) o).setChecked((Boolean) value);
			}
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Dropdown")) {
			o = new CbxCombobox();
			((CbxCombobox) o).setDisabled(readonly);
			((CbxCombobox) o).setWidth("110px");
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Hyperlink")) {
			o = new A();
			if (value != null && !isCloneEntity(vq.getId())) {
				((A) o).setLabel(ObjectUtils.toString(value));
			}
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Number")) {
			o = new Longbox();
			((Longbox) o).setDisabled(readonly);
			// Unlike Checkbox and Textarea, Number and Decimal controls get a listener even when
			// readonly.
			popupInfo.addEventListenerForComp(info, vq, (Longbox) o, index, this);

			if (value != null && !isCloneEntity(vq.getId())) {
				Long val = converterObjToLong(value);
				((Longbox) o).setValue(val);
			}
		} else if (StringUtils.startsWithIgnoreCase(info.getType(), "Decimal")) {
			String format = "#,##0.00";
			// The text after "$" sets the format: "Decimal$#,##0.0000" splits into "Decimal" and
			// "#,##0.0000". A plain "Decimal" keeps "#,##0.00".
			if (StringUtils.split(info.getType(), "$").length > 1) {
				format = StringUtils.split(info.getType(), "$")[1];
			}

			o = new Decimalbox();
			((Decimalbox) o).setDisabled(readonly);
			((Decimalbox) o).setFormat(format);
			popupInfo.addEventListenerForComp(info, vq, (Decimalbox) o, index, this);

			if (value != null && !isCloneEntity(vq.getId())) {
				BigDecimal val = converterObjToBigDecimal(value);
				((Decimalbox) o).setValue(val);
			}
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Textarea")) {
			o = new Textarea();
			((Textarea) o).setDisabled(readonly);
			((Textarea) o).setValue(ObjectUtils.toString(value));
			if (!readonly) {
				popupInfo.addEventListenerForComp(info, vq, (Textarea) o, index, this);
			}
		} else if (StringUtils.equalsIgnoreCase(info.getType(), "Image")) {
			o = new CbxImage();
			((CbxImage) o).setDisabled(readonly);
			((CbxImage) o).setValue((DynamicEntity) value);
		} else if (StringUtils.startsWithIgnoreCase(info.getType(), "Label")) {
			o = new CbxKeyValueLabel();
			if (value != null) {
				if (!isCloneEntity(vq.getId())) {
					// For "Label$format", the format goes to the label, and the value is converted
					// by `KeyValueLabelConverter` before it is shown.
					String format = StringUtils.substringAfter(info.getType(), "Label$");
					if (StringUtils.isNotBlank(format)) {
						((CbxKeyValueLabel) o).setFormat(format);
						KeyValueLabelConverter kvlc = new KeyValueLabelConverter();
						value = kvlc.coerceToUi(value, (Component) o);
					}
					((CbxKeyValueLabel) o).setValue(ObjectUtils.toString(value));
				}
			} else {
				popupInfo.setLingualLabel((CbxKeyValueLabel) o, curSection, compId, "");
			}
		}

		// Ids are the base id plus the column index, so "price" in column 2 becomes "price2". A
		// blank base id gives no id and no default lookup.
		if (o != null && StringUtils.isNotBlank(compId)) {
			((Component) o).setId(compId + index);
			if (value == null) {
				addToSetDefaultValue(info, vq, value, compId + index, index);
			}
		}

		return (Component) o;
	}

	/**
	 * Looks up a default through the calculation's `defaultvalueMap`, which maps this field's real
	 * id to another field of the same entity. A default is kept only when found and the entity is
	 * not a clone. It is then stored for `setDefaultValue` and also queued for
	 * `calculateAfterInit`.
	 */
	private void addToSetDefaultValue(ItemInfo info, DynamicEntity entity, Object value, String compId, int index) {
		if (value == null) {
			if (info.getCalExpr() != null && info.getCalExpr().getDefaultvalueMap() != null) {
				value = getValueFromDefaultFieldId(entity, info.getCalExpr().getDefaultvalueMap(), info.getRealFieldId());
				if (value != null && !isCloneEntity(entity.getId())) {
					needToSetDefaultValueLink.put(compId, value);

					Object[] obj = { info, entity, index, this };
					calculateAfterInit.add(obj);
				}
			}
		}
	}

	private Object getValueFromDefaultFieldId(DynamicEntity vq, Map<String, String> defaultValueFieldIdMap, String fieldId) {
		Object value = null;

		if (defaultValueFieldIdMap != null && defaultValueFieldIdMap.containsKey(fieldId)) {
			value = FieldValueGetter.getEntityFieldValue(vq, defaultValueFieldIdMap.get(fieldId));
		}

		return value;
	}

	private void setDefaultValue() {
		for (String compId : needToSetDefaultValueLink.keySet()) {
			updateValueForComp(compId, needToSetDefaultValueLink.get(compId));
		}
	}

	private void calculateAfterInit() {
		for (Object[] objs : calculateAfterInit) {
			popupInfo.calculate((ItemInfo) objs[0], (DynamicEntity) objs[1], (Integer) objs[2], (ComparePopup) objs[3]);
		}
	}

	/**
	 * Returns true when `id` does not occur anywhere in `vqIds`; this is a substring test on the
	 * joined string.
	 */
	protected boolean isCloneEntity(String id) {
		return !StringUtils.contains(vqIds, id);
	}

	/**
	 * Only `Longbox` and `Decimalbox` are updated; an unknown id or another component type is
	 * ignored, and a null value clears the box.
	 */
	protected void updateValueForComp(String compId, Object value) {
		Component comp = getFellowIfAny(compId);
		if (comp != null) {
			if (comp instanceof Longbox) {
				if (value != null) {
					((Longbox) comp).setValue(converterObjToLong(value));
				} else {
					((Longbox) comp).setValue(null);
				}
			} else if (comp instanceof Decimalbox) {
				if (value != null) {
					((Decimalbox) comp).setValue(converterObjToBigDecimal(value));
				} else {
					((Decimalbox) comp).setRawValue(null);
				}
			}
		}
	}

	/**
	 * Rebuilds from scratch. It reloads the entities, drops all children and clears both pending
	 * collections, so that `init` does not reapply old defaults or calculations.
	 */
	protected void updateAfterSave() {
		List<String> vqIds = new ArrayList<String>();
		for (DynamicEntity entity : datasource) {
			vqIds.add(entity.getId());
		}

		loadDatasource();

		getChildren().clear();
		needToSetDefaultValueLink.clear();
		calculateAfterInit.clear();

		init();

	}

	protected void loadDatasource() {
		if (datasource != null && datasource.size() > 0) {
			DynamicEntity entity = datasource.get(0);
			// This does nothing for an empty list. The query uses the entity name and version of
			// the first entity for every id.
			ListEntities act = new ListEntities(entity.getEntityName(), entity.getEntityVersion().intValue());
			act.setRestriction(ActionRestriction.in("id", vqIds.split(",")));
			try {
				ActionDispatcher.execute(act);
				// `setDatasource` filters by status again, so a row whose status has changed drops
				// out of the window.
				setDatasource((List<DynamicEntity>) act.getResultValue("resultSet"));
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
	}

	protected BigDecimal converterObjToBigDecimal(Object obj) {
		BigDecimal value = null;
		if (obj != null) {
			// Long 5 becomes 5. A Double goes through `new BigDecimal(double)`, so 0.1 becomes its
			// exact binary expansion rather than 0.1. Any other type, such as Integer, gives null.
			if (obj instanceof Long) {
				value = new BigDecimal(((Long) obj).longValue());
			} else if (obj instanceof BigDecimal) {
				value = (BigDecimal) obj;
			} else if (obj instanceof Double) {
				value = new BigDecimal(((Double) obj).doubleValue());
			}
		}
		return value;
	}

	protected Long converterObjToLong(Object obj) {
		Long value = null;
		if (obj != null) {
			// `longValue` truncates toward zero, so BigDecimal 3.9 becomes 3 and Double -3.9
			// becomes -3; any other type gives null.
			if (obj instanceof BigDecimal) {
				value = ((BigDecimal) obj).longValue();
			} else if (obj instanceof Long) {
				value = (Long) obj;
			} else if (obj instanceof Double) {
				value = ((Double) obj).longValue();
			}
		}
		return value;
	}

}
