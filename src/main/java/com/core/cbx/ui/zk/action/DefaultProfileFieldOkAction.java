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

/**
 * OK handler for the field popup. It copies masterSeqNo onto matching fields, re-sorts the fields,
 * refreshes the parent and closes.
 */
public class DefaultProfileFieldOkAction extends ValidatorUIAction
{

    @Override
    public void process(Map<String, Object> actContext) throws ActionException
    {
        super.process(actContext);
        BasePopupComposer composer = (BasePopupComposer) actContext.get("$composer");
        composer.getBinder().saveAll();
        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        PopupCustomWin popupWin = (PopupCustomWin) composer.getView();
        
        Collection<DynamicEntity> popFields = datasource.getEntityCollection("popFields");
        Collection<DynamicEntity> fields = datasource.getEntityCollection("fields");
        // Matches on fieldId. Fields with an empty id are never updated, and every field sharing
        // an id gets the popup value.
        for (DynamicEntity popField : popFields)
        {
            String popFieldId = popField.getString("fieldId");
            for (DynamicEntity field : fields)
            {
                String fieldId = field.getString("fieldId");
                if(StringUtils.isNotEmpty(fieldId) && fieldId.equals(popFieldId)){
                    field.put("masterSeqNo", popField.get("masterSeqNo"));
                }
            }
        }
        
        // Sorts in place by masterSeqNo, then seqNo, ascending; the cast requires fields to be a
        // List. For example, master 1 / seq 5 comes before master 2 / seq 1. If any of the four
        // values is null, compare returns 1.
        Collections.<DynamicEntity>sort((List<DynamicEntity>)fields, new Comparator<DynamicEntity>(){
			@Override
			public int compare(DynamicEntity o1, DynamicEntity o2) {
				Long seqNo1  = o1.getLong("seqNo");
                Long seqNo2 = o2.getLong("seqNo");
                Long masterSeqNo1 = o1.getLong("masterSeqNo");
                Long masterSeqNo2 = o2.getLong("masterSeqNo");
                
                if(seqNo1 == null || seqNo2 == null || masterSeqNo1 == null || masterSeqNo2 == null){
                	return 1;
                }
                
				if(masterSeqNo1 > masterSeqNo2 || (masterSeqNo1.equals(masterSeqNo2) && seqNo1 > seqNo2)) {
					return 1;
				}
				return -1;
			}
		});

        // The parent is rebound so the new order shows before the popup closes.
        composer.getParentComposer().dataBinding();
        popupWin.onClose();
    }

    @Override
    String getUiActionId()
    {
        return DefaultProfileFieldOkAction.class.getSimpleName();
    }

}
