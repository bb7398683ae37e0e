/*
 * Applies master sequence numbers chosen in a popup to a profile's templates and reorders them.
 * After the base validation, the popup's bindings are saved. Each popTemplates entry's masterSeqNo
 * is then copied onto every templates entry with the same non-empty sectionId. The templates are
 * sorted, and the parent view is refreshed before the popup closes.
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

public class DefaultProfileTemplateOkAction extends ValidatorUIAction
{
    @Override
    protected void process(Map<String, Object> actContext) throws ActionException
    {
        // The base process runs first; if it throws, nothing below is saved, copied or sorted.
        super.process(actContext);
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        
        Collection<DynamicEntity> popTemplates = datasource.getEntityCollection("popTemplates");
        Collection<DynamicEntity> templates = datasource.getEntityCollection("templates");
        // The nested scan costs popTemplates times templates. If popTemplates holds a sectionId
        // twice, the later entry's masterSeqNo wins. Templates with no match keep their current
        // value.
        for (DynamicEntity popTemp : popTemplates)
        {
            String popTemplateId = popTemp.getString("sectionId");
            for (DynamicEntity template : templates)
            {
                String templateId = template.getString("sectionId");
                // An empty or null sectionId on the target never matches, so such templates are
                // left alone.
                if(StringUtils.isNotEmpty(templateId) && templateId.equals(popTemplateId)){
                    template.put("masterSeqNo", popTemp.get("masterSeqNo"));
                }
            }
        }
        
        // Sorts in place by masterSeqNo, then seqNo, ascending, empty numbers last; templates must be a
        // List. For example, master 1 / seq 9 precedes master 2 / seq 1.
        Comparator<Long> number = Comparator.nullsLast(Comparator.<Long>naturalOrder());
        Collections.sort((List<DynamicEntity>) templates, Comparator.comparing((DynamicEntity e) -> e.getLong("masterSeqNo"), number)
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
        return DefaultProfileTemplateOkAction.class.getSimpleName();
    }
}
