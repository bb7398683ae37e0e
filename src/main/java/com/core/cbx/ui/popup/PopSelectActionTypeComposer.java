/*
 * Shows a fixed list of three trigger action types. When a row is clicked, it asks
 * OpenPopWinByTypeAction to open the popup for that type against the parent form composer, then
 * closes this window. beforeDataBinding replaces the datasource with a new map holding the list
 * under actionTypeList. doAfterCompose, after the base compose, attaches a click listener to each
 * row of the actionTypeList grid, and each row's data entity carries the numeric actionType that
 * the listener passes on.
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

public class PopSelectActionTypeComposer extends BasePopupComposer {
    private static final long serialVersionUID = 1259630522320033562L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        // getFellowIfAny gives null when no component has this ID, so the view must contain an
        // actionTypeList grid or the next line throws.
        BaseGrid grid = (BaseGrid) comp.getFellowIfAny("actionTypeList");
        // Only rows that exist once the base compose has finished get a listener; rows added later
        // would not react to clicks.
        for (Component row : (List<Component>) grid.getRows().getChildren()) {
            row.addEventListener("onClick", new EventListener() {
                public void onEvent(Event event) throws Exception {
                    DynamicEntity actionTypeEntity = (DynamicEntity) ((BaseRow) event.getTarget()).getData();
                    // A row without data returns before closeWindow, so the popup stays open.
                    if (actionTypeEntity == null) {
                        return;
                    } else {
                        Long actionTypeValue = actionTypeEntity.getLong("actionType");
                        // An entity without actionType skips the open step but still reaches
                        // closeWindow below.
                        if (actionTypeValue != null) {
                            // The cast requires the parent composer to be a BaseFormComposer and
                            // throws ClassCastException otherwise.
                            BaseFormComposer baseFormComp = (BaseFormComposer) getParentComposer();
                            OpenPopWinByTypeAction.openPopWinByActionType(baseFormComp, row, actionTypeValue.intValue());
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
        
        // Any datasource set by the base call is replaced here, so the grid binds only to the
        // generated list.
        datasource = new HashMap<String, Object>();
        
        datasource.put("actionTypeList", initActionTypeList());
    }
    
    /**
     * Builds one entity for each action code 1, 2 and 3 in that order. Writing 1 + 0L widens the
     * int so the stored value is boxed as a Long, the type that getLong and the name lookup below
     * work with.
     */
    private List<DynamicEntity> initActionTypeList() {
        List<DynamicEntity> eventTypeList = new ArrayList<DynamicEntity>();
        DynamicEntity cpmTaskUpdate = new DynamicEntityImp();
        DynamicEntity sendNotification = new DynamicEntityImp();
        DynamicEntity invokeApi = new DynamicEntityImp();
        cpmTaskUpdate.put("actionType", 1 + 0L);
        sendNotification.put("actionType", 2 + 0L);
        invokeApi.put("actionType", 3 + 0L);
        eventTypeList.add(cpmTaskUpdate);
        eventTypeList.add(sendNotification);
        eventTypeList.add(invokeApi);
        // The grid's Name column shows the name of each code.
        for (DynamicEntity actionType : eventTypeList) {
            actionType.put("name", TriggerEventTypeCellRenderer.getTriggerActionMap().get(actionType.getLong("actionType")));
        }
        return eventTypeList;
    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }
}
