/*
 * Fills the vendor quotes popup with quotes linked to briefs. The document and module come from
 * the parent form composer when the popup is opened from a menu item. When it is opened from a
 * search view window, they come from attributes on its grid and the document is reloaded by id and
 * version. An "rfq" document supplies the briefId of each item, and a "brief" document supplies
 * its own id. The ids and rfq id go to the listPopupVq listing, whose result set is stored on the
 * document as popupVqGrid.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.component.SearchViewWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Menuitem;

/**
 * Popup：供应商报价。
 * 
 */
public class PopupVendorQuotesComposer extends BasePopupComposer {

    private static final long serialVersionUID = 1L;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
    }

    @Override
    protected void beforeDataBinding() {
        String moduleId = null;
        DynamicEntity doc = null;
        // Set before branching so the window definition is present on every path, even when the
        // target is neither a menu item nor a search window.
        this.winDef = (PopupCustomWinDef) arg.get("winDef");
        Object o = arg.get("$target");
        if (o instanceof Menuitem) {
            // The base binding runs first and datasource is read after it; parentComposer is cast
            // to BaseFormComposer to get the module.
            super.beforeDataBinding();
            moduleId = ((BaseFormComposer) parentComposer).getModule();
            doc = (DynamicEntity) datasource;
        } else if (o instanceof SearchViewWin) {
            SearchViewGrid searchGrid = ((SearchViewWin) o).getSearchGrid();
            doc = (DynamicEntity) searchGrid.getAttribute("doc");
            moduleId = (String) searchGrid.getAttribute("module");
            LoadDoc loadDoc = new LoadDoc(doc.getId(), doc
                    .getEntityVersion(), moduleId);
            try {
                ActionDispatcher.execute(loadDoc);
            } catch (ActionException e) {
                throw new UIException("000003", e);
            }
            doc = loadDoc.getDoc();
            this.datasource = doc;

        }

        // If the target matched neither type, doc and moduleId stay null and nothing is listed.
        if (doc != null && moduleId != null) {
            doc.put("module", moduleId);
            List<String> ids = new ArrayList<String>();
            String rfqId = null;
            if (moduleId.equals("rfq")) {
                rfqId = doc.getId();
                Collection<DynamicEntity> rfqItemList = doc
                        .getEntityCollection("rfqItem");
                if (rfqItemList == null) {
                    // An rfq without an rfqItem collection leaves popupVqGrid unset.
                    return;
                }
                for (DynamicEntity rfqItem : rfqItemList) {
                    DynamicEntity briefEntity = (DynamicEntity) rfqItem
                            .get("briefId");
                    if (briefEntity != null) {
                        ids.add(briefEntity.getId());
                    }
                }

            } else if (moduleId.equals("brief")) {
                ids.add(doc.getId());
            }
            if (CollectionUtils.isEmpty(ids)) {
                // An rfq whose items have no briefId, or any other module, would give an empty
                // list; a single-space entry is added so briefIds always holds at least one
                // element.
                ids.add(" ");
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("briefIds", ids);
            // rfqId stays null for brief documents.
            map.put("rfqId", rfqId);
            ListEntities listEntities = new ListEntities("listPopupVq", map);
            try {
                ActionDispatcher.execute(listEntities);
                List<DynamicEntity> result = (List<DynamicEntity>) listEntities
                        .getResultValue("resultSet");
                doc.put("popupVqGrid", result);
            } catch (ActionException e) {
                throw new UIException("000003", e);
            }

        }
    }

    @Override
    public void afterDataBinding() {
        super.afterDataBinding();
    }
}
