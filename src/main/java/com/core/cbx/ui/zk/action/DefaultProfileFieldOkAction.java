/*
 * Applies master sequence numbers chosen in a popup to a profile's fields and reorders them. After
 * the base validation, the popup's bindings are saved. Each popFields entry's masterSeqNo is then
 * copied onto every fields entry with the same non-empty fieldId. The fields are sorted, and the
 * parent view is refreshed before the popup closes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DefaultProfileFieldOkAction extends ValidatorUIAction
{

    @Override
    public void process(Map<String, Object> actContext) throws ActionException
    {
        // The base process runs first; if it throws, nothing below is saved, copied or sorted.
        super.process(actContext);
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        
        Collection<DynamicEntity> popFields = datasource.getEntityCollection("popFields");
        Collection<DynamicEntity> fields = datasource.getEntityCollection("fields");
        // The nested scan costs popFields times fields. If popFields holds a fieldId twice, the
        // later entry's masterSeqNo wins. Fields with no match keep their current value.
        for (DynamicEntity popField : popFields)
        {
            String popFieldId = popField.getString("fieldId");
            for (DynamicEntity field : fields)
            {
                String fieldId = field.getString("fieldId");
                // An empty or null fieldId on the target never matches, so such fields are left
                // alone.
                if(StringUtils.isNotEmpty(fieldId) && fieldId.equals(popFieldId)){
                    field.put("masterSeqNo", popField.get("masterSeqNo"));
                }
            }
        }
        
        // Sorts in place by masterSeqNo, then seqNo, ascending, empty numbers last; fields must be a
        // List. For example, master 1 / seq 9 precedes master 2 / seq 1.
        Comparator<Long> number = Comparator.nullsLast(Comparator.<Long>naturalOrder());
        Collections.sort((List<DynamicEntity>) fields, Comparator.comparing((DynamicEntity e) -> e.getLong("masterSeqNo"), number)
                .thenComparing(e -> e.getLong("seqNo"), number));

        composer.getParentComposer().dataBinding();
        popupWin.onClose();
    }

    /**
     * The simple class name serves as the action id.
     */
    @Override
    String getUiActionId()
    {
        return DefaultProfileFieldOkAction.class.getSimpleName();
    }

}
