/*
 * Maps entity definitions onto SQL tables and turns records into rows and back. init must run
 * first: it adds any missing tables and columns and builds the MyBatis session factory that both
 * findByQuery methods use. A read goes through findEntities, toSql, queryRows and toEntity.
 * toEntity turns reference ids into records and, for a full read, loads child rows through
 * loadRows; one "loaded" map per call lets references already read be reused. A save runs
 * assignIds and then save, which calls saveRows for each collection and deletes stored child rows
 * that are no longer listed; delete removes child rows before their owner. Every statement takes
 * its connection from TransactionManager and releases it in a finally block.
 */
package com.core.cbx.data;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;
import com.core.cbx.transaction.TransactionManager;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * Stores and reads records; each save of a record counts up its revision, while its version is
 * the document version that the actions set. One table per entity (CNT_ and the entity name in upper snake case),
 * one column per field, child rows with PARENT_ID (a row whose parentId is another row of the same
 * collection, as in a tree, keeps it; OWNER_ID always names the record holding the collection),
 * selections as rows of CNT_SELECTION_FIELD.
 * Named queries are the MyBatis statements of the class path folder {@value #MAPPER_FOLDER}.
 */
public class DynamicEntityModel {

	public static final String MAPPER_FOLDER = "mappers";

	/**
	 * One table holds the rows of every selection field; OWNER_ID, PARENT_ENTITY and FIELD_ID tell
	 * them apart.
	 */
	static final String SELECTION_ENTITY = "SelectionField";
	/**
	 * Holds a child row's position in its collection; it is also the last sort key but one of
	 * every findEntities query.
	 */
	private static final String ROW_ORDER = "ROW_ORDER";
	/**
	 * Names the record that holds the collection; for a top-level record inserted on its own it is
	 * null.
	 */
	private static final String OWNER_ID = "OWNER_ID";
	private static final String COLUMN_ENTITY_NAME = "ENTITY_NAME";

	/**
	 * Stays null until init has run, and both findByQuery methods depend on it.
	 */
	private static SqlSessionFactory sqlSessionFactory;

	private DynamicEntityModel() {
	}

	/**
	 * Creates what is missing of the schema and reads the named queries.
	 */
	public static synchronized void init() throws DataException {
		Connection conn = TransactionManager.getConnection();
		try (Statement st = conn.createStatement()) {
			for (EntityDefinition def : EntityDefModel.getEntityDefinitions()) {
				String table = getTableName(def.getEntityName());
				// Every table gets ID, ROW_ORDER and OWNER_ID. Because of IF NOT EXISTS, init can
				// run again on an existing schema and add only the columns that are missing; it
				// never changes the type of an existing column.
				st.execute("CREATE TABLE IF NOT EXISTS " + table + " (ID VARCHAR(64) PRIMARY KEY, " + ROW_ORDER
						+ " INT, " + OWNER_ID + " VARCHAR(64))");
				for (FieldDefinition field : def.getFieldDefinitions()) {
					String type = getColumnType(field.getFieldType());
					// Collection and selection fields have no column; their rows live in the child
					// table or in the selection table.
					if (type != null) {
						st.execute("ALTER TABLE " + table + " ADD COLUMN IF NOT EXISTS " + quote(field.getFieldId()) + " "
								+ type);
					}
				}
				// Selection rows need these columns to know the entity and field that own them and
				// the entity their ref points to.
				if (SELECTION_ENTITY.equals(def.getEntityName())) {
					st.execute("ALTER TABLE " + table + " ADD COLUMN IF NOT EXISTS PARENT_ENTITY VARCHAR");
					st.execute("ALTER TABLE " + table + " ADD COLUMN IF NOT EXISTS FIELD_ID VARCHAR");
					st.execute("ALTER TABLE " + table + " ADD COLUMN IF NOT EXISTS REF_ENTITY VARCHAR");
				}
			}
		} catch (SQLException e) {
			throw new DataException("DB001", "The schema cannot be created", e);
		} finally {
			TransactionManager.releaseConnection(conn);
		}
		Configuration configuration = new Configuration();
		// With this setting, MyBatis also puts null columns into the result maps, so a plain
		// record built from a row has every column of the query.
		configuration.setCallSettersOnNulls(true);
		for (String resource : EntityDefModel.listResources(MAPPER_FOLDER, ".xml")) {
			try (InputStream in = DynamicEntityModel.class.getClassLoader().getResourceAsStream(resource)) {
				// All mapper files are parsed into the same configuration, with shared SQL
				// fragments. The first file that fails stops init with DB002 before the factory is
				// built.
				new XMLMapperBuilder(in, configuration, resource, configuration.getSqlFragments()).parse();
			} catch (Exception e) {
				throw new DataException("DB002", "Named queries cannot be read: " + resource, e);
			}
		}
		sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
	}

	public static DynamicEntity createDynamicEntity(String entityName) throws DataException {
		return createDynamicEntity(entityName, null);
	}

	public static DynamicEntity createDynamicEntity(String entityName, Integer entityVersion) throws DataException {
		EntityDefinition def = getDefinition(entityName);
		// A null version means the version of the latest definition.
		return new DynamicEntityImp(entityName, entityVersion == null ? def.getEntityVersion() : entityVersion);
	}

	/**
	 * A new record with empty child collections, and a main entity's document statuses set to
	 * active and draft.
	 */
	public static DynamicEntity createDefaultEntity(String entityName) throws DataException {
		DynamicEntity entity = createDynamicEntity(entityName);
		EntityDefinition def = getDefinition(entityName);
		for (FieldDefinition field : def.getFieldDefinitions()) {
			// Rows fields start as empty lists, so callers can add rows without checking for null.
			if (isRowsField(field)) {
				entity.put(field.getFieldId(), new ArrayList<DynamicEntity>());
			}
		}
		if (def.isMainEntity()) {
			entity.put(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.ACTIVE);
			entity.put(EntityConstants.EDITING_STATUS, EntityConstants.EditingStatus.DRAFT);
			entity.put(EntityConstants.IS_LATEST, Boolean.TRUE);
		}
		// The entity version is stored as a Long, which is the same form save writes.
		entity.put(EntityConstants.ENTITY_VERSION, Long.valueOf(def.getEntityVersion()));
		return entity;
	}

	public static DynamicEntity getFullEntity(String entityName, String id) throws DataException {
		return findUniqueEntityBy(entityName, EntityConstants.ID, id, true);
	}

	public static DynamicEntity getEntityHeaderById(String entityName, String id) throws DataException {
		return findUniqueEntityBy(entityName, EntityConstants.ID, id, false);
	}

	/**
	 * The record of an entity version; records of every version are stored alike.
	 */
	public static DynamicEntity getFullEntity(String entityName, Integer entityVersion, String id)
			throws DataException {
		// entityVersion is ignored: every record is read through the latest definition.
		return getFullEntity(entityName, id);
	}

	public static DynamicEntity getEntityHeaderById(String entityName, Integer entityVersion, String id)
			throws DataException {
		return getEntityHeaderById(entityName, id);
	}

	public static DynamicEntity findUniqueEntityBy(String entityName, String fieldId, Object value, boolean full)
			throws DataException {
		Criterion criterion = new Criterion(entityName);
		criterion.addRestriction(Restriction.eq(fieldId, value));
		return findUniqueBy(criterion, full);
	}

	/**
	 * The first record that meets the criterion, or null.
	 */
	public static DynamicEntity findUniqueBy(Criterion criterion, boolean full) throws DataException {
		List<DynamicEntity> result = findEntities(criterion, full);
		// First means first in the criterion's orders, and after those by ROW_ORDER and ID.
		return result.isEmpty() ? null : result.get(0);
	}

	public static Map<String, Object> findUniqueSimpleFieldsBy(String entityName, String fieldId, Object value,
			List<String> selectFields) throws DataException {
		Criterion criterion = new Criterion(entityName);
		criterion.addRestriction(Restriction.eq(fieldId, value));
		// Only ID and the listed columns are selected, so the other fields are missing from the
		// result, not null.
		criterion.setSelectFields(selectFields);
		return findUniqueBy(criterion, false);
	}

	/**
	 * The records that meet the criterion, with their child rows when full.
	 */
	public static List<DynamicEntity> findEntities(Criterion criterion, boolean full) throws DataException {
		EntityDefinition def = getDefinition(criterion.getEntityName());
		List<Object> params = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT ");
		// With no select fields, every column is read.
		if (criterion.getSelectFields() == null) {
			sql.append('*');
		} else {
			sql.append("ID");
			for (String fieldId : criterion.getSelectFields()) {
				sql.append(", ").append(quote(fieldId));
			}
		}
		sql.append(" FROM ").append(getTableName(def.getEntityName()));
		if (!criterion.getRestrictions().isEmpty()) {
			// The criterion's restrictions are joined with AND; toSql appends their values to
			// params in the same order as the placeholders.
			sql.append(" WHERE ").append(toSql(Restriction.and(criterion.getRestrictions().toArray(new Restriction[0])),
					params));
		}
		// Each order is followed by ", ", and ROW_ORDER, ID always ends the list. For example, one
		// descending order on vqNo gives ORDER BY "VQ_NO" DESC, ROW_ORDER, ID.
		sql.append(" ORDER BY ");
		for (Order order : criterion.getOrders()) {
			sql.append(quote(order.getFieldId())).append(order.isAscending() ? " ASC" : " DESC");
			if (order.getNulls() != null) {
				sql.append(" NULLS ").append(order.getNulls());
			}
			sql.append(", ");
		}
		sql.append(ROW_ORDER).append(", ID");
		// A new loaded map per call, so records are never shared between calls.
		return query(def, sql.toString(), params, full, new HashMap<String, DynamicEntity>());
	}

	/**
	 * Runs a named query with its parameters. A row with an ENTITY_NAME column is read as a
	 * record of that entity; any other row as a record of its columns.
	 */
	public static List<DynamicEntity> findByQuery(String queryId, Map<String, Object> params) throws DataException {
		Connection conn = TransactionManager.getConnection();
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		try {
			// not closed: closing the session would close the connection, the transaction's too
			SqlSession session = sqlSessionFactory.openSession(conn);
			List<Map<String, Object>> rows = session.selectList(queryId, params);
			Map<String, DynamicEntity> loaded = new HashMap<String, DynamicEntity>();
			for (Map<String, Object> row : rows) {
				// If a row has no ENTITY_NAME, or names an entity with no definition, it becomes a
				// plain record of its columns.
				Object entityName = row.get(COLUMN_ENTITY_NAME);
				EntityDefinition def = entityName == null ? null
						: EntityDefModel.getLatestEntityDefinition(entityName.toString());
				// Typed rows are read as headers: their references are resolved, but their child
				// rows are not loaded.
				result.add(def == null ? toPlainEntity(row) : toEntity(def, row, false, loaded));
			}
		} catch (RuntimeException e) {
			// Only runtime exceptions are wrapped, since those are what MyBatis throws.
			throw new DataException("DB003", "Query " + queryId + " failed", e);
		} finally {
			TransactionManager.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * Runs a named query narrowed by a restriction on its columns, in the given order, giving at
	 * most rowLimit rows (no limit when it is not positive). The query's columns are the fields
	 * of its rows. Without parameters, the query has the signed-in user's id (userId).
	 */
	public static List<DynamicEntity> findByQuery(String queryId, Map<String, Object> params, List<String> fieldIds,
			Restriction restriction, List<Order> orders, int rowLimit) throws DataException {
		CntUser user = AuthenticationUtil.getUser();
		// The userId default applies only when no params are given and a user is signed in; params
		// that are given are not changed.
		if (params == null && user != null) {
			params = new HashMap<String, Object>();
			params.put("userId", user.getId());
		}
		BoundSql boundSql;
		try {
			// getBoundSql evaluates the statement's dynamic SQL against params; an unknown query
			// id fails here with DB003.
			boundSql = sqlSessionFactory.getConfiguration().getMappedStatement(queryId).getBoundSql(params);
		} catch (RuntimeException e) {
			throw new DataException("DB003", "Query " + queryId + " failed", e);
		}
		List<Object> values = new ArrayList<Object>();
		MetaObject meta = params == null ? null : sqlSessionFactory.getConfiguration().newMetaObject(params);
		// Values are collected in the order of the parameter mappings, so they match the ?
		// placeholders. Additional parameters, such as foreach items, take priority over
		// properties read from params.
		for (ParameterMapping mapping : boundSql.getParameterMappings()) {
			String name = mapping.getProperty();
			values.add(boundSql.hasAdditionalParameter(name) ? boundSql.getAdditionalParameter(name)
					: meta == null ? null : meta.getValue(name));
		}
		// The query is wrapped as subquery Q so that the restriction and the orders refer to its
		// columns. The restriction's values are appended after the query's own values; for
		// example, a query with one ? and an eq restriction gives [userId, status].
		StringBuilder sql = new StringBuilder("SELECT * FROM (").append(boundSql.getSql()).append(") Q");
		if (restriction != null) {
			sql.append(" WHERE ").append(toSql(restriction, values));
		}
		if (orders != null && !orders.isEmpty()) {
			sql.append(" ORDER BY ");
			for (int i = 0; i < orders.size(); i++) {
				Order order = orders.get(i);
				sql.append(i == 0 ? "" : ", ").append(quote(order.getFieldId())).append(order.isAscending() ? " ASC" : " DESC");
				if (order.getNulls() != null) {
					sql.append(" NULLS ").append(order.getNulls());
				}
			}
		}
		// A rowLimit of 0 or less adds no LIMIT.
		if (rowLimit > 0) {
			sql.append(" LIMIT ").append(rowLimit);
		}
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		Map<String, DynamicEntity> loaded = new HashMap<String, DynamicEntity>();
		for (Map<String, Object> row : queryRows(sql.toString(), values, queryId)) {
			Object entityName = row.get(COLUMN_ENTITY_NAME);
			EntityDefinition def = entityName == null ? null
					: EntityDefModel.getLatestEntityDefinition(entityName.toString());
			result.add(def == null ? toPlainEntity(row) : toEntity(def, row, false, loaded));
		}
		return result;
	}

	/**
	 * Inserts or updates the record with its child rows and selections. Child rows missing from
	 * a collection, or marked deleted, are deleted.
	 */
	public static DynamicEntity saveEntity(DynamicEntity entity) throws DataException {
		// Ids are assigned before anything is written, so the owner ids and references of new rows
		// can be stored.
		assignIds(entity);
		Connection conn = TransactionManager.getConnection();
		try {
			// A top-level record has no parent and takes row order 0.
			save(conn, entity, null, 0);
		} catch (SQLException e) {
			throw new DataException("DB004", "Record of " + entity.getEntityName() + " cannot be saved", e);
		} finally {
			TransactionManager.releaseConnection(conn);
		}
		return entity;
	}

	public static void deleteEntity(DynamicEntity entity) throws DataException {
		Connection conn = TransactionManager.getConnection();
		try {
			// delete first removes the record's child rows, then their own child rows, and so on
			// down.
			delete(conn, getDefinition(entity.getEntityName()), entity.getId());
		} catch (SQLException e) {
			throw new DataException("DB005", "Record of " + entity.getEntityName() + " cannot be deleted", e);
		} finally {
			TransactionManager.releaseConnection(conn);
		}
	}

	/**
	 * Gives the target the fields of the source, keeping its own id and version.
	 */
	public static void replaceEntityContent(DynamicEntity target, DynamicEntity source) throws DataException {
		String id = target.getId();
		Object version = target.get(EntityConstants.VERSION);
		// Clearing first means the target keeps no field that the source lacks. The id and version
		// are put back after the copy, so those of the source never stay.
		target.clear();
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			target.putValue(entry.getKey(), entry.getValue());
		}
		target.setId(id);
		target.put(EntityConstants.VERSION, version);
	}

	/**
	 * Whether nobody saved the document since it was read: its stored revision is still the one
	 * it was read with.
	 */
	public static boolean isDocLatestRevision(DynamicEntity doc) {
		if (doc.getId() == null) {
			// A document that was never saved counts as the latest revision.
			return true;
		}
		try {
			DynamicEntity stored = (DynamicEntity) findUniqueSimpleFieldsBy(doc.getEntityName(), EntityConstants.ID,
					doc.getId(), java.util.Collections.singletonList(EntityConstants.REVISION));
			// The result is also true when the stored row is gone or the document has no revision;
			// otherwise the two Long revisions must be equal.
			return stored == null || doc.get(EntityConstants.REVISION) == null
					|| doc.getLong(EntityConstants.REVISION).equals(stored.getLong(EntityConstants.REVISION));
		} catch (DataException e) {
			// The DataException is wrapped in an unchecked exception because this method declares
			// none.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static String getEntityAsXml(DynamicEntity entity) throws DataException {
		StringBuilder xml = new StringBuilder("<").append(entity.getEntityName()).append('>');
		for (Map.Entry<String, Object> entry : entity.entrySet()) {
			// Keys containing '$' are working markers such as $new or $selectionField, and they
			// are not written.
			if (entry.getKey().indexOf('$') >= 0) {
				continue;
			}
			xml.append('<').append(entry.getKey()).append('>');
			// Each row of a collection is written as a nested element of its own entity; any other
			// item is written as escaped text.
			if (entry.getValue() instanceof Collection) {
				for (Object row : (Collection<?>) entry.getValue()) {
					xml.append(row instanceof DynamicEntity ? getEntityAsXml((DynamicEntity) row) : escapeXml(row));
				}
			} else {
				xml.append(escapeXml(entry.getValue()));
			}
			xml.append("</").append(entry.getKey()).append('>');
		}
		return xml.append("</").append(entity.getEntityName()).append('>').toString();
	}

	private static String escapeXml(Object value) {
		// & is replaced first so the entities added after it are not escaped twice; a null value
		// is written as "null".
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String getTableName(String entityName) {
		// For example, CostSheet gives CNT_COST_SHEET.
		return "CNT_" + toColumnName(entityName);
	}

	/**
	 * A field id in upper snake case: vqNo gives VQ_NO.
	 */
	public static String toColumnName(String fieldId) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fieldId.length(); i++) {
			char c = fieldId.charAt(i);
			// An underscore goes only before an uppercase letter that follows a letter that is not
			// uppercase. So docId gives DOC_ID, hubDomainId gives HUB_DOMAIN_ID, and a run such as
			// aBC gives A_BC.
			if (Character.isUpperCase(c) && i > 0 && !Character.isUpperCase(fieldId.charAt(i - 1))) {
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		return sb.toString();
	}

	/**
	 * A column name as a field id: VQ_NO gives vqNo.
	 */
	public static String toFieldId(String columnName) {
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (char c : columnName.toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				// An underscore makes the next letter uppercase and every other letter lowercase,
				// so ROW_ORDER gives rowOrder and OWNER_ID gives ownerId.
				sb.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
				upper = false;
			}
		}
		return sb.toString();
	}

	private static String quote(String fieldId) {
		// Double quotes keep the upper snake name exactly as written and let reserved words serve
		// as column names.
		return '"' + toColumnName(fieldId) + '"';
	}

	private static String getColumnType(String fieldType) {
		if ("integer".equals(fieldType)) {
			return "BIGINT";
		} else if ("decimal".equals(fieldType)) {
			return "DECFLOAT";
		} else if ("boolean".equals(fieldType)) {
			// Booleans are stored as 0 or 1, which matches what toJdbc writes and what toEntity
			// reads back.
			return "INT";
		} else if ("date".equals(fieldType)) {
			return "TIMESTAMP";
		} else if (EntityDefModel.isCollectionFieldType(fieldType) || EntityDefModel.isSelectionFieldType(fieldType)) {
			return null;
		}
		// Any other field type, including entity references that store an id, becomes a VARCHAR
		// column.
		return "VARCHAR";
	}

	private static boolean isRowsField(FieldDefinition field) {
		return EntityDefModel.isCollectionFieldType(field.getFieldType())
				|| EntityDefModel.isSelectionFieldType(field.getFieldType());
	}

	private static EntityDefinition getDefinition(String entityName) throws DataException {
		EntityDefinition def = EntityDefModel.getLatestEntityDefinition(entityName);
		if (def == null) {
			// An unknown entity name stops the operation with DB006.
			throw new DataException("DB006", "No entity definition: " + entityName);
		}
		return def;
	}

	private static String toSql(Restriction restriction, List<Object> params) {
		String op = restriction.getOperator();
		if ("AND".equals(op) || "OR".equals(op)) {
			if (restriction.getRestrictions().isEmpty()) {
				// An empty AND matches every row and an empty OR matches none.
				return "AND".equals(op) ? "TRUE" : "FALSE";
			}
			StringBuilder sb = new StringBuilder("(");
			for (Restriction child : restriction.getRestrictions()) {
				// A length above 1 means a condition already follows "(", so the operator is
				// needed as a separator.
				if (sb.length() > 1) {
					sb.append(' ').append(op).append(' ');
				}
				sb.append(toSql(child, params));
			}
			return sb.append(')').toString();
		}
		String column = quote(restriction.getFieldId());
		if (op.startsWith("IS ")) {
			// Operators that start with "IS " take no value and add no parameter.
			return column + " " + op;
		}
		if ("IN".equals(op)) {
			if (restriction.getValues().isEmpty()) {
				// An empty IN list becomes FALSE, since IN () is not valid SQL.
				return "FALSE";
			}
			StringBuilder sb = new StringBuilder(column).append(" IN (");
			for (int i = 0; i < restriction.getValues().size(); i++) {
				params.add(toJdbc(restriction.getValues().get(i)));
				sb.append(i == 0 ? "?" : ", ?");
			}
			return sb.append(')').toString();
		}
		Object value = restriction.getValues().get(0);
		if (value == null) {
			// A null value with <> becomes IS NOT NULL; with any other operator it becomes IS
			// NULL.
			return column + ("<>".equals(op) ? " IS NOT NULL" : " IS NULL");
		}
		params.add(toJdbc(value));
		return column + " " + op + " ?";
	}

	private static Object toJdbc(Object value) {
		if (value instanceof Boolean) {
			// Booleans become 1 or 0, a record becomes its id, and a DateTime becomes a Timestamp;
			// any other value passes through unchanged.
			return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		} else if (value instanceof DynamicEntity) {
			return ((DynamicEntity) value).getId();
		} else if (value instanceof DateTime) {
			return new Timestamp(((DateTime) value).getMilliseconds());
		}
		return value;
	}

	private static List<DynamicEntity> query(EntityDefinition def, String sql, List<Object> params, boolean full,
			Map<String, DynamicEntity> loaded) throws DataException {
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		for (Map<String, Object> row : queryRows(sql, params, def.getEntityName())) {
			result.add(toEntity(def, row, full, loaded));
		}
		return result;
	}

	private static List<Map<String, Object>> queryRows(String sql, List<Object> params, String what)
			throws DataException {
		Connection conn = TransactionManager.getConnection();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						// Rows are keyed by column label as the driver reports it; toEntity
						// uppercases the label to find the field.
						row.put(meta.getColumnLabel(i), rs.getObject(i));
					}
					rows.add(row);
				}
			}
		} catch (SQLException e) {
			throw new DataException("DB007", "Records of " + what + " cannot be read", e);
		} finally {
			TransactionManager.releaseConnection(conn);
		}
		return rows;
	}

	private static DynamicEntity toEntity(EntityDefinition def, Map<String, Object> row, boolean full,
			Map<String, DynamicEntity> loaded) throws DataException {
		DynamicEntityImp entity = new DynamicEntityImp(def.getEntityName(), def.getEntityVersion());
		String id = (String) row.get("ID");
		// The record is registered before its references and rows are resolved, so a reference
		// back to it reuses this copy instead of reading it again. The key holds the full flag.
		loaded.put(def.getEntityName() + ":" + id + ":" + full, entity);
		Map<String, FieldDefinition> fields = new HashMap<String, FieldDefinition>();
		for (FieldDefinition field : def.getFieldDefinitions()) {
			fields.put(toColumnName(field.getFieldId()), field);
		}
		for (Map.Entry<String, Object> column : row.entrySet()) {
			// A column that matches no field is kept only when it is not null, under its toFieldId
			// name. Field columns are kept even when they are null.
			FieldDefinition field = fields.get(column.getKey().toUpperCase());
			String fieldId = field == null ? toFieldId(column.getKey()) : field.getFieldId();
			Object value = toValue(column.getValue());
			if (field != null && value != null) {
				if ("entity".equals(field.getFieldType())) {
					// The column holds the id of the referenced record, which is replaced by that
					// record read as a header.
					value = loadReference(getReferenceEntity(def, field, row), value.toString(), loaded);
				} else if ("boolean".equals(field.getFieldType())) {
					// A boolean column holds 0 or 1; any other number is read as true.
					value = Boolean.valueOf(((Number) value).intValue() != 0);
				}
			}
			if (field != null || value != null) {
				entity.put(fieldId, value);
			}
		}
		// ROW_ORDER and OWNER_ID belong to no field; the loop put them in as rowOrder and ownerId,
		// so they are removed here.
		entity.remove(toFieldId(ROW_ORDER));
		entity.remove(toFieldId(OWNER_ID));
		entity.setFullEntity(full);
		if (full) {
			// A full read loads every rows field in full, so the whole tree of child rows is read.
			for (FieldDefinition field : def.getFieldDefinitions()) {
				if (isRowsField(field)) {
					entity.put(field.getFieldId(), loadRows(def, field, id, loaded));
				}
			}
		}
		entity.setPersisted();
		return entity;
	}

	/**
	 * The entity a reference field points to; the ref of a selection row points to the entity of
	 * its selection field.
	 */
	private static String getReferenceEntity(EntityDefinition def, FieldDefinition field, Map<String, Object> row) {
		// A selection row's stored REF_ENTITY comes first, then the lookup of the owning selection
		// field, then the field's own lookup.
		if (row.get("REF_ENTITY") != null) {
			return row.get("REF_ENTITY").toString();
		}
		if (SELECTION_ENTITY.equals(def.getEntityName()) && row.get("PARENT_ENTITY") != null) {
			EntityDefinition parent = EntityDefModel.getLatestEntityDefinition(row.get("PARENT_ENTITY").toString());
			FieldDefinition selection = parent == null ? null : parent.getFieldDefinition((String) row.get("FIELD_ID"));
			if (selection != null) {
				return selection.getEntityLookup();
			}
		}
		return field.getEntityLookup();
	}

	private static DynamicEntity loadReference(String entityName, String id, Map<String, DynamicEntity> loaded)
			throws DataException {
		// A copy already read for this call is reused whether it was read as a header or in full.
		DynamicEntity ref = loaded.get(entityName + ":" + id + ":false");
		if (ref == null) {
			ref = loaded.get(entityName + ":" + id + ":true");
		}
		// With no entity name, the reference is null and nothing is queried.
		if (ref != null || entityName == null) {
			return ref;
		}
		EntityDefinition def = getDefinition(entityName);
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		// The referenced record is read as a header, and toEntity adds it to loaded for later
		// references.
		List<DynamicEntity> found = query(def, "SELECT * FROM " + getTableName(entityName) + " WHERE ID = ?", params,
				false, loaded);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<DynamicEntity> loadRows(EntityDefinition parent, FieldDefinition field, String parentId,
			Map<String, DynamicEntity> loaded) throws DataException {
		List<Object> params = new ArrayList<Object>();
		params.add(parentId);
		// The selection table holds the rows of every selection field, so the owner id alone is
		// not enough; the entity and field also have to match.
		if (EntityDefModel.isSelectionFieldType(field.getFieldType())) {
			params.add(parent.getEntityName());
			params.add(field.getFieldId());
			return query(getDefinition(SELECTION_ENTITY), "SELECT * FROM " + getTableName(SELECTION_ENTITY)
					+ " WHERE " + OWNER_ID + " = ? AND PARENT_ENTITY = ? AND FIELD_ID = ? ORDER BY " + ROW_ORDER, params,
					true, loaded);
		}
		EntityDefinition child = getDefinition(field.getEntityLookup());
		// Child rows are loaded in their stored order, with ID breaking ties.
		return query(child, "SELECT * FROM " + getTableName(child.getEntityName()) + " WHERE " + OWNER_ID + " = ? ORDER BY "
				+ ROW_ORDER + ", ID", params, true, loaded);
	}

	private static Object toValue(Object value) throws DataException {
		if (value instanceof Timestamp) {
			// Driver values are normalized: dates become DateTime and small integers become Long.
			return new DateTime(((Timestamp) value).getTime());
		} else if (value instanceof java.util.Date) {
			return new DateTime(((java.util.Date) value).getTime());
		} else if (value instanceof Integer || value instanceof Short) {
			return Long.valueOf(((Number) value).longValue());
		} else if (value instanceof Double || value instanceof Float) {
			// Going through toString keeps the printed digits: a double of 0.1 becomes 0.1, not
			// its binary expansion.
			return new BigDecimal(value.toString());
		} else if (value instanceof BigDecimal && ((BigDecimal) value).scale() < 0) {
			// A negative scale is raised to 0, so 1E+2 becomes 100.
			return ((BigDecimal) value).setScale(0);
		} else if (value instanceof Clob) {
			try {
				Clob clob = (Clob) value;
				// The whole text is read; the CLOB length is cast to int.
				return clob.getSubString(1, (int) clob.length());
			} catch (SQLException e) {
				throw new DataException("DB008", "Text cannot be read", e);
			}
		}
		return value;
	}

	private static DynamicEntity toPlainEntity(Map<String, Object> row) throws DataException {
		// A plain record has no entity name or version, and its fields come from the column names.
		DynamicEntityImp entity = new DynamicEntityImp(null, null);
		for (Map.Entry<String, Object> column : row.entrySet()) {
			entity.put(toFieldId(column.getKey()), toValue(column.getValue()));
		}
		entity.setPersisted();
		return entity;
	}

	/**
	 * Gives the new record and its new child rows their ids, so that references between them
	 * can be stored.
	 */
	private static void assignIds(DynamicEntity entity) {
		if (entity.getId() == null) {
			// Only records without an id get a new UUID and the $new marker; existing ids are
			// kept. Deleted rows are skipped, and references are handled in save.
			entity.setId(UUIDGenerator.getUUID());
			entity.put("$new", Boolean.TRUE);
		}
		for (Object value : entity.values()) {
			if (value instanceof Collection) {
				for (Object row : (Collection<?>) value) {
					if (row instanceof DynamicEntity && !((DynamicEntity) row).isDeletedEntity()) {
						assignIds((DynamicEntity) row);
					}
				}
			}
		}
	}

	private static void save(Connection conn, DynamicEntity entity, DynamicEntity parent, int rowOrder)
			throws SQLException, DataException {
		EntityDefinition def = getDefinition(entity.getEntityName());
		String table = getTableName(def.getEntityName());
		DateTime now = DateTime.now();
		boolean exists = false;
		// A record marked $new skips the existence query; the marker is removed either way.
		if (entity.remove("$new") == null) {
			try (PreparedStatement ps = conn.prepareStatement("SELECT ID FROM " + table + " WHERE ID = ?")) {
				ps.setString(1, entity.getId());
				try (ResultSet rs = ps.executeQuery()) {
					exists = rs.next();
				}
			}
		}
		entity.put(EntityConstants.ENTITY_VERSION, Long.valueOf(def.getEntityVersion()));
		// The entity version and updatedOn are set on every save.
		entity.put(EntityConstants.UPDATED_ON, now);
		if (!exists) {
			// On insert, a createdOn set by the caller is kept.
			entity.put(EntityConstants.CREATED_ON, entity.get(EntityConstants.CREATED_ON) == null ? now
					: entity.get(EntityConstants.CREATED_ON));
			entity.put(EntityConstants.REVISION, Long.valueOf(1));
			if (entity.get(EntityConstants.VERSION) == null) {
				entity.put(EntityConstants.VERSION, Long.valueOf(1));
			}
		} else {
			// The revision counts up from the value in memory, or from 0 if it is missing. A
			// record read at revision 3 is saved as 4.
			entity.put(EntityConstants.REVISION, Long.valueOf(entity.getLong(EntityConstants.REVISION, 0L) + 1));
		}
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		for (FieldDefinition field : def.getFieldDefinitions()) {
			// The id is bound separately, so it is left out of the column list.
			if (!isRowsField(field) && !EntityConstants.ID.equals(field.getFieldId())) {
				columns.add(quote(field.getFieldId()));
				if (field.isOwner() && parent != null) {
					// An owner field of a child row is set to the id of the record that holds it.
					entity.put(field.getFieldId(), parent.getId());
				}
				Object value = entity.get(field.getFieldId());
				// a referenced record never saved is saved first, so that the reference is kept
				if (value instanceof DynamicEntity && ((DynamicEntity) value).getId() == null) {
					assignIds((DynamicEntity) value);
					save(conn, (DynamicEntity) value, null, 0);
				}
				// a boolean field may be given as the text "true" / "false"
				values.add(toJdbc(value instanceof String && "boolean".equals(field.getFieldType())
						? Boolean.valueOf((String) value) : value));
			}
		}
		// a stored row saved on its own keeps its place among the rows of the record holding it
		if (parent != null || !exists) {
			// Child rows and new top-level records write their order and owner; a top-level update
			// leaves both columns as they are.
			columns.add(ROW_ORDER);
			values.add(Integer.valueOf(rowOrder));
			columns.add(OWNER_ID);
			values.add(parent == null ? null : parent.getId());
		}
		// $selectionField was put on the row by saveRows and names the owning selection field.
		if (SELECTION_ENTITY.equals(def.getEntityName()) && parent != null) {
			columns.add("PARENT_ENTITY");
			values.add(parent.getEntityName());
			columns.add("FIELD_ID");
			values.add(entity.get("$selectionField"));
			columns.add("REF_ENTITY");
			values.add(entity.get("ref") instanceof DynamicEntity ? ((DynamicEntity) entity.get("ref")).getEntityName()
					: null);
		}
		StringBuilder sql = new StringBuilder();
		// In an UPDATE, the ID comes last; in an INSERT, it comes first. This matches the binding
		// order below.
		if (exists) {
			sql.append("UPDATE ").append(table).append(" SET ");
			for (int i = 0; i < columns.size(); i++) {
				sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(" = ?");
			}
			sql.append(" WHERE ID = ?");
		} else {
			sql.append("INSERT INTO ").append(table).append(" (ID");
			for (String column : columns) {
				sql.append(", ").append(column);
			}
			sql.append(") VALUES (?");
			for (int i = 0; i < columns.size(); i++) {
				sql.append(", ?");
			}
			sql.append(')');
		}
		try (PreparedStatement ps = conn.prepareStatement(sql.toString())) {
			int i = 1;
			if (!exists) {
				ps.setString(i++, entity.getId());
			}
			for (Object value : values) {
				ps.setObject(i++, value);
			}
			if (exists) {
				ps.setString(i, entity.getId());
			}
			ps.executeUpdate();
		}
		entity.remove("$selectionField");
		// Child rows are saved after the row itself, so their owner row already exists.
		for (FieldDefinition field : def.getFieldDefinitions()) {
			if (isRowsField(field) && entity.get(field.getFieldId()) instanceof Collection) {
				saveRows(conn, entity, field);
			}
		}
		entity.setPersisted();
	}

	@SuppressWarnings("unchecked")
	private static void saveRows(Connection conn, DynamicEntity entity, FieldDefinition field)
			throws SQLException, DataException {
		boolean selection = EntityDefModel.isSelectionFieldType(field.getFieldType());
		EntityDefinition child = getDefinition(selection ? SELECTION_ENTITY : field.getEntityLookup());
		Collection<DynamicEntity> rows = (Collection<DynamicEntity>) entity.get(field.getFieldId());
		Set<String> kept = new HashSet<String>();
		// kept starts with the ids of every row that is not deleted, so a parentId that names
		// another row of this collection can be recognized.
		for (DynamicEntity row : rows) {
			kept.add(row.isDeletedEntity() ? null : row.getId());
		}
		// a new row deleted before its first save has no id, and a null parent names no row
		kept.remove(null);
		List<DynamicEntity> remaining = new ArrayList<DynamicEntity>();
		int order = 0;
		for (DynamicEntity row : rows) {
			if (row.isDeletedEntity()) {
				// A deleted row's id leaves kept, so its stored row counts as stale below. A later
				// row whose parentId names it is then attached to the holding record.
				kept.remove(row.getId());
				continue;
			}
			// A parentId that names no row of this collection is set to the holding record's id.
			// For rows A (no parentId) and B (parentId A), A gets the record's id and B keeps A.
			if (!kept.contains(row.getString(EntityConstants.PARENT_ID))) {
				row.put(EntityConstants.PARENT_ID, entity.getId());
			}
			if (selection) {
				row.put("$selectionField", field.getFieldId());
			}
			// order counts only the rows that are saved, so the stored positions run 0, 1, 2
			// without gaps.
			save(conn, row, entity, order++);
			kept.add(row.getId());
			remaining.add(row);
		}
		StringBuilder sql = new StringBuilder("SELECT ID FROM ").append(getTableName(child.getEntityName()))
				.append(" WHERE " + OWNER_ID + " = ?");
		if (selection) {
			sql.append(" AND PARENT_ENTITY = ? AND FIELD_ID = ?");
		}
		List<String> stale = new ArrayList<String>();
		try (PreparedStatement ps = conn.prepareStatement(sql.toString())) {
			ps.setString(1, entity.getId());
			if (selection) {
				ps.setString(2, entity.getEntityName());
				ps.setString(3, field.getFieldId());
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// Any stored row of this owner (and field, for selections) that is not in kept
					// is stale and is deleted with its own child rows.
					if (!kept.contains(rs.getString(1))) {
						stale.add(rs.getString(1));
					}
				}
			}
		}
		for (String id : stale) {
			delete(conn, child, id);
		}
		// The collection is refilled in place with the saved rows, so deleted rows no longer
		// appear in it.
		rows.clear();
		rows.addAll(remaining);
	}

	private static void delete(Connection conn, EntityDefinition def, String id) throws SQLException, DataException {
		for (FieldDefinition field : def.getFieldDefinitions()) {
			if (!isRowsField(field)) {
				continue;
			}
			boolean selection = EntityDefModel.isSelectionFieldType(field.getFieldType());
			EntityDefinition child = getDefinition(selection ? SELECTION_ENTITY : field.getEntityLookup());
			List<String> ids = new ArrayList<String>();
			// Child rows are found by OWNER_ID alone and deleted depth first, before the row that
			// holds them.
			try (PreparedStatement ps = conn.prepareStatement("SELECT ID FROM " + getTableName(child.getEntityName())
					+ " WHERE " + OWNER_ID + " = ?")) {
				ps.setString(1, id);
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						ids.add(rs.getString(1));
					}
				}
			}
			for (String childId : ids) {
				delete(conn, child, childId);
			}
		}
		try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + getTableName(def.getEntityName())
				+ " WHERE ID = ?")) {
			ps.setString(1, id);
			ps.executeUpdate();
		}
	}
}
