/*
 * Copies spec-template details into a spec. For each template picked in the popup, it searches for
 * every SpecTemplateDetail whose parentId is the template's id. It then adds one new
 * SpecRequirement per detail to the spec's "specRequirement" collection, carrying the spec id and
 * the detail text. Example: picking templates with three and two details adds five requirements,
 * and picking one template twice adds its details twice.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupApplySpecTmpl;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.Collection;
import java.util.List;

public class PopupApplySpecTmplAction extends BaseAction<PopupApplySpecTmpl> implements Transactional {
    
    protected void process(PopupApplySpecTmpl actionContext) throws ActionException {
        DynamicEntity spec = actionContext.getEntity();
        
        //선택리스트 가져오기
        List<DynamicEntityImp> popupItemList = actionContext.getPopupEntityList();
        
        //선택 항목마다 다른 엔티티 생성
        for(DynamicEntityImp popupItem : popupItemList) {
        	applySpecTmpl(popupItem, spec);
        }
    }
    
    private void applySpecTmpl(DynamicEntityImp popupItem, DynamicEntity spec) throws ActionException
    {
    	// Existing requirements are kept; new ones are only appended.
    	Collection<DynamicEntity> specTmplList = BusinessUtil.getList(spec, "specRequirement");
    	List<DynamicEntity> popupSpecTmplList = this.loadPopupSpecTmplItems(popupItem);
		// A template whose search finds no details adds nothing.
		for(DynamicEntity popupItemDetail : popupSpecTmplList) {
			//상세 엔티티 객체 생성하고 SPEC_ID 지정
			DynamicEntity specTmpl = new DynamicEntityImp("SpecRequirement", spec.getEntityVersion());
			// Links each requirement to the spec by the spec's id value.
			specTmpl.put("specId", spec.get("id"));
			specTmpl.put("details", popupItemDetail.get("detail"));
		
			specTmpl.setNewEnity();
			specTmplList.add(specTmpl);
		}
    }
    
    private List<DynamicEntity> loadPopupSpecTmplItems(DynamicEntityImp popupItem) throws ActionException
    {
    	List<DynamicEntity> specList = null;
        try {
        	Criterion criterion = new Criterion("SpecTemplateDetail");
            criterion.addRestriction(Restriction.eq("parentId", popupItem.getId()));
            
            specList = DynamicEntityModel.findEntities(criterion, false);
        } catch (DataException e) {
            // The message names the template id whose detail search failed, and the DataException
            // is kept as the cause.
            throw new ActionException("000001", "Failed to find the [SpecTemplateDetail] entities by its parentId[" + popupItem.getId() + "]", e);  
        }
    	return specList;
    }
}
