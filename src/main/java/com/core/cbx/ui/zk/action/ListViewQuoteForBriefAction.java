/*
 * Lists the Vq entities that belong to the document open in the main window, optionally narrowed
 * by reference number. The brief id comes from the datasource of the form composer stored as
 * attribute $c on the main panel, not from the popup target. That id becomes an equality
 * restriction on briefId, and searchFor becomes a like restriction on refNo, both on the latest Vq
 * definition.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.def.entity.EntityDefinition;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.PopupLookupWin;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ListViewQuoteForBriefAction implements UIAction {

    public Object execute(Map<String, Object> actContext) {
        PopupLookupWin popupLookup = (PopupLookupWin) actContext.get("$target");
        MainWin mainWin = (MainWin) popupLookup.getParent();
        // The main panel's $c attribute holds the composer of the open form, and its datasource is
        // the brief whose quotes are listed.
        BaseFormComposer composerParent = (BaseFormComposer) MainWin.getCurrent().getMainPanel().getAttribute("$c");
        String searchFor = (String) actContext.get("searchFor");
        // Null is returned when the open form has no datasource or its id is empty.
        if (composerParent.getDatasource() != null) {
            String briefId = ((DynamicEntity) composerParent.getDatasource()).getId();
            if (StringUtils.isNotEmpty(briefId)) {
                try {
                    EntityDefinition naviModuleDef = EntityDefModel.getLatestEntityDefinition("Vq");
                    Criterion criterion = new Criterion(naviModuleDef.getEntityName(), naviModuleDef.getEntityVersion());
                    criterion.addRestriction(Restriction.eq("briefId", briefId));
                    // Blank search text keeps only the briefId restriction, so all quotes of that
                    // brief are returned.
                    if (StringUtils.isNotBlank(searchFor)) {
                        criterion.addRestriction(Restriction.like("refNo", searchFor));
                    }
                    List<DynamicEntity> vqs = DynamicEntityModel.findEntities(criterion, false);
                    return vqs;
                } catch (DataException e) {
                    // Data errors are rethrown as the exception that UIExceptionHandler returns.
                    throw UIExceptionHandler.getInstance().handle(e);
                }
            }
        }
        return null;

    }
}
