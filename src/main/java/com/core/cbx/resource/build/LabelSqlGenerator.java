/*
 * Turns delimited label text into SQL statements for the CNT_LABEL table. genSqlList checks the
 * header row, then looks up a stored Label entity for each data row by label id and locale. It
 * emits an INSERT when no entity exists, or an UPDATE when one exists and overwrite is set. The
 * statements are returned as strings and are not executed here. The logger for skipped-row
 * warnings is assigned in preInitialize, so that hook must have run before genSqlList.
 */
package com.core.cbx.resource.build;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class LabelSqlGenerator extends SqlGenerator {
  
  /**
   * Stays null until preInitialize assigns it; genSqlList's warnings dereference it.
   */
  private CNTLogger logger = null;
  
  @Override
  protected void preInitialize() {
    super.preInitialize();
    logger = LogFactory.getLogger(LabelSqlGenerator.class);
  }
 
  @SuppressWarnings("unchecked")
  protected List<String> genSqlList(List<String> lines, String delimiter, boolean overwrite) throws DataException {
    List<String> sqlList = new ArrayList<String>();

    if (CollectionUtils.isEmpty(lines)) {
      return sqlList;
    }
    // Check the title firstly
    String[] header = StringUtils.upperCase(lines.get(0)).split(delimiter);
    // The header needs exactly five columns in this fixed order, so the indexOf lookups below
    // always resolve to positions 0 to 4.
    if (!(header.length == 5 
            && StringUtils.equalsIgnoreCase(header[0], "ID(*)")
            && StringUtils.equalsIgnoreCase(header[1], "TYPE(*)")
            && StringUtils.equalsIgnoreCase(header[2], "MODULE(*)")
            && StringUtils.equalsIgnoreCase(header[3], "LOCALE(*)")
            && StringUtils.equalsIgnoreCase(header[4], "LABEL"))) {
      throw new DataException("01040002", "The title format of content is incorrect. ");
    }
    String[] line; 
    Criterion criterion = null;
    // get the latest version of entity
    int entityVersion = EntityDefManager.getLatestEntityVersion("Label");
    // The entity version is read once before the loop and stamped into every INSERT. Data rows
    // start at index 1, and warnings report i + 1 so the number matches the row's 1-based position
    // in the input.
    for (int i = 1; i < lines.size(); i++){
      // Check the column firstly
      line = lines.get(i).split(delimiter);      
      // ignore empty line
      if (StringUtils.isEmpty(lines.get(i))) {
        continue;
      }
      // String.split drops trailing empty fields, so a row such as "L1,text,core,en," with an
      // empty label splits into 4 fields. Rows with 4 or 5 fields are accepted; any other count is
      // logged and skipped.
      if (ArrayUtils.getLength(line) < 4 || ArrayUtils.getLength(line) > 5) {
        logger.warn(
                "01040002",
                "The line format is incorrect at line: " + (i + 1) + ", it will not be processed. ");
        continue;
      }
      String labelId = line[ArrayUtils.indexOf(header, "ID(*)")];
      String type = line[ArrayUtils.indexOf(header, "TYPE(*)")];
      String module = line[ArrayUtils.indexOf(header, "MODULE(*)")];
      String locale = line[ArrayUtils.indexOf(header, "LOCALE(*)")];
      // The four starred columns are mandatory. A row missing any of them is logged and skipped
      // instead of failing the whole batch.
      if (StringUtils.isEmpty(labelId) 
              || StringUtils.isEmpty(type)
              || StringUtils.isEmpty(module) 
              || StringUtils.isEmpty(locale)) {
        logger.warn(
                "01040002",
                "At least one of the columns(ID,Type,Module/Locale) is empty, text at line " + (i + 1)
                + " won't be processed. ");
        continue;
      }
      if (StringUtils.indexOf(labelId, "ID(*)") > -1) {  // skip a repeated title row
        continue;
      }
      String label = "";
      // With only 4 fields the label column was dropped by split, so the label stays an empty
      // string and is written as ''.
      if (ArrayUtils.getLength(line) != 4) {
        label = line[ArrayUtils.indexOf(header, "LABEL")];
      }
      criterion = new Criterion("Label");
      criterion.addRestriction(Restriction.eq("labelId", labelId));
      criterion.addRestriction(Restriction.eq("locale", locale));
      // Rows are matched on labelId plus locale, so the same id in another locale gets its own
      // INSERT. The lookup never sees statements generated earlier in this loop, so two input rows
      // with the same id and locale and no stored entity both produce an INSERT.
      List<DynamicEntity> result = DynamicEntityModel.findEntities(criterion, false);
      if (CollectionUtils.isEmpty(result)) {
        //insert directly
        sqlList.add(constructInsertSql(entityVersion, labelId, type, module, locale, label));
      }
      else {
        // update if conflict
        if (overwrite) {
          // Without overwrite an existing label is left untouched and no statement is emitted for
          // that row. The UPDATE increments REVISION and uses LABEL_ID and LOCALE as the key.
          sqlList.add(constructUpdateSql(labelId, type, module, locale, label));
        }
      }     
    }   
    return sqlList;
  }
  
  /**
   * Fills the template by plain text replacement, quote-escaping each value first; for example, a
   * label it's becomes 'it''s'. The row id comes from Oracle's SYS_GUID in lowercase, both
   * timestamps are sysdate and both users are 'system'.
   */
  private String constructInsertSql(int entityVersion, String labelId, String type, String module, String locale, String label) {
       String insertSql = "INSERT INTO CNT_LABEL (ID,  ENTITY_VERSION,  REVISION,  LABEL_ID, TYPE, MODULE_CODE,  LOCALE,  LABEL, CREATED_ON, UPDATED_ON, CREATE_USER, UPDATE_USER)\n"
                + " VALUES (LOWER(SYS_GUID()),  ${entityVersion},  0,  '${labelId}' , '${type}', '${moduleCode}' , '${locale}', '${label}',  sysdate, sysdate, 'system', 'system');";
       insertSql = StringUtils.replace(insertSql, "${entityVersion}", entityVersion + "");
       insertSql = StringUtils.replace(insertSql, "${labelId}", escapeSql(labelId));
       insertSql = StringUtils.replace(insertSql, "${type}",  escapeSql(type));
       insertSql = StringUtils.replace(insertSql, "${moduleCode}",  escapeSql(module));
       insertSql = StringUtils.replace(insertSql, "${locale}", escapeSql(locale));
       insertSql = StringUtils.replace(insertSql, "${label}", escapeSql(label));
       return insertSql;
    }
  
  /**
   * Uses the same substitution approach as the insert. REVISION is bumped relative to the stored
   * value, and CREATED_ON and CREATE_USER are left unchanged.
   */
  private String constructUpdateSql(String labelId, String type, String module, String locale, String label) {
       String updateSql = "UPDATE CNT_LABEL SET REVISION=REVISION+1, TYPE = '${type}', MODULE_CODE = '${moduleCode}', LABEL = '${label}', UPDATED_ON = sysdate, UPDATE_USER = 'system' WHERE LABEL_ID = '${labelId}' AND LOCALE = '${locale}';";
       updateSql = StringUtils.replace(updateSql, "${type}", escapeSql(type));
       updateSql = StringUtils.replace(updateSql, "${moduleCode}", escapeSql(module));
       updateSql = StringUtils.replace(updateSql, "${labelId}", escapeSql(labelId));
       updateSql = StringUtils.replace(updateSql, "${label}", escapeSql(label));
       updateSql = StringUtils.replace(updateSql, "${locale}", escapeSql(locale));
       return updateSql;
    }

  // doubles single quotes so a value stays inside its SQL string literal
  private static String escapeSql(String value) {
       return StringUtils.replace(value, "'", "''");
    }
}
