/*
 * Confirms a popup that edits one record in a collection of the parent's trigger document. A
 * record without an id gets a UUID and is added to the collection named by the subclass. The
 * parent's bindings are then saved, the subclass hook runs and the parent is rebound. After that,
 * ValidatorUIAction validation runs before the popup closes. The string constants are text
 * fragments available to subclasses.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

abstract class TriggerPopupOkAction extends ValidatorUIAction {

    protected final static String CHANGE_FORM = " changes from ";
    protected final static String TO = " to ";
    protected final static String AND = " AND ";
    protected final static String OR = " OR ";
    protected final static String UPDATE = "Update ";
    protected final static String STATUS = "status";
    protected final static String SEND_NOTIFI_USING = "Send notification using ";
    protected final static String APPROLAL_STATUS = "Approval Status ";
    protected final static char DOT = '.';

    @Override
    protected void process(Map<String, Object> actContext) throws ActionException {

        BasePopupComposer popComp = (BasePopupComposer) actContext.get("$composer");
        GenericComposer parentComp = (GenericComposer) popComp.getParentComposer();
        DynamicEntity triggerDoc = (DynamicEntity) parentComp.getDatasource();
        @SuppressWarnings("unchecked")
        Collection<DynamicEntity> collection = (Collection<DynamicEntity>) triggerDoc.getEntityCollection(getCollectionFieldName());

        // Create and store the collection on first use so the add below has a target.
        if (collection == null) {
            collection = new ArrayList<DynamicEntity>();
            triggerDoc.put(getCollectionFieldName(), collection);
        }

        DynamicEntity newRecord = (DynamicEntity) popComp.getDatasource();
        // An empty id marks a new record; a record that already has an id is edited in place and
        // is not added a second time.
        if (StringUtils.isEmpty(newRecord.getId())) {
            newRecord.setId(UUIDGenerator.getUUID());
            collection.add(newRecord);
        }

        parentComp.getBinder().saveAll();

        PopupCustomWin win = (PopupCustomWin) popComp.getView();
        addLogicWhenClickOkBtn(parentComp, popComp);
        parentComp.dataBinding();

        // Validation runs after the record is in the collection; if it throws, onClose is skipped
        // and the popup stays open.
        super.process(actContext);
        win.onClose();
    }

    /**
     * Subclass hook, called after the parent's bindings are saved and before the parent is
     * rebound; it does nothing by default.
     */
    protected void addLogicWhenClickOkBtn(GenericComposer parentComp, BasePopupComposer popComp) {
    }

    abstract String getCollectionFieldName();
}
