/*
 * Checks that the rows selected in a popup grid all sit on the same merchandise hierarchy path,
 * cut to the ssl depth that HclUtil gives for the module and hcl id, and that this path matches
 * the one on the header document. The popup composer in the action's context map leads to the
 * grid, to the parent form composer and to the header document. When the check passes, the first
 * row's path goes into the map under tempLineage, and processHeaderHierarchy fills an empty header
 * hierarchy from it and disables the hierarchy field. The outcome is returned under result key
 * result.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.HierarchyUniqueCheck;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.HclGroup;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.util.HclUtil;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Row;

public class HierarchyUniqueCheckAction extends
        BaseAction<HierarchyUniqueCheck> {
    /**
     * Separator used both to join lineage and id into a path and to split a path into levels.
     */
    public static final String SEPARATOR = "/";

    /**
     * Empty bodies replace both base authorization hooks, so no base check runs for this action.
     */
    @Override
    protected void preAuthorize(HierarchyUniqueCheck actionContext)
            throws ActionException {

    }

    @Override
    protected void postAuthorize(HierarchyUniqueCheck actionContext)
            throws ActionException {

    }

    @Override
    protected void process(HierarchyUniqueCheck actionContext)
            throws ActionException {
        String gridId = actionContext.getGridId();
        Map<String, Object> actContext = actionContext.getActContext();
        // Starts true, so a popup with no grid, or with no selected rows that carry data, reports
        // true.
        boolean result = true;
        BasePopupComposer composer = (BasePopupComposer) actContext
                .get("$composer");
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();

        BaseGrid searchGrid = (BaseGrid) popupWin.getFellowIfAny(gridId);
        BaseFormComposer parentComposer = (BaseFormComposer) composer
                .getParentComposer();
        DynamicEntity doc = (DynamicEntity) parentComposer.getDatasource();
        String moduleCode = getModuleCode(doc);
        Object[] headerHclInfo = getHeaderHclInfo(moduleCode, doc);
        String headerHclPath = null;
        // -1 stands for a header with no hierarchy node; in that case the first row's hclId
        // supplies ssl instead.
        int ssl = -1;
        if (headerHclInfo != null) {
            ssl = (Integer) headerHclInfo[0];
            headerHclPath = (String) headerHclInfo[1];
        }
        if (searchGrid != null) {
            boolean isFirstItem = true;
            String firstItemHclPath = null;
            Set<Row> rows = searchGrid.getSelectedRows();
            for (Row row : rows) {
                BaseRow brow = (BaseRow) row;
                DynamicEntity item = (DynamicEntity) brow.getData();
                // Rows without data are skipped and never become the first item.
                if (item == null) {
                    continue;
                }
                if (!isFirstItem) {
                    logger.debug("Compare fist item Lineage and each item Lineage");
                    String itemLineage = item.getString("lineage");
                    String itemId = item
                            .getString("merchandiseHierarchy");
                    String itemHclPath = getHclPathBySsl(itemLineage, itemId,
                            ssl);
                    // A later row without lineage is ignored rather than failing the check.
                    if (StringUtils.isBlank(itemHclPath)) {
                        continue;
                    }
                    // Any later row whose cut path differs ends the check with false at once,
                    // leaving the header untouched; if the first row had no lineage its path is
                    // null, so every later row with a lineage fails here.
                    if (!StringUtils.equals(itemHclPath, firstItemHclPath)) {
                        result = false;
                        actionContext.setResult("result", result);
                        return;
                    }
                } else {
                    logger.debug("Get fist item Lineage");
                    String firstItemLineage = item.getString("lineage");
                    String itemId = item
                            .getString("merchandiseHierarchy");
                    // The header's ssl, when present, governs every row; only without a header
                    // node does the first row's hclId decide it.
                    if (headerHclInfo == null) {
                        String itemHclId = item.getString("hclId");
                        ssl = HclUtil.getSslByModuleAndHclId(moduleCode,
                                itemHclId);
                    }

                    firstItemHclPath = getHclPathBySsl(firstItemLineage,
                            itemId, ssl);
                    // With ssl 0 the check passes without comparing any further row and the loop
                    // stops; the header update after the loop still runs with the first row's
                    // path.
                    if (ssl == 0) {
                        result = true;
                        actionContext.setResult("result", result);
                        break;
                    }
                    logger.debug("Compare fist item Lineage and header Lineage");
                    // The header comparison applies only when the header yielded a non-empty path;
                    // for example header /A/B against first row /A/C fails.
                    if (StringUtils.isNotEmpty(headerHclPath)) {
                        if (!StringUtils
                                .equals(firstItemHclPath, headerHclPath)) {
                            result = false;
                            actionContext.setResult("result", result);
                            return;
                        }
                    }
                    isFirstItem = false;
                }
            }
            // Only a passing check writes tempLineage into the shared context map and lets
            // processHeaderHierarchy fill and disable the header field.
            if (result) {
                logger.debug("Set first item Lineage to header hierarchy");
                actContext.put("tempLineage", firstItemHclPath);
                processHeaderHierarchy(actContext);
            }
        }
        actionContext.setResult("result", result);
    }

    /**
     * Returns a two-element array of the header node's ssl as an Integer and its cut path, or null
     * when the header has no merchandiseHierarchy or no HclNode with that id and version is found.
     */
    private Object[] getHeaderHclInfo(String moduleCode, DynamicEntity doc)
            throws ActionException {

        DynamicEntity headerHierarchy = (DynamicEntity) doc
                .get("merchandiseHierarchy");
        if (headerHierarchy != null) {
            logger.debug("Header have merchandise Hierarchy and get header Lineage.");
            DynamicEntity headerNode = findHcl(headerHierarchy);
            if (headerNode != null) {
                String headerLineage = headerNode
                        .getString("lineage");
                String nodeId = headerNode.getString("id");
                String hclId = headerNode.getString("hclId");
                int headerSsl = HclUtil.getSslByModuleAndHclId(moduleCode,
                        hclId);
                String hclPath = getHclPathBySsl(headerLineage, nodeId,
                        headerSsl);
                return new Object[] { headerSsl, hclPath };
            }
        }
        return null;
    }

    private String getModuleCode(DynamicEntity doc) throws ActionException {
        try {
            return EntityDefManager.getModuleCodeByEntityName(doc
                    .getEntityName());
        } catch (DataException e) {
            // Lookup failures surface as ActionException with code 110035, the same code both
            // findHcl methods use.
            throw new ActionException("110035", e);
        }
    }

    // Builds the node path and cuts it down to the first ssl levels when it is deeper
    public static String getHclPathBySsl(String lineage, String id, int ssl) {
        if (StringUtils.isEmpty(lineage)) {
            return null;
        }
        // A lineage of length 1, such as /, gets the id appended without a separator. Example:
        // lineage /A/B with id C gives /A/B/C, three levels; ssl 2 cuts it to /A/B, while ssl 0,
        // -1 or 3 and above return /A/B/C unchanged.
        int lineageLength = lineage.length();
        String hclPath = lineage
                + (lineageLength == 1 ? StringUtils.EMPTY : SEPARATOR) + id;
        String[] hclItems = StringUtils.split(hclPath, SEPARATOR);
        int hclLevel = hclItems.length;
        StringBuilder sb = new StringBuilder();
        if (ssl <= 0 || hclLevel <= 1 || hclLevel <= ssl) {
            return hclPath;
        }
        for (int i = 0; i < ssl; i++) {
            sb.append(SEPARATOR);
            sb.append(hclItems[i]);
        }
        return sb.toString();
    }

    /**
     * Same path building and cutting as getHclPathBySsl, except that the path is left whole when
     * rssl is false or ssl is 0.
     */
    public static String getHclPathByRssl(String lineage, String id, int ssl,
            boolean rssl) {
        if (StringUtils.isEmpty(lineage)) {
            return null;
        }
        int lineageLength = lineage.length();
        String hclPath = lineage
                + (lineageLength == 1 ? StringUtils.EMPTY : SEPARATOR) + id;
        if (ssl == 0 || !rssl) {
            return hclPath;
        }
        String[] hclItems = StringUtils.split(hclPath, SEPARATOR);
        int hclLevel = hclItems.length;
        StringBuilder sb = new StringBuilder();
        if (ssl <= 0 || hclLevel <= 1 || hclLevel <= ssl) {
            return hclPath;
        }
        for (int i = 0; i < ssl; i++) {
            sb.append(SEPARATOR);
            sb.append(hclItems[i]);
        }
        return sb.toString();
    }

    public static void processHeaderHierarchy(Map<String, Object> actContext)
            throws ActionException {
        BasePopupComposer composer = (BasePopupComposer) actContext
                .get("$composer");
        BaseFormComposer parentComposer = (BaseFormComposer) composer
                .getParentComposer();
        DynamicEntity headerEntity = (DynamicEntity) parentComposer
                .getDatasource();
        // tempLineage is the cut path that process puts into the map before calling this method.
        String lastLineage = (String) actContext.get("tempLineage");
        if (headerEntity != null) {
            if (StringUtils.isNotEmpty(lastLineage)) {
                DynamicEntity headerHierarchy = (DynamicEntity) headerEntity
                        .get("merchandiseHierarchy");
                if (headerHierarchy == null) {
                    // The node id is the last path segment: /A/B gives B, and a path with no
                    // separator is used whole.
                    int lastIndex = lastLineage.lastIndexOf("/") + 1;
                    String lastLineageId = lastLineage.substring(lastIndex,
                            lastLineage.length());
                    // Looked up by id alone, without the entity version the other findHcl overload
                    // uses.
                    DynamicEntity mhEntity = findHcl(lastLineageId);
                    headerEntity
                            .putValue("merchandiseHierarchy",
                                    mhEntity);
                }
                // The field on the current main window is disabled only when the header now has a
                // hierarchy and the component exists.
                Component hierarchy = MainWin.getCurrent().getFellowIfAny(
                        "merchandiseHierarchy");
                if (headerEntity
                        .get("merchandiseHierarchy") != null
                        && hierarchy != null) {
                    ((HclGroup) hierarchy).setDisabled(true);
                }
            }
        }
    }

    public static DynamicEntity findHcl(DynamicEntity merchandiseHierarchy)
            throws ActionException {
        DynamicEntity result = null;
        try {
            // Searches HclNode at the same entity version as the given reference; any failure, not
            // just data errors, is wrapped as ActionException 110035.
            Criterion criterion = new Criterion("HclNode",
                    merchandiseHierarchy.getEntityVersion().intValue());
            criterion.addRestriction(Restriction.eq("id",
                    merchandiseHierarchy.getId()));
            result = DynamicEntityModel.findUniqueBy(criterion, false);
        } catch (Exception e) {
            throw new ActionException("110035", e);
        }
        return result;
    }

    public static DynamicEntity findHcl(String mhId) throws ActionException {
        DynamicEntity result = null;
        try {
            Criterion criterion = new Criterion("HclNode");
            criterion.addRestriction(Restriction.eq("id", mhId));
            result = DynamicEntityModel.findUniqueBy(criterion, false);
        } catch (Exception e) {
            throw new ActionException("110035", e);
        }
        return result;
    }
}
