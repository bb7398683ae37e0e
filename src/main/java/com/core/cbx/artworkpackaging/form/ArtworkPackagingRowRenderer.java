/*
 * Row renderer that adds to generic rendering so the artworkStatus combobox stamps its row with
 * who changed it and when. After a selection, the row entity gets the current user's first and
 * last name as userName and today's date as approvalDate. The whole grid is then reloaded through
 * the composer stored on the grid under "$composer".
 */
package com.core.cbx.artworkpackaging.form;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class ArtworkPackagingRowRenderer extends GenericRowRenderer {

    @Override
    protected void postCustomLogic(Row row, Cell cell, BaseColumn col, Object data) {
        super.postCustomLogic(row, cell, col, data);

        Component comp = (Component) cell.getFirstChild();
        final Grid grid = row.getGrid();
        // The attribute is set by ArtworkPackagingComposer.doAfterCompose and captured here so the
        // listener can reach the binder later.
        final BaseFormComposer composer = (BaseFormComposer) grid.getAttribute("$composer");
        final String id = col.getId();
        if (StringUtils.equals(id, "artworkStatus") && (comp instanceof CbxCombobox)) {
            ((Combobox) comp).addEventListener(Events.ON_SELECT, new EventListener<Event>() {
                public void onEvent(Event arg0) throws Exception {
                    DynamicEntity currentUser = (DynamicEntity) AuthenticationUtil.getUser().getUserEntity();
                    if (currentUser != null) {
                        // For firstName "A" and lastName "B" the stored name is "A B". With no
                        // user entity, userName is left as it was, but approvalDate is still set.
                        String userName = currentUser.getString("firstName") + " " + currentUser.getString("lastName");
                        ((DynamicEntity) data).putValue("userName", userName);
                    }                    
                    ((DynamicEntity) data).putValue("approvalDate", DateTime.today());             

                    composer.getBinder().loadComponent(grid);
                }
            });
        }
    }

}
