/*
 * Builds the plan section of the project form: after data binding, a header row with Target and
 * Rollup labels is added, followed by five two-column tables. Each table pairs an editable target
 * input with a read-only rollup label. The target inputs write their values back into the shared
 * datasource map on change, while rollup values are only read from it. Every target input is
 * disabled when the shortDesc fellow is a CbxLabel. All tables come from createTable, which
 * spreads its cells evenly.
 */
package com.core.cbx.project.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.zkoss.zhtml.Table;
import org.zkoss.zhtml.Tbody;
import org.zkoss.zhtml.Td;
import org.zkoss.zhtml.Tr;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Longbox;

public class ProjectComposer extends BaseFormComposer {

    // ------------------------- Constants
    public static final String MOUDLE = "project";

    public static final String FIELD_ID_ROW2 = "row2";

    public static final String CSS_COST_SUMMARY_TABLE = "cbx-cost-summary-table";

    public static final String CBX_PROJECT_PLAN_LABEL = "cbx-project-plan-label";

    public static final String TARGET = "Target";

    public static final String ROLLUP = "Rollup";

    public static final String FIELD_ID_OTB_BUDGET = "otbBudget";

    public static final String FIELD_ID_OTB_QTY = "otbQty";

    public static final String FIELD_ID_AVERAGE_UNIT_COST = "averageUnitCost";

    public static final String FIELD_ID_AVERAGE_ELC = "averageELC";

    public static final String FIELD_ID_AVERAGE_MARGIN = "averageMargin";

    private static final long serialVersionUID = 1L;

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
        // Runs after the superclass step; each call appends new tables to the view, so calling it
        // twice would add a second set.
        buildPlanSection(view, datasource, MOUDLE);
    }

    @Override
    public void initDataSource() {
        super.initDataSource();
    }

    @Override
    public void initDropdownStores() {
        super.initDropdownStores();
    }

    /**
     * Expects fellow divs with the row2, otbBudget, otbQty, averageUnitCost, averageELC and
     * averageMargin ids; getFellowIfAny returns null for a missing id, and the following
     * appendChild would then throw.
     */
    public static void buildPlanSection(Component view, final Map<String, Object> datasource, String moudle) {

        boolean isReadOnly = false;
        // A label in place of the shortDesc field is taken as a read-only rendering, so every
        // target input built below is disabled.
        if (view.getFellowIfAny("shortDesc") instanceof CbxLabel) {
            isReadOnly = true;
        }

        // sec 2
        Div row2 = (Div) view.getFellowIfAny(FIELD_ID_ROW2);
        // The two header labels sit over the two columns that each following table uses, with
        // Target on the left and Rollup on the right.
        Component[] row2Comps = new Component[2];
        CbxLabel target = new CbxLabel();
        target.setValue(TARGET);
        target.setSclass(CBX_PROJECT_PLAN_LABEL);
        row2Comps[0] = target;

        CbxLabel rollup = new CbxLabel();
        rollup.setValue(ROLLUP);
        rollup.setSclass(CBX_PROJECT_PLAN_LABEL);
        row2Comps[1] = rollup;
        row2.appendChild(createTable(row2Comps));

        // sec 3

        // 3.1
        Div targetBudget = (Div) view.getFellowIfAny(FIELD_ID_OTB_BUDGET);
        // Budget, unit cost, ELC and margin use decimal inputs through appendDiv, and only the
        // quantity row uses appendDivForNumber with a whole-number input.
        appendDiv(targetBudget, "targetOTBBudget", "rollupOTBBudget", datasource, isReadOnly);

        // 3.2
        Div oTBQty = (Div) view.getFellowIfAny(FIELD_ID_OTB_QTY);
        appendDivForNumber(oTBQty, "targetOTBQty", "rollupOTBQty", datasource, isReadOnly);

        // 3.3
        Div averageUnitCost = (Div) view.getFellowIfAny(FIELD_ID_AVERAGE_UNIT_COST);
        appendDiv(averageUnitCost, "targetAverageUnitCost", "rollupAverageUnitCost", datasource, isReadOnly);

        // 3.4
        Div averageELC = (Div) view.getFellowIfAny(FIELD_ID_AVERAGE_ELC);
        appendDiv(averageELC, "targetAverageELC", "rollupAverageELC", datasource, isReadOnly);

        // 3.5
        Div averageMargin = (Div) view.getFellowIfAny(FIELD_ID_AVERAGE_MARGIN);
        appendDiv(averageMargin, "targetAverageMargin", "rollupAverageMargin", datasource, isReadOnly);

    }

    /**
     * fieldId1 names the editable target value and fieldId2 the rollup value. Both serve as
     * component ids and datasource keys, so they must be unique within the view's id space.
     */
    private static void appendDiv(Div div, final String fieldId1, final String fieldId2,
            final Map<String, Object> datasource, boolean isReadOnly) {
        Component[] row4Comps = new Component[2];
        final Decimalbox firstField = new Decimalbox();
        firstField.setId(fieldId1);
        firstField.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, fieldId1, "Project"));
        // The stored value must be a BigDecimal or null; any other type makes this cast throw
        // ClassCastException.
        firstField.setValue((BigDecimal) datasource.get(fieldId1));
        firstField.setDisabled(isReadOnly);
        // Keeps the map in step with the input: on each change, the box's current value (null when
        // cleared) replaces the entry under fieldId1.
        firstField.addEventListener(Events.ON_CHANGE, new EventListener<InputEvent>() {
            @Override
            public void onEvent(InputEvent evt) throws Exception {
                datasource.put(fieldId1, firstField.getValue());
            }
        });
        row4Comps[0] = firstField;

        CbxLabel secField = new CbxLabel();
        secField.setId(fieldId2);
        secField.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, fieldId2, "Project"));
        // The rollup side is display-only: it receives the map value once through setData, and no
        // listener writes it back.
        secField.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxDecimalLabelRenderer");
        secField.setData(datasource.get(fieldId2));
        row4Comps[1] = secField;
        div.appendChild(createTable(row4Comps));
    }

    /**
     * Same layout as appendDiv, but for whole-number targets. The Longbox's datasource value must
     * be a Long or null, and the rollup label uses the number renderer instead of the decimal one.
     */
    private static void appendDivForNumber(Div div, final String fieldId1, final String fieldId2,
            final Map<String, Object> datasource, boolean isReadOnly) {
        Component[] row4Comps = new Component[2];
        final Longbox firstField = new Longbox();
        firstField.setId(fieldId1);
        firstField.setDisabled(isReadOnly);
        firstField.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, fieldId1, "Project"));
        firstField.setValue((Long) datasource.get(fieldId1));
        firstField.addEventListener(Events.ON_CHANGE, new EventListener<InputEvent>() {
            @Override
            public void onEvent(InputEvent evt) throws Exception {
                datasource.put(fieldId1, firstField.getValue());
            }
        });
        row4Comps[0] = firstField;

        CbxLabel secField = new CbxLabel();
        secField.setId(fieldId2);
        secField.setFormat(CbxUiUtils.getFieldDecimalFormat(MOUDLE, fieldId2, "Project"));
        secField.setLabelRenderer("com.core.cbx.ui.zk.cul.renderer.CbxNumberLabelRenderer");
        secField.setData(datasource.get(fieldId2));
        row4Comps[1] = secField;
        div.appendChild(createTable(row4Comps));
    }

    public static Table createTable(Component[] row) {
        Table t = new Table();
        t.setSclass(CSS_COST_SUMMARY_TABLE);
        Tbody body = new Tbody();
        t.appendChild(body);

        Tr tr = new Tr();
        body.appendChild(tr);

        // Integer division splits 100 percent evenly: two cells get 50% each, while three would
        // get 33% and leave a 1% remainder. An empty array throws ArithmeticException, and every
        // caller here passes two components.
        Integer width = 100 / row.length;

        for (Component comp : row) {
            Td td = new Td();
            td.setStyle("width: " + width + "%");
            td.appendChild(comp);
            tr.appendChild(td);
        }

        return t;
    }

}
