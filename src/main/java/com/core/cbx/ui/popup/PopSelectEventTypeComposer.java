/*
 * Presents the four trigger event types and, when a row is clicked, hands its code to
 * OpenPopWinByTypeAction.openPopWinByEventType along with the parent form composer and the row,
 * then closes itself. beforeDataBinding swaps the datasource for a new map whose eventTypeList
 * entry holds the generated entities. doAfterCompose, after the base compose, wires a click
 * listener to every row of the eventTypeList grid. The codes 1 to 4 are the same eventType values
 * that the action-perform, field-change, approval-field-change and CPM-change listener popups
 * preset in their createNewItem.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.trigger.form.TriggerEventTypeCellRenderer;
import com.core.cbx.ui.zk.action.OpenPopWinByTypeAction;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class PopSelectEventTypeComposer extends BasePopupComposer {
    private static final long serialVersionUID = 6343042729299867196L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
       
        // The view must define an eventTypeList grid, since getFellowIfAny returns null when the
        // ID is absent and the next line would then throw.
        BaseGrid grid = (BaseGrid) comp.getFellowIfAny("eventTypeList");
        // Listeners go only on rows present after the base compose, so rows created afterwards are
        // not clickable.
        for (Component row : (List<Component>) grid.getRows().getChildren()) {
            row.addEventListener("onClick", new EventListener() {
                public void onEvent(Event event) throws Exception {
                    DynamicEntity eventTypeEntity = (DynamicEntity) ((BaseRow) event.getTarget()).getData();
                    // When the clicked row carries no entity, the handler exits early and the
                    // window is left open.
                    if (eventTypeEntity == null) {
                        return;
                    } else {
                        Long eventTypeValue = eventTypeEntity.getLong("eventType");
                        // A missing eventType still closes the window below, but no popup is
                        // opened.
                        if (eventTypeValue != null) {
                            BaseFormComposer baseFormComp = (BaseFormComposer) getParentComposer();
                            // Example: clicking the fieldChange row passes 2, and the parent
                            // composer must be a BaseFormComposer or the cast above throws.
                            OpenPopWinByTypeAction.openPopWinByEventType(baseFormComp, row, eventTypeValue.intValue());
                        }
                    }
                   
                    closeWindow();
                }
                
                private void closeWindow() {
                    PopupCustomWin win = (PopupCustomWin) getView();
                    win.onClose();
                }
            });
        }
	}

    @Override
    protected void beforeDataBinding() {
        super.beforeDataBinding();
        
        // A new map replaces whatever datasource the base call produced, so the popup never binds
        // to the opener's data.
        datasource = new HashMap<String, Object>();
        
        datasource.put("eventTypeList", initEventTypeList());
    }

    /**
     * Creates entities for codes 1 to 4 in that order. Each code is written as n + 0L so it is
     * stored as a Long, matching getLong in the click handler and the key used for the name
     * lookup.
     */
    private List<DynamicEntity> initEventTypeList() {
        List<DynamicEntity> eventTypeList = new ArrayList<DynamicEntity>();
        DynamicEntity actionPerform = new DynamicEntityImp();
        DynamicEntity fieldChange = new DynamicEntityImp();
        DynamicEntity aprvFieldChange = new DynamicEntityImp();
        DynamicEntity cpmChange = new DynamicEntityImp();
        actionPerform.put("eventType", 1 + 0L);
        fieldChange.put("eventType", 2 + 0L);
        aprvFieldChange.put("eventType", 3 + 0L);
        cpmChange.put("eventType", 4 + 0L);
        eventTypeList.add(actionPerform);
        eventTypeList.add(fieldChange);
        eventTypeList.add(aprvFieldChange);
        eventTypeList.add(cpmChange);
        // The grid's Name column shows the name of each code.
        for (DynamicEntity eventType : eventTypeList) {
            eventType.put("name", TriggerEventTypeCellRenderer.getTriggerEventMap().get(eventType.getLong("eventType")));
        }
        return eventTypeList;
    }
    
    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }
}
