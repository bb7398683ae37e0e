/*
 * Sets up the factory audit template form after it is composed. It turns the template's column
 * entities into a label map and uses that map to label, show or hide the isRequired columns of the
 * requirements grid. It also prepares the sections grid, so that SectionRowRenderer applies to it
 * and row deletions go through FactoryAuditTemplDelSectionListener.
 */
package com.core.cbx.factoryaudittemplate.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;

public class FactoryAuditTemplateComposer extends BaseFormComposer {

    public static final String COLUMN = "Column";
    public static final String SECTION_STORE = "sectionStore";
    public static final String IS_REQUIRED = "isRequired";
    private static final long serialVersionUID = 1L;
    /**
     * Label map built once in doAfterCompose, keyed by isRequired plus seqNo.
     */
    private Map<String, String> map;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        DynamicEntity doc = (DynamicEntity) datasource;

        Collection<DynamicEntity> factAuditTmplSectionsStore = doc.getEntityCollection("factoryAuditTemplateColumns");
        map = buildSampleSizeDDstore(factAuditTmplSectionsStore);

        BaseGrid factAuditTemplateRequirementGrid = (BaseGrid) comp.getFellowIfAny("factoryAuditTemplateRequirements");
        reBuildColumnsOfRequirementTable(map, factAuditTemplateRequirementGrid);

        BaseGrid factAuditTmplSectionsGrid = (BaseGrid) comp.getFellowIfAny("factoryAuditTemplateSections");
        // SectionRowRenderer checks this attribute before attaching its listeners, and its
        // listeners use it to reach the composed root component.
        factAuditTmplSectionsGrid.setAttribute("factoryAuditTemplate", comp);
        factAuditTmplSectionsGrid.addEventListener("onBeforeDelRow", new FactoryAuditTemplDelSectionListener());
    }

    public static void reBuildColumnsOfRequirementTable(Map<String, String> map, BaseGrid grid) {
        Columns columns = grid.getColumns();

        handleMeasColumns(columns, map);

    }

    public static Object handleMeasColumns(Columns columns, Map<String, String> map) {
        columns.getParent();
        @SuppressWarnings("unchecked")
        List<Component> columnList = columns.getChildren();
        if (CollectionUtils.isNotEmpty(columnList)) {
            Set<String> columnLabelMapKeys = map.keySet();
            for (Component column : columnList) {
                String fieldId = column.getId();
                // Only columns whose id is longer than isRequired and starts with it, ignoring
                // case, are touched; all others keep their state. The map lookup is exact, so an
                // id such as IsRequired3 passes the prefix test but is hidden, because the key is
                // isRequired3.
                if (fieldId.length() > IS_REQUIRED.length()) {
                    if (fieldId.substring(0, IS_REQUIRED.length()).equalsIgnoreCase(IS_REQUIRED)) {
                        // For example, with the map {isRequired2=Size}, column isRequired2 is
                        // labelled Size and shown, while isRequired5 is hidden.
                        if (columnLabelMapKeys.contains(fieldId)) {
                            String label = map.get(fieldId);
                            List<Component> columnChildren = column.getChildren();
                            Iterator is = columnChildren.iterator();
                            // Only the first existing child is detached; the label heads the
                            // column in place of its own.
                            if (is.hasNext()) {
                                Component c = (Component) is.next();
                                c.setParent(null);
                            }
                            ((Column) column).setLabel(label);
                            column.setVisible(true);
                        } else {
                            column.setVisible(false);
                        }
                    }
                }
            }
        }
        return columnList;
    }

    /**
     * Builds the label map from enabled columns only: a column with seqNo 2, label Size and
     * isDisabled false maps isRequired2 to Size. An empty or null collection gives an empty map.
     * Columns seeded by NewDocAction start disabled, so a fresh template yields an empty map and
     * every isRequired column is hidden.
     */
    public static Map<String, String> buildSampleSizeDDstore(Collection<DynamicEntity> srcCollection) {
        Map<String, String> map = new HashMap<String, String>();

        if (CollectionUtils.isNotEmpty(srcCollection)) {
            for (DynamicEntity factAuditTmplColumn : srcCollection) {
                Long seqNo = factAuditTmplColumn.getLong("seqNo");
                String label = factAuditTmplColumn.getString("label");
                Boolean isDisabed = factAuditTmplColumn.getBoolean("isDisabled");
                if (!isDisabed) {
                    String key = IS_REQUIRED + seqNo;
                    String value = label;
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}
