package com.core.cbx.ui.zk.composer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * The composer of a document form. The form is built by the form engine from a {@link FormDef}
 * (argument "formConf") for the document in argument "doc" of module "module". Before the first
 * binding it fills the dropdown stores the form definition names, then takes the document as its
 * datasource.
 */
public class BaseFormComposer extends GenericComposer {

	private static final long serialVersionUID = 1L;

	private static final CNTLogger LOGGER = LogFactory.getLogger(BaseFormComposer.class);

	/** The column attribute naming the dropdown store of a grid column. */
	public static final String COLUMN_STORE_ATTR = "colDropdownStore";

	@SuppressWarnings("unchecked")
	@Override
	protected void beforeDataBinding() {
		datasource = (Map<String, Object>) arg.get("doc");
		// the stores are listed for the document as its composer has prepared it
		initDataSource();
		initDropdownStores();
		setColumnStores();
	}

	/**
	 * Takes the document of the argument "doc" as the datasource.
	 */
	@SuppressWarnings("unchecked")
	protected void initDataSource() {
		if (arg.get("doc") != null) {
			datasource = (Map<String, Object>) arg.get("doc");
		}
	}

	/**
	 * Loads every dropdown store of the form definition.
	 */
	protected void initDropdownStores() {
		FormDef formDef = getFormDef();
		if (formDef == null) {
			return;
		}
		for (FormDef.Store store : formDef.getStores()) {
			dropdownStores.put(store.getId(), loadStore(store));
		}
	}

	/**
	 * Runs the UI action of a store (codelist stores by field, others by their own action) and
	 * returns its list; an empty list when it gives none.
	 */
	@SuppressWarnings("unchecked")
	protected List<Object> loadStore(FormDef.Store store) {
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("$composer", this);
		ctx.put("fieldId", store.getFieldId());
		ctx.put("mainEntity", datasource);
		String entityName = datasource instanceof DynamicEntity ? ((DynamicEntity) datasource).getEntityName() : null;
		// a store of a grid's field is listed for a row of the grid's entity
		ctx.put("currentEntity", store.getEntityName() == null || store.getEntityName().equals(entityName) ? datasource
				: new DynamicEntityImp(store.getEntityName(), null));
		Object result = null;
		try {
			result = ActionExecutor.execute(store.getAction(), store.getParams(), ctx);
		} catch (UIException e) {
			// a store that cannot be listed leaves its dropdowns empty; the form still opens
			LOGGER.warn(e.getId(), "Dropdown store " + store.getId() + " cannot be listed", e);
		}
		return result instanceof List ? (List<Object>) result : new ArrayList<Object>();
	}

	/**
	 * Gives each grid column that names a dropdown store (attribute "colDropdownStore" holding
	 * the store id) the store's current list.
	 */
	@SuppressWarnings("unchecked")
	protected void setColumnStores() {
		if (view == null) {
			return;
		}
		List<Component> pending = new ArrayList<Component>(view.getChildren());
		while (!pending.isEmpty()) {
			Component c = pending.remove(pending.size() - 1);
			Object storeId = c.getAttribute(COLUMN_STORE_ATTR);
			if (c instanceof BaseColumn && storeId instanceof String) {
				List<Object> store = dropdownStores.get(storeId);
				((BaseColumn) c).setStore((List) store);
			}
			pending.addAll(c.getChildren());
		}
	}

	/**
	 * Refetches one store of the form definition.
	 */
	public void reloadDropdownStore(String storeId) {
		FormDef formDef = getFormDef();
		if (formDef == null) {
			return;
		}
		for (FormDef.Store store : formDef.getStores()) {
			if (StringUtils.equals(store.getId(), storeId)) {
				dropdownStores.put(storeId, loadStore(store));
				setColumnStores();
			}
		}
	}

	/**
	 * Refetches one store of the form definition.
	 */
	public void reloadSpecificDropdownStore(String storeId) {
		reloadDropdownStore(storeId);
	}

	/**
	 * Rebuilds a store from the rows of a grid (the datasource collection of the same id) that
	 * are not deleted.
	 */
	@SuppressWarnings("unchecked")
	public void refreshDDS(String storeId, String gridId) {
		List<Object> store = dropdownStores.get(storeId);
		if (store == null) {
			store = new ArrayList<Object>();
			dropdownStores.put(storeId, store);
		}
		store.clear();
		Object rows = datasource == null ? null : datasource.get(gridId);
		if (rows instanceof Collection) {
			for (Object row : (Collection<Object>) rows) {
				if (!(row instanceof DynamicEntity) || !((DynamicEntity) row).isDeletedEntity()) {
					store.add(row);
				}
			}
		}
		setColumnStores();
	}

	public FormDef getFormDef() {
		return (FormDef) arg.get("formConf");
	}
}
