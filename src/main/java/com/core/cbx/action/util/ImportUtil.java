/*
 * Checks whether item entities sit at or under a header's hierarchy node. The header's hclId and
 * the module select an ssl value and an rssl flag from HclUtil. The header lineage and each item
 * lineage are reduced to a path by HierarchyUniqueCheckAction.getHclPathBySsl, and each item's
 * nodeLevel is compared with the header's. The first item that has a hierarchy is checked against
 * the header path, and later items are checked against the path kept in tempHclPath.
 */
package com.core.cbx.action.util;

import com.core.cbx.action.HierarchyUniqueCheckAction;
import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.util.HclUtil;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Util for import action.
 */
public final class ImportUtil {

    /** Logger. */
    private static final CNTLogger LOGGER = LogFactory.getLogger(ImportUtil.class);

    /**
     * Disable constructor.
     */
    private ImportUtil() {
        /* empty */
    }

    /**
     * Check hierarchy level is lower than header.
     * 
     * @param module
     *            the module name
     * @param headerHclNode the header hierarchy node
     * @param entities the entities
     * @param entityHclFieldId the entity hierarchy field id
     * @return true or false
     * @throws DataException the exception definition
     */
    public static boolean compareItemLevelHclWithHeaderLevel(final String module,
                final DynamicEntity headerHclNode,
                final Collection<DynamicEntity> entities,
                final String entityHclFieldId)
            throws DataException {
        String headerHclPath = null;
        String firstItemLineage  = null;
        String tempHclPath = null;
        String itemLineage  = null;
        String itemHclPath = null;

        // Starts true so that a null header, an ssl of 0, an empty collection or items with no
        // hierarchy all pass.
        boolean result = true;
        boolean isFirstItem = true;

        if (headerHclNode != null) {
            LOGGER.debug("Header have merchandise Hierarchy and get header Lineage.");
            final String headerLineage = headerHclNode.getString("lineage");
            final String headerId = headerHclNode.getString("id");
            final String hclId = headerHclNode.getString("hclId");
            final String headerHclNodeLevel = headerHclNode.getString("nodeLevel");

            // An ssl of 0 ends the method with true, before any item is read.
            final int ssl = HclUtil.getSslByModuleAndHclId(module, hclId);
            if (ssl == 0) {
                return true;
            }

            // rssl picks the level rule. When true, the item level must equal the header level.
            // When false, it only has to be no lower: item level 3 against header level 2 passes,
            // and 1 fails.
            final boolean rssl = HclUtil.getRsslByModuleAndHclId(module, hclId);

            headerHclPath = HierarchyUniqueCheckAction.getHclPathBySsl(headerLineage, headerId, ssl);

            for (DynamicEntity item : entities) {
                // Items with no value in entityHclFieldId are skipped and never count as the first
                // item.
                final DynamicEntity itemHierarchy = item.getEntity(entityHclFieldId);
                if (itemHierarchy == null) {
                    continue;
                }

                final String itemHclNodeLevel = itemHierarchy.getString("nodeLevel");
                if (isFirstItem) {
                    LOGGER.debug("Get fist item Lineage");
                    firstItemLineage = itemHierarchy.getString("lineage");
                    final String itemHclNodeId = itemHierarchy.getString("id");

                    tempHclPath = HierarchyUniqueCheckAction.getHclPathBySsl(
                            firstItemLineage, itemHclNodeId, ssl);

                    // Compare first item Lineage and header Lineage
                    LOGGER.debug("Compare temp Lineage and header Lineage");
                    // With an empty header path the first item gets no checks at all, and its own
                    // path becomes the reference for the items after it.
                    if (StringUtils.isNotEmpty(headerHclPath)) {
                        if (rssl) {
                            // NumberUtils.toInt gives 0 for a null or non-numeric level, so a
                            // missing item level fails the non-rssl rule whenever the header level
                            // is positive.
                            if (NumberUtils.toInt(itemHclNodeLevel) != NumberUtils
                                .toInt(headerHclNodeLevel)) {
                                result = false;
                                return result;
                            }
                        } else {
                            if (NumberUtils.toInt(itemHclNodeLevel) < NumberUtils
                                .toInt(headerHclNodeLevel)) {
                                result = false;
                                return result;
                            }
                        }
                        if (!StringUtils.equals(tempHclPath, headerHclPath)) {
                            result = false;
                            return result;
                        }
                        // The two paths are equal at this point, so this only keeps tempHclPath as
                        // the reference for later items.
                        tempHclPath = headerHclPath;
                    }
                    isFirstItem = false;
                } else {
                    LOGGER.debug("Compare first Lineage and each item Lineage");

                    itemLineage = itemHierarchy.getString("lineage");
                    final String itemId = itemHierarchy.getString("id");
                    itemHclPath = HierarchyUniqueCheckAction
                        .getHclPathBySsl(itemLineage, itemId, ssl);

                    // Unlike the first item, later items get the level check even when the header
                    // path is empty.
                    if (rssl) {
                        if (NumberUtils.toInt(itemHclNodeLevel) != NumberUtils
                            .toInt(headerHclNodeLevel)) {
                            result = false;
                            return result;
                        }
                    } else {
                        if (NumberUtils.toInt(itemHclNodeLevel) < NumberUtils
                            .toInt(headerHclNodeLevel)) {
                            result = false;
                            return result;
                        }
                    }
                    // A blank item path skips the path comparison and leaves tempHclPath
                    // unchanged.
                    if (StringUtils.isNotBlank(itemHclPath)) {
                        if (!StringUtils.equals(itemHclPath, tempHclPath)) {
                            result = false;
                            // break leaves result false and reaches the same final return as the
                            // early returns above.
                            break;
                        }
                        tempHclPath = itemHclPath;
                    }
                }
            }
        }

        return result;
    }
}
