package com.core.cbx.ui.zk.form;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.loader.UiDefinitionLoader;
import com.core.cbx.ui.loader.UiDefinitionLoaderFactory;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.databind.CbxListModelConverter;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

/**
 * Builds document forms. {@link #loadFormConf} gives the configuration of a module's form for a
 * document, {@link #transform} its ZUL page: a title bar (its title label first), a toolbar of UI
 * action buttons, the document's fields (a component per field type, whose id is the field id)
 * and a {@link com.core.cbx.ui.zk.cul.grid.CbxFormGrid} per child collection (whose id is the
 * collection's field id) with its own buttons. Both come from the module's entity definition and its UI
 * definition (see {@link UiDefinitionLoader}):
 *
 * <pre>
 * &lt;form entity="Cpo" composer="com.core.cbx.cpo.form.CpoComposer" readonly="false"&gt;
 *   &lt;button id="saveDoc" label="lbl.save" action="BaseSaveDocAction" params="k=v" mode="edit"/&gt;
 *   &lt;store id="sampleSizeStore" action="LoadSampleSizeDDStoreAction" params="k=v"/&gt;
 *   &lt;field id="vendorId" view="popVendorView" format="{name}" hclName=".." readonly="true"
 *      visible="false" type="string" component="cbxLabel|cbxCombobox" store=".." mapping="vendor.vendorCode"/&gt;
 *   &lt;grid id="cpoItem" field=".." visible="true" (other grid attributes)&gt; &lt;button .. target="self"/&gt;
 *     &lt;column id=".." ../&gt; &lt;/grid&gt;
 *   &lt;grid id="qcItemCheckList" parent="qcItem"&gt; (a collection of the rows of a line grid) &lt;/grid&gt;
 *   &lt;zul&gt; ZUL components added below the fields &lt;/zul&gt;
 * &lt;/form&gt;
 * </pre>
 *
 * A button's mode "edit" shows it only on an editable form, "view" only on a read-only one; its
 * target "self" makes the button the action's "$target" (else a grid button targets its grid); its
 * upload "true" makes it ask for a file and run the action with it.
 */
public class ZKFormEngine {

	/** The status of a document that the current user holds locked for editing. */
	public static final String LOCKED = "$locked";

	private static final String LIST_CONVERTER = CbxListModelConverter.class.getName();
	private static final String DATE_CONVERTER = DateTimeConverter.class.getName();
	private static final String BOOLEAN_CONVERTER = BooleanConverter.class.getName();
	private static final String STATUS_CONVERTER = StatusConverter.class.getName();
	private static final String CODELIST_ACTION = "GetCodelistDataSourceAction";
	private static final String QUERY_STORE_ACTION = "GetDDStoreByQueryId";
	private static final String LABEL_RENDERERS = "com.core.cbx.ui.zk.cul.renderer.";
	/** The hierarchy of a hierarchy field whose UI definition names none. */
	private static final String PRODUCT_HIERARCHY = "PRODUCT_HIERARCHY";

	private static final Set<String> HIDDEN_FIELDS = new HashSet<String>(Arrays.asList("id", "parentId", "domainId",
			"hubDomainId", "version", "revision", "entityVersion", "createdOn", "updatedOn", "createUser", "updateUser",
			"createUserName", "updateUserName", "isLatest", "refNo", "docStatus", "editingStatus", "status"));

	private static final String[] HEADER_FIELDS = { "refNo", "docStatus", "editingStatus", "status" };

	/** Toolbar of a form whose UI definition names no buttons: id, action, mode. */
	private static final String[][] DEFAULT_TOOLBAR = { { "newDoc", "NewDocAction", "" },
			{ "editDoc", "EditDocAction", "view" }, { "amendDoc", "AmendDocAction", "view" },
			{ "saveDoc", "BaseSaveDocAction", "edit" }, { "saveAndConfirm", "SaveAndConfirmAction", "edit" },
			{ "discardDoc", "DiscardDocAction", "edit" }, { "copyDoc", "CopyDocAction", "" },
			{ "activateDoc", "ActivateDocAction", "" }, { "deactivateDoc", "DeactivateDocAction", "" },
			{ "cancelDoc", "CancelDocAction", "" }, { "forum", "OpenForumAction", "" } };

	/** Buttons of a grid whose UI definition names none. */
	private static final String[][] DEFAULT_GRID_BUTTONS = { { "add", "AddItemAction", "edit" },
			{ "delete", "DelItemAction", "edit" } };

	private final UiDefinitionLoader loader = UiDefinitionLoaderFactory.getUiDefinitionLoader();

	/**
	 * Whether the current user holds the lock of the stored document (taken after the flag was
	 * read, e.g. by the save of a new document).
	 */
	private static boolean isLockedByUser(DynamicEntity doc) {
		CntUser user = AuthenticationUtil.getUser();
		try {
			return user != null && DocLockManager.isLockedByUser(doc.getId(), user.getId());
		} catch (DataException e) {
			throw new UIException(e.getId(), "The lock of the document " + doc.getId() + " cannot be read", e);
		}
	}

	/**
	 * The form configuration of a module for a document: read-only unless the document is new or
	 * locked by the current user for editing (or the UI definition makes it read-only).
	 */
	public FormDef loadFormConf(String module, String version, DynamicEntity doc) {
		FormDef.Node ui = loader.loadUiDefinition(module);
		String entityName = doc != null && StringUtils.isNotEmpty(doc.getEntityName()) ? doc.getEntityName() : null;
		if (entityName == null) {
			entityName = ui != null && ui.get("entity") != null ? ui.get("entity") : getMainEntityName(module);
		}
		String composer = ui != null && ui.get("composer") != null ? ui.get("composer")
				: BaseFormComposer.class.getName();
		boolean readonly = ui != null && "true".equals(ui.get("readonly"))
				|| doc != null && !doc.isNewEntity() && !LOCKED.equals(ObjectUtils.toString(doc.get("lockingStatus")))
						&& !isLockedByUser(doc);
		FormDef formDef = new FormDef(module, StringUtils.defaultIfEmpty(version, "1"), entityName, composer,
				Boolean.valueOf(readonly), ui);
		for (FormDef.Node store : FormDef.Node.childrenOf(ui, "store")) {
			formDef.getStores().add(new FormDef.Store(store.get("id"), store.get("action"), store.get("params"), null, null));
		}
		EntityDefinition def = getDefinition(entityName);
		addCodelistStores(formDef, def);
		for (FieldDefinition field : def.getFieldDefinitions()) {
			if (EntityDefModel.isCollectionFieldType(field.getFieldType())) {
				addCodelistStores(formDef, getDefinition(field.getEntityLookup()));
				addRecordStores(formDef, getDefinition(field.getEntityLookup()));
			}
		}
		for (FormDef.Node grid : FormDef.Node.childrenOf(ui, "grid")) {
			FieldDefinition rows = lineRowsField(def, grid);
			if (rows != null) {
				addCodelistStores(formDef, getDefinition(rows.getEntityLookup()));
				addRecordStores(formDef, getDefinition(rows.getEntityLookup()));
			}
		}
		return formDef;
	}

	/**
	 * The collection of a line's entity that a grid element naming the line grid as "parent"
	 * shows, or null.
	 */
	private static FieldDefinition lineRowsField(EntityDefinition def, FormDef.Node grid) {
		FieldDefinition line = grid.get("parent") == null ? null : def.getFieldDefinition(grid.get("parent"));
		return line == null ? null : getDefinition(line.getEntityLookup()).getFieldDefinition(grid.get("id"));
	}

	private static void addCodelistStores(FormDef formDef, EntityDefinition def) {
		for (FieldDefinition field : def.getFieldDefinitions()) {
			if (field.getBook() != null && storeId(formDef, def, field) == null) {
				String id = field.getFieldId();
				for (FormDef.Store store : formDef.getStores()) {
					if (store.getId().equals(id)) {
						id = def.getEntityName() + "_" + id;
					}
				}
				formDef.getStores().add(new FormDef.Store(id, CODELIST_ACTION, null, field.getFieldId(), def.getEntityName()));
			}
		}
	}

	/**
	 * A store per document entity that a field of the rows references: the records of its module's
	 * view ("custStore" lists custView), unless the UI definition gives a store of that id.
	 */
	private static void addRecordStores(FormDef formDef, EntityDefinition def) {
		for (FieldDefinition field : def.getFieldDefinitions()) {
			EntityDefinition lookup = documentLookup(field);
			if (lookup != null && !hasStore(formDef, lookup.getModule() + "Store")) {
				formDef.getStores().add(new FormDef.Store(lookup.getModule() + "Store", QUERY_STORE_ACTION,
						"queryId=" + lookup.getModule() + "View", null, null));
			}
		}
	}

	private static boolean hasStore(FormDef formDef, String id) {
		for (FormDef.Store store : formDef.getStores()) {
			if (store.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The definition of the document (main entity) a reference field names, or null.
	 */
	private static EntityDefinition documentLookup(FieldDefinition field) {
		EntityDefinition lookup = "entity".equals(field.getFieldType()) && field.getBook() == null
				? EntityDefModel.getLatestEntityDefinition(field.getEntityLookup()) : null;
		return lookup != null && lookup.isMainEntity() ? lookup : null;
	}

	/**
	 * The field naming a document: "name", the entity's own name field (itemName), businessName or
	 * code; else its number.
	 */
	private static String nameField(EntityDefinition def) {
		for (String id : new String[] { "name", StringUtils.uncapitalize(def.getEntityName()) + "Name", "businessName", "code" }) {
			if (def.getFieldDefinition(id) != null) {
				return id;
			}
		}
		return "refNo";
	}

	/**
	 * The id of the codelist store of a field, or null.
	 */
	private static String storeId(FormDef formDef, EntityDefinition def, FieldDefinition field) {
		for (FormDef.Store store : formDef.getStores()) {
			if (field != null && field.getFieldId().equals(store.getFieldId()) && def.getEntityName().equals(store.getEntityName())) {
				return store.getId();
			}
		}
		return null;
	}

	private static String getMainEntityName(String module) {
		for (EntityDefinition def : EntityDefModel.getEntityDefinitions()) {
			if (def.isMainEntity() && def.getModule().equalsIgnoreCase(module)) {
				return def.getEntityName();
			}
		}
		return null;
	}

	private static EntityDefinition getDefinition(String entityName) {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		if (def == null) {
			throw new UIException("000011", "No entity definition: " + entityName);
		}
		return def;
	}

	/**
	 * The ZUL page of a form.
	 */
	public String transform(String module, String version, FormDef formDef) {
		FormDef.Node ui = formDef.getUiDefinition();
		boolean readonly = Boolean.TRUE.equals(formDef.isReadonly());
		EntityDefinition def = getDefinition(formDef.getEntityName());
		StringBuilder z = new StringBuilder();
		z.append("<div apply=\"").append(formDef.getComposer()).append("\" sclass=\"cbx-form\" vflex=\"1\" hflex=\"1\"")
				.append(" style=\"overflow:auto\">");
		// the title bar comes first, holding the title label first (the task popup takes its title)
		z.append("<div sclass=\"cbx-form-header\"><label sclass=\"cbx-form-header-title\" value=\"")
				.append(esc(label(module, module))).append("\"/>");
		for (String f : HEADER_FIELDS) {
			if (def.getFieldDefinition(f) != null) {
				z.append(" <cbxLabel id=\"").append(f).append("\" data=\"@{c.datasource.").append(f).append(", converter='")
						.append(STATUS_CONVERTER).append("', access='load'}\"><custom-attributes module=\"").append(module)
						.append("\"/></cbxLabel>");
			}
		}
		z.append("</div>");
		z.append("<menubar sclass=\"cbx-toolbar\">");
		List<FormDef.Node> buttons = FormDef.Node.childrenOf(ui, "button");
		if (buttons.isEmpty()) {
			for (String[] b : DEFAULT_TOOLBAR) {
				button(z, module, b[0], "lbl.button." + b[0], b[1], null, null, b[2], null, readonly);
			}
		}
		for (FormDef.Node b : buttons) {
			button(z, module, b.get("id"), b.get("label"), b.get("action"), b.get("params"), b.get("target"),
					b.get("mode"), b.get("upload"), readonly);
		}
		z.append("</menubar>");
		z.append("<cbxSection sclass=\"cbx-section\"><div sclass=\"cbx-fields\">");
		for (FieldDefinition field : def.getFieldDefinitions()) {
			FormDef.Node custom = ui == null ? null : ui.getChild("field", field.getFieldId());
			if (!HIDDEN_FIELDS.contains(field.getFieldId()) && !isRows(field) && visible(custom)) {
				field(z, module, formDef, def, field.getFieldId(), field, custom, readonly);
			}
		}
		for (FormDef.Node custom : FormDef.Node.childrenOf(ui, "field")) {
			if (def.getFieldDefinition(custom.get("id")) == null && visible(custom)) {
				field(z, module, formDef, def, custom.get("id"), null, custom, readonly);
			}
		}
		z.append("</div>");
		for (FormDef.Node zul : FormDef.Node.childrenOf(ui, "zul")) {
			for (FormDef.Node child : zul.getChildren()) {
				zul(z, child);
			}
		}
		z.append("</cbxSection>");
		for (FieldDefinition field : def.getFieldDefinitions()) {
			FormDef.Node custom = gridNode(ui, field.getFieldId());
			if (EntityDefModel.isCollectionFieldType(field.getFieldType()) && visible(custom)) {
				grid(z, module, formDef, field, custom, readonly);
			}
		}
		for (FormDef.Node custom : FormDef.Node.childrenOf(ui, "grid")) {
			FieldDefinition rows = lineRowsField(def, custom);
			if (rows != null && visible(custom)) {
				grid(z, module, formDef, rows, custom, readonly);
			}
		}
		z.append("</div>");
		return z.toString();
	}

	/**
	 * The grid element of a collection: the one naming it as "field", else the one of its id.
	 */
	private static FormDef.Node gridNode(FormDef.Node ui, String fieldId) {
		for (FormDef.Node grid : FormDef.Node.childrenOf(ui, "grid")) {
			if (fieldId.equals(grid.get("field"))) {
				return grid;
			}
		}
		return ui == null ? null : ui.getChild("grid", fieldId);
	}

	private static boolean isRows(FieldDefinition field) {
		return EntityDefModel.isCollectionFieldType(field.getFieldType());
	}

	private static boolean visible(FormDef.Node custom) {
		return custom == null || !"false".equals(custom.get("visible"));
	}

	private static void button(StringBuilder z, String module, String id, String label, String action, String params,
			String target, String mode, String upload, boolean readonly) {
		boolean shown = !("edit".equals(mode) && readonly) && !("view".equals(mode) && !readonly);
		z.append("<menuitem");
		if (StringUtils.isNotEmpty(id)) {
			z.append(" id=\"").append(esc(id)).append("\"");
		}
		String fallback = StringUtils.startsWith(label, "lbl.") ? StringUtils.substringAfterLast(label, ".")
				: StringUtils.defaultString(id, action);
		if (StringUtils.isNotEmpty(upload)) {
			z.append(" upload=\"").append(esc(upload)).append("\"");
		}
		z.append(" label=\"").append(esc(text(label, fallback))).append("\" visible=\"")
				.append(shown).append("\"><custom-attributes uiAction=\"").append(esc(action)).append("\" actionParams=\"")
				.append(esc(StringUtils.defaultString(params))).append("\"");
		if (StringUtils.isNotEmpty(target)) {
			z.append(" actionTarget=\"").append(esc(target)).append("\"");
		}
		z.append("/></menuitem>");
	}

	/**
	 * A caption and the component of one field; the caption's cell precedes the cell holding the
	 * component.
	 */
	private void field(StringBuilder z, String module, FormDef formDef, EntityDefinition def, String id,
			FieldDefinition field, FormDef.Node custom, boolean formReadonly) {
		String type = custom != null && custom.get("type") != null ? custom.get("type")
				: field == null ? "string" : field.getFieldType();
		String lookup = field == null ? null : field.getEntityLookup();
		boolean readonly = formReadonly || custom != null && "true".equals(custom.get("readonly"));
		String component = custom == null ? null : custom.get("component");
		// a field shown from a reference of the document names its path as "mapping"
		String bind = "c.datasource." + (custom != null && custom.get("mapping") != null ? custom.get("mapping") : id);
		z.append("<hlayout sclass=\"cbx-field\" style=\"display:inline-block;width:49%\">")
				.append("<div sclass=\"cbx-field-label\" width=\"180px\"><div><label value=\"")
				.append(esc(text(custom == null ? null : custom.get("label"), label(module, id))))
				.append("\"/></div></div><div sclass=\"cbx-field-value\" hflex=\"1\">");
		String disabled = " disabled=\"" + readonly + "\"";
		// a dropdown holding a key of its options shows, read-only, the option of the key
		boolean keyed = "cbxCombobox".equals(component) && custom.get("comboKey") != null;
		String renderer = keyed ? "CbxComboLabelRenderer" : labelRenderer(type, field);
		if ("cbxLabel".equals(component) || readonly && renderer != null) {
			z.append("<cbxLabel id=\"").append(id).append("\"");
			if (renderer != null) {
				z.append(" labelRenderer=\"").append(LABEL_RENDERERS).append(renderer).append("\"");
			}
			if (field != null && field.getBook() != null || keyed) {
				z.append(" format=\"").append(esc(custom != null && custom.get("format") != null ? custom.get("format") : "{name}"))
						.append("\"");
			}
			if (keyed) {
				z.append(" comboKey=\"").append(esc(custom.get("comboKey"))).append("\" store=\"@{c.dropdownStores.")
						.append(StringUtils.defaultIfEmpty(custom.get("store"), storeId(formDef, def, field))).append(", access='load'}\"");
			}
			z.append(" data=\"@{").append(bind).append(", access='load'}\"/>");
		} else if ("cbxCombobox".equals(component) || field != null && field.getBook() != null && !"selection".equals(type)) {
			String store = StringUtils.defaultIfEmpty(custom == null ? null : custom.get("store"), storeId(formDef, def, field));
			z.append("<cbxCombobox id=\"").append(id).append("\" hflex=\"1\" format=\"")
					.append(esc(custom != null && custom.get("format") != null ? custom.get("format") : "{name}"))
					.append("\" model=\"@{c.dropdownStores.").append(store).append(", converter='").append(LIST_CONVERTER)
					.append("', access='load'}\" data=\"@{").append(bind).append(", save-when='self.onSelect', access='both'}\"");
			if (custom != null && custom.get("comboKey") != null) {
				z.append(" comboKey=\"").append(esc(custom.get("comboKey"))).append("\"");
			}
			z.append(disabled).append("/>");
		} else if ("entity".equals(type) && isFile(lookup)) {
			z.append("<cbxAttach id=\"").append(id).append("\" entityName=\"").append(lookup)
					.append("\" value=\"@{").append(bind)
					.append(", save-when='self.onChange', access='both'}\"").append(disabled).append("/>");
		} else if ("entity".equals(type) || "selection".equals(type)) {
			String tag = "HclNode".equals(lookup) ? "hclGroup" : "selectionbox";
			z.append("<").append(tag).append(" id=\"").append(id).append("\" hflex=\"1\"");
			z.append(" viewName=\"").append(esc(custom != null && custom.get("view") != null ? custom.get("view")
					: "HclNode".equals(lookup) ? "hclNodePopView" : "Codelist".equals(lookup) ? "codelistPopView"
							: getDefinition(lookup).getModule() + "View"))
					.append("\"");
			for (String attr : new String[] { "format", "hclName", "viewParams" }) {
				if (custom != null && custom.get(attr) != null) {
					z.append(" ").append(attr).append("=\"").append(esc(custom.get(attr))).append("\"");
				}
			}
			if (field != null && field.getBook() != null && (custom == null || custom.get("viewParams") == null)) {
				z.append(" viewParams=\"bookName=").append(esc(field.getBook())).append("\"");
				if (custom == null || custom.get("format") == null) {
					z.append(" format=\"{name}\"");
				}
			}
			if ("selection".equals(type)) {
				z.append(" multiple=\"true\"");
			}
			if ("hclGroup".equals(tag) && (custom == null || custom.get("hclName") == null)) {
				z.append(" hclName=\"").append(PRODUCT_HIERARCHY).append("\"");
			}
			z.append(" values=\"@{").append(bind).append(", save-when='self.onChange', access='both'}\"").append(disabled).append("/>");
		} else if ("boolean".equals(type)) {
			z.append("<checkbox id=\"").append(id).append("\" checked=\"@{").append(bind).append(", converter='")
					.append(BOOLEAN_CONVERTER).append("'}\"").append(disabled).append("/>");
		} else if ("date".equals(type)) {
			z.append("<datebox id=\"").append(id).append("\" value=\"@{").append(bind).append(", converter='")
					.append(DATE_CONVERTER).append("'}\"").append(disabled).append("/>");
		} else {
			String tag = "integer".equals(type) ? "longbox" : "decimal".equals(type) ? "decimalbox"
					: "text".equals(type) ? "cbxTextarea" : "password".equals(type) ? "textbox type=\"password\""
							: "textbox";
			z.append("<").append(tag).append(" id=\"").append(id).append("\" hflex=\"1\" value=\"@{").append(bind)
					.append("}\" readonly=\"").append(readonly).append("\"/>");
		}
		z.append("</div></hlayout>");
	}

	/**
	 * The label renderer showing a read-only field of a type, or null for a type shown by a
	 * disabled component (references, check boxes).
	 */
	private static String labelRenderer(String type, FieldDefinition field) {
		if (field != null && field.getBook() != null && "entity".equals(type)) {
			return "CbxComboLabelRenderer";
		} else if ("integer".equals(type)) {
			return "CbxNumberLabelRenderer";
		} else if ("decimal".equals(type)) {
			return "CbxDecimalLabelRenderer";
		} else if ("date".equals(type)) {
			return "CbxDateTimeLabelRenderer";
		} else if ("string".equals(type) || "text".equals(type)) {
			return "CbxLabelDefaultRenderer";
		}
		return null;
	}

	/**
	 * The grid of a child collection, its buttons and a column per field of its entity (a selection
	 * field, or a field a document shows in its header such as status, only where a column element
	 * names it; a selection lists the search view "view"), then a column
	 * per column element naming no field of it (e.g. a button drawn by its renderer), with the
	 * element's attributes and its ZUL children (e.g. custom-attributes).
	 */
	private void grid(StringBuilder z, String module, FormDef formDef, FieldDefinition field, FormDef.Node custom,
			boolean readonly) {
		String id = custom != null && custom.get("field") != null ? custom.get("id") : field.getFieldId();
		EntityDefinition child = getDefinition(field.getEntityLookup());
		z.append("<cbxSection sclass=\"cbx-section\"><div sclass=\"cbx-section-title\"><label value=\"")
				.append(esc(label(module, id))).append("\"/></div><menubar sclass=\"cbx-grid-toolbar\">");
		List<FormDef.Node> buttons = FormDef.Node.childrenOf(custom, "button");
		if (buttons.isEmpty()) {
			for (String[] b : DEFAULT_GRID_BUTTONS) {
				button(z, module, null, "lbl.button." + b[0], b[1], null, id, b[2], null, readonly);
			}
		}
		for (FormDef.Node b : buttons) {
			button(z, module, b.get("id"), b.get("label"), b.get("action"), b.get("params"),
					StringUtils.defaultIfEmpty(b.get("target"), id), b.get("mode"), b.get("upload"), readonly);
		}
		z.append("</menubar><cbxFormGrid id=\"").append(id).append("\" sclass=\"cbx-form-grid\" entityName=\"")
				.append(child.getEntityName())
				.append("\" readonly=\"").append(readonly).append("\" model=\"@{c.datasource.").append(field.getFieldId())
				.append(", converter='").append(LIST_CONVERTER).append("'")
				// the grid of a line's rows starts empty; the line's action fills it with its rows
				.append(custom != null && custom.get("parent") != null ? ", access='load'}\"" : "}\"");
		if (custom != null) {
			for (Map.Entry<String, String> a : custom.getAttributes().entrySet()) {
				if (!Arrays.asList("id", "field", "visible", "parent").contains(a.getKey())) {
					z.append(" ").append(a.getKey()).append("=\"").append(esc(a.getValue())).append("\"");
				}
			}
		}
		z.append("><columns>");
		for (FieldDefinition col : child.getFieldDefinitions()) {
			FormDef.Node cc = custom == null ? null : custom.getChild("column", col.getFieldId());
			boolean selection = EntityDefModel.isSelectionFieldType(col.getFieldType());
			if (HIDDEN_FIELDS.contains(col.getFieldId()) && cc == null || isRows(col) || selection && cc == null || !visible(cc)) {
				continue;
			}
			z.append("<baseColumn id=\"").append(col.getFieldId()).append("\" type=\"")
					.append(cc != null && cc.get("type") != null ? cc.get("type") : columnType(col))
					.append("\" label=\"").append(esc(label(module, col.getFieldId()))).append("\"");
			EntityDefinition lookup = cc != null && cc.get("mapping") != null ? null : documentLookup(col);
			if ((cc == null || cc.get("format") == null) && lookup != null) {
				// a document shows its name, else its number
				z.append(" format=\"{").append(nameField(lookup)).append("}\"");
			}
			if (cc != null) {
				for (Map.Entry<String, String> a : cc.getAttributes().entrySet()) {
					if (!Arrays.asList("id", "visible", "type", "view").contains(a.getKey())) {
						z.append(" ").append(a.getKey()).append("=\"").append(esc(a.getValue())).append("\"");
					}
				}
			}
			z.append(">");
			if (col.getBook() != null) {
				z.append("<custom-attributes colDropdownStore=\"").append(esc(storeId(formDef, child, col))).append("\"/>");
			} else if (lookup != null && (cc == null || cc.get("store") == null)) {
				// the column lists the documents of its entity
				z.append("<custom-attributes colDropdownStore=\"").append(lookup.getModule()).append("Store\"/>");
			}
			if (selection) {
				z.append("<custom-attributes viewName=\"").append(esc(cc.get("view") != null ? cc.get("view")
						: getDefinition(col.getEntityLookup()).getModule() + "View")).append("\"/>");
			}
			z.append("</baseColumn>");
		}
		for (FormDef.Node cc : FormDef.Node.childrenOf(custom, "column")) {
			if (child.getFieldDefinition(cc.get("id")) == null && visible(cc)) {
				z.append("<baseColumn label=\"").append(esc(label(module, cc.get("id")))).append("\"");
				for (Map.Entry<String, String> a : cc.getAttributes().entrySet()) {
					z.append(" ").append(a.getKey()).append("=\"").append(esc(a.getValue())).append("\"");
				}
				z.append(">");
				for (FormDef.Node n : cc.getChildren()) {
					zul(z, n);
				}
				z.append("</baseColumn>");
			}
		}
		z.append("</columns></cbxFormGrid></cbxSection>");
	}

	/**
	 * The column type of a field: its field type, "codelist" for a codelist reference, the entity
	 * name for a reference to an attachment or image.
	 */
	private static String columnType(FieldDefinition field) {
		String lookup = field.getEntityLookup();
		return field.getBook() != null ? "codelist"
				: isFile(lookup) ? lookup : field.getFieldType();
	}

	/**
	 * Whether a reference to the entity holds a file: an attachment or an image.
	 */
	private static boolean isFile(String entityName) {
		return "Attachment".equals(entityName) || "Image".equals(entityName);
	}

	private static void zul(StringBuilder z, FormDef.Node node) {
		z.append("<").append(node.getTag());
		for (Map.Entry<String, String> a : node.getAttributes().entrySet()) {
			z.append(" ").append(a.getKey()).append("=\"").append(esc(a.getValue())).append("\"");
		}
		z.append(">");
		for (FormDef.Node child : node.getChildren()) {
			zul(z, child);
		}
		z.append("</").append(node.getTag()).append(">");
	}

	/**
	 * The label of a field of a module: label "lbl.&lt;module&gt;.&lt;fieldId&gt;", else the field
	 * id in words.
	 */
	private static String label(String module, String fieldId) {
		return text("lbl." + module + "." + fieldId, fieldId);
	}

	/**
	 * The text of a label key, else the fallback in words ("vendorId" gives "Vendor Id").
	 */
	private static String text(String key, String fallback) {
		String text = key == null ? null : CbxUiUtils.getLabel(key);
		if (text != null && !text.equals(key)) {
			return text;
		}
		if (key != null && !key.startsWith("lbl.")) {
			return key;
		}
		return StringUtils.capitalize(StringUtils.join(StringUtils.splitByCharacterTypeCamelCase(fallback), ' '));
	}

	private static String esc(String s) {
		return StringEscapeUtils.escapeXml(StringUtils.defaultString(s));
	}

	/**
	 * Binds a date field (a {@link DateTime}) to a date box.
	 */
	public static class DateTimeConverter implements TypeConverter {

		@Override
		public Object coerceToUi(Object val, Component comp) {
			return val instanceof DateTime ? ((DateTime) val).toDate() : val;
		}

		@Override
		public Object coerceToBean(Object val, Component comp) {
			return val instanceof Date ? new DateTime(((Date) val).getTime()) : val;
		}
	}

	/**
	 * Shows a status of the form's header by its label, as the grids do (the status by the module
	 * of the label's attribute "module"); the reference number as it is.
	 */
	public static class StatusConverter implements TypeConverter {

		@Override
		public Object coerceToUi(Object val, Component comp) {
			if (!(val instanceof String)) {
				return val;
			}
			String status = (String) val;
			return "status".equals(comp.getId()) ? CbxUiUtils.getStatusLabel((String) comp.getAttribute("module"), status)
					: "docStatus".equals(comp.getId()) ? CbxUiUtils.getDocStatusLabel(status)
							: "editingStatus".equals(comp.getId()) ? CbxUiUtils.getEditingStatusLabel(status) : status;
		}

		@Override
		public Object coerceToBean(Object val, Component comp) {
			return IGNORE;
		}
	}

	/**
	 * Binds an integer field, unset meaning no choice, to the selected index of a radio group.
	 */
	public static class IndexConverter implements TypeConverter {

		@Override
		public Object coerceToUi(Object val, Component comp) {
			return Integer.valueOf(val == null ? -1 : ((Number) val).intValue());
		}

		@Override
		public Object coerceToBean(Object val, Component comp) {
			return val;
		}
	}

	/**
	 * Binds a boolean field, unset meaning false, to a check box.
	 */
	public static class BooleanConverter implements TypeConverter {

		@Override
		public Object coerceToUi(Object val, Component comp) {
			return Boolean.valueOf(Boolean.TRUE.equals(val) || "true".equals(ObjectUtils.toString(val)));
		}

		@Override
		public Object coerceToBean(Object val, Component comp) {
			return val;
		}
	}
}
