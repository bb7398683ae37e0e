/*
 * Loads seed records by reading every .xml resource of the seed folder in sorted name order,
 * parsing each with DOM and saving one entity per record element directly under the root. A
 * record's attributes are matched to fields of its entity's definition, ${key} placeholders are
 * replaced with system settings, and the text is converted by field type; nested collection
 * elements become lists of child entities built the same way. Entity definitions must already be
 * loaded by EntityDefModel.init, since an attribute with no matching field definition stops the
 * load.
 */
package com.core.cbx.data;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.security.acl.UserUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Loads the seed records of the class path folder {@value #SEED_FOLDER} into the database. In a
 * value, ${key} stands for the setting of that key. A User's password is stored encoded.
 */
public class SeedDataLoader {

	public static final String SEED_FOLDER = "definitions/seed";

	/**
	 * Group 1 is the key between the braces, so "${mail.host}" gives "mail.host"; the key ends at
	 * the first closing brace.
	 */
	private static final Pattern SETTING = Pattern.compile("\\$\\{([^}]+)\\}");

	private SeedDataLoader() {
	}

	/**
	 * Each record is saved by its own saveEntity call before the next record is read, so a failure
	 * partway comes after the earlier records have been passed to saveEntity.
	 */
	public static void load() throws DataException {
		List<String> resources = EntityDefModel.listResources(SEED_FOLDER, ".xml");
		// Sorting makes the load order follow resource names, e.g. "01_domain.xml" before
		// "02_user.xml", so a file can rely on records from files whose names sort earlier.
		Collections.sort(resources);
		for (String resource : resources) {
			// If the resource cannot be opened the stream is null, parse then throws, and the
			// error ends up as SEED001.
			try (InputStream in = SeedDataLoader.class.getClassLoader().getResourceAsStream(resource)) {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
				for (Element record : children(root, "record")) {
					DynamicEntityModel.saveEntity(toEntity(record));
				}
			} catch (DataException e) {
				// A DataException is rethrown as it is so its own code, such as SEED002, is kept.
				throw e;
			} catch (Exception e) {
				// Any other failure (XML parsing, I/O, a number that cannot be parsed in toValue)
				// is wrapped with the resource name.
				throw new DataException("SEED001", "Seed data cannot be read: " + resource, e);
			}
		}
	}

	/**
	 * Starts from the entity's default entity so default values stay in place for fields the
	 * record leaves out. Every attribute except "entity" must name a field of that entity.
	 */
	private static DynamicEntity toEntity(Element record) throws DataException {
		String entityName = record.getAttribute("entity");
		DynamicEntity entity = DynamicEntityModel.createDefaultEntity(entityName);
		NamedNodeMap attributes = record.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			if (!"entity".equals(attribute.getNodeName())) {
				FieldDefinition field = EntityDefManager.getFieldDefinition(entityName, attribute.getNodeName());
				if (field == null) {
					throw new DataException("SEED002", "No field " + attribute.getNodeName() + " in " + entityName);
				}
				// Placeholders are resolved before conversion: "${max.size}" with the setting "12"
				// on an integer field gives 12L, but an unset setting gives "", which Long.valueOf
				// rejects.
				entity.put(field.getFieldId(), toValue(field.getFieldType(), resolve(attribute.getNodeValue())));
			}
		}
		// The password is encoded only after every attribute has been read, so loginId is present
		// whatever order the attributes are in.
		if ("User".equals(entityName) && entity.getString("password") != null) {
			// Stored as the user module stores a password.
			entity.put("password", UserUtil.encodePassword(entity.getString("loginId"), entity.getString("password")));
		}
		// Each nested record names its own entity and is built recursively. Unlike attributes, the
		// field attribute of a collection is not checked against the definition.
		for (Element collection : children(record, "collection")) {
			List<DynamicEntity> rows = new ArrayList<DynamicEntity>();
			for (Element row : children(collection, "record")) {
				rows.add(toEntity(row));
			}
			entity.put(collection.getAttribute("field"), rows);
		}
		return entity;
	}

	/**
	 * Replaces each ${key} with its setting, and an unset setting with "". quoteReplacement keeps
	 * "$" and "\" in a setting literal, so "pw-${admin.pw}" with the setting "a$1" gives "pw-a$1".
	 * Text without a placeholder comes back unchanged.
	 */
	private static String resolve(String value) {
		Matcher matcher = SETTING.matcher(value);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String setting = SystemConfigManager.getInstance().getConfigValue(matcher.group(1));
			matcher.appendReplacement(sb, Matcher.quoteReplacement(setting == null ? "" : setting));
		}
		return matcher.appendTail(sb).toString();
	}

	/**
	 * The value of a field of the type written as text (a date as yyyy-MM-dd).
	 */
	public static Object toValue(String fieldType, String text) {
		// Long.valueOf fails on "" or "1.5". Boolean.valueOf gives true only for "true" in any
		// case. Other types, such as "string", keep the text.
		if ("integer".equals(fieldType)) {
			return Long.valueOf(text);
		} else if ("decimal".equals(fieldType)) {
			return new BigDecimal(text);
		} else if ("boolean".equals(fieldType)) {
			return Boolean.valueOf(text);
		} else if ("date".equals(fieldType)) {
			return DateTime.parseToDateTime(text, "yyyy-MM-dd");
		}
		return text;
	}

	/**
	 * Only direct children are collected. A descendant search would also return records nested
	 * inside collections, and those records would then be saved a second time as top-level
	 * records.
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && tag.equals(node.getNodeName())) {
				result.add((Element) node);
			}
		}
		return result;
	}
}
