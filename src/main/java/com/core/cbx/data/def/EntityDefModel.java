/*
 * Keeps a map from entity name to definition, built from XML resources on the class path whether
 * the folder is on disk or inside a jar. init builds a new map and then swaps it in whole, so
 * readers see either the old set or the new one; before init, lookups find nothing and return
 * null. Each definition gets the system fields first, then the document fields if it is a main
 * entity, then the fields declared in its file. A declared field with a built-in id replaces it,
 * because fields are put by id. listResources is also used to find the seed files.
 */
package com.core.cbx.data.def;

import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.generator.DomainPatternSeqGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The entity definitions: one XML file per entity in the class path folder
 * {@value #DEFINITION_FOLDER}, read at start. Every entity also has the system fields of
 * {@link #SYSTEM_FIELDS}; a module's main entity also those of {@link #DOCUMENT_FIELDS}.
 */
public class EntityDefModel {

	public static final String DEFINITION_FOLDER = "definitions/entity";

	/**
	 * Field type names tested by isCollectionFieldType and isSelectionFieldType.
	 */
	public static final String COLLECTION = "collection";
	public static final String SELECTION = "selection";
	public static final String ENTITY = "entity";

	/** Field id and type of the fields every entity has. */
	static final String[][] SYSTEM_FIELDS = { { "id", "string" }, { "parentId", "string" }, { "domainId", "string" },
			{ "hubDomainId", "string" }, { "version", "integer" }, { "revision", "integer" },
			{ "entityVersion", "integer" }, { "createdOn", "date" }, { "updatedOn", "date" },
			{ "createUser", "string" }, { "updateUser", "string" }, { "createUserName", "string" },
			{ "updateUserName", "string" } };

	/** Field id and type of the fields every main entity of a module has. */
	static final String[][] DOCUMENT_FIELDS = { { "refNo", "string" }, { "docStatus", "string" },
			{ "editingStatus", "string" }, { "status", "string" }, { "isLatest", "boolean" } };

	/**
	 * The map is filled before it is assigned, and volatile makes the new map visible to other
	 * threads at once.
	 */
	private static volatile Map<String, EntityDefinition> definitions = new LinkedHashMap<String, EntityDefinition>();

	private EntityDefModel() {
	}

	/**
	 * Reads every definition file.
	 */
	public static synchronized void init() throws DataException {
		Map<String, EntityDefinition> loaded = new LinkedHashMap<String, EntityDefinition>();
		// Files are taken in listing order, unsorted. When two files name the same entity, the
		// later one replaces the earlier.
		for (String resource : listResources(DEFINITION_FOLDER, ".xml")) {
			EntityDefinition def = read(resource);
			loaded.put(def.getEntityName(), def);
		}
		definitions = loaded;
	}

	public static Collection<EntityDefinition> getEntityDefinitions() {
		// This is a view of the map current at the call. A later init swaps in another map, so the
		// view keeps showing the old set.
		return definitions.values();
	}

	public static EntityDefinition getLatestEntityDefinition(String entityName) {
		return definitions.get(entityName);
	}

	/**
	 * The module of an entity, or null for an entity without definition.
	 */
	public static String getModuleCode(String entityName) {
		EntityDefinition def = getLatestEntityDefinition(entityName);
		return def == null ? null : def.getModule();
	}

	/**
	 * The main entity of a module, or null.
	 */
	public static String getMainEntityName(String module) {
		for (EntityDefinition def : definitions.values()) {
			// Returns the first main entity in file order whose module matches ignoring case, so
			// "rfq" matches "RFQ". A missing module attribute is read as "", not null.
			if (def.isMainEntity() && def.getModule().equalsIgnoreCase(module)) {
				return def.getEntityName();
			}
		}
		return null;
	}

	/**
	 * A field of an entity, or null.
	 */
	public static FieldDefinition getFieldDefinition(String entityName, String fieldId) {
		EntityDefinition def = getLatestEntityDefinition(entityName);
		return def == null ? null : def.getFieldDefinition(fieldId);
	}

	public static boolean isCollectionFieldType(String fieldType) {
		return COLLECTION.equals(fieldType);
	}

	public static boolean isSelectionFieldType(String fieldType) {
		return SELECTION.equals(fieldType);
	}

	private static EntityDefinition read(String resource) throws DataException {
		try (InputStream in = EntityDefModel.class.getClassLoader().getResourceAsStream(resource)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			// Only "true", in any case, makes a main entity; a missing attribute gives "" and so
			// false.
			boolean main = Boolean.parseBoolean(root.getAttribute("main"));
			String version = root.getAttribute("version");
			EntityDefinition def = new EntityDefinition(root.getAttribute("name"), root.getAttribute("module"),
					version.isEmpty() ? 1 : Integer.parseInt(version), main);
			addFields(def, SYSTEM_FIELDS);
			if (main) {
				// Document fields are added before the declared fields, so a file can still
				// override refNo after its default is set below.
				addFields(def, DOCUMENT_FIELDS);
				// A document is numbered in the sequence of its entity, e.g. RFQ000001.
				def.getFieldDefinition("refNo").setDefault(null, DomainPatternSeqGenerator.class.getName() + " seqId="
						+ def.getEntityName() + " pattern='" + def.getEntityName().toUpperCase() + "'000000");
			}
			// This searches all descendants, so field elements at any depth under the root are
			// read. A field with no type is a string.
			NodeList fields = root.getElementsByTagName("field");
			for (int i = 0; i < fields.getLength(); i++) {
				Element field = (Element) fields.item(i);
				String type = field.getAttribute("type");
				FieldDefinition fieldDef = new FieldDefinition(def.getEntityName(), field.getAttribute("id"),
						type.isEmpty() ? "string" : type, emptyToNull(field.getAttribute("entity")),
						emptyToNull(field.getAttribute("book")));
				// Empty default and generator attributes become null.
				fieldDef.setDefault(emptyToNull(field.getAttribute("default")), emptyToNull(field.getAttribute("generator")));
				// A field is an owner only when the attribute is "true".
				fieldDef.setOwner(Boolean.parseBoolean(field.getAttribute("owner")));
				def.addFieldDefinition(fieldDef);
			}
			return def;
		} catch (Exception e) {
			// Any failure, including a resource that cannot be opened (null stream), becomes
			// DEF001 with the resource name.
			throw new DataException("DEF001", "Entity definition cannot be read: " + resource, e);
		}
	}

	private static void addFields(EntityDefinition def, String[][] fields) {
		for (String[] field : fields) {
			// Built-in fields reference no entity and no book.
			def.addFieldDefinition(new FieldDefinition(def.getEntityName(), field[0], field[1], null, null));
		}
	}

	private static String emptyToNull(String value) {
		return value.isEmpty() ? null : value;
	}

	/**
	 * The class path resources with the given ending in a class path folder.
	 */
	public static List<String> listResources(String folder, String suffix) throws DataException {
		// Walks every class path location holding the folder, so several jars or directories add
		// up, and the same name can appear twice. Names come back as class path names, e.g.
		// "definitions/seed/users.xml".
		List<String> resources = new ArrayList<String>();
		try {
			Enumeration<URL> urls = EntityDefModel.class.getClassLoader().getResources(folder);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
						String name = entries.nextElement().getName();
						// In a jar, every entry is scanned, so files in subfolders below the
						// folder also match.
						if (name.startsWith(folder + "/") && name.endsWith(suffix)) {
							resources.add(name);
						}
					}
				} else {
					// On disk only the folder's own files are listed, with no descent into
					// subfolders. list returns null when the path is not a directory, and that is
					// treated as no files.
					String[] names = new File(url.toURI()).list();
					for (String name : names == null ? new String[0] : names) {
						if (name.endsWith(suffix)) {
							resources.add(folder + "/" + name);
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			// Only I/O and URI errors are wrapped; other runtime errors pass through unchanged.
			throw new DataException("DEF002", "Resources cannot be listed: " + folder, e);
		}
		return resources;
	}
}
