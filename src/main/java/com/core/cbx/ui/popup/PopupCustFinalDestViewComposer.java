/*
 * Adds a custIdList parameter to the view parameters of popupCustFinalDestViewGrid, listing the
 * customers referenced by the data source's itemCust entries. doAfterCompose runs the base setup
 * first, then appends the list that getItemCustIdList builds from datasource.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

public class PopupCustFinalDestViewComposer extends BasePopupComposer {
	
	public static final char SEP_AND  	       = '&';
	private static final String SEP_SINGLE_QUOTE="'";
	private static final String SEP_COMMA   	= ",";
	private static final String EMPTY_STRING = "' '";

	private static final String CUST_ID_LIST = "custIdList=";

	
	private static final long serialVersionUID = 1L;

	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        
        ViewGrid viewGrid = (ViewGrid)comp.getFellowIfAny("popupCustFinalDestViewGrid");
		if (viewGrid != null) {
			StringBuilder viewParamBuilder = new StringBuilder();
			String viewParams = viewGrid.getViewParams();
			if (StringUtils.isNotEmpty(viewParams)) {
				viewParamBuilder.append(viewParams);
				// The ampersand is added only when parameters already exist, so with none the
				// result starts directly with custIdList=.
				viewParamBuilder.append(SEP_AND);
			}
			viewParamBuilder.append(CUST_ID_LIST);
			viewParamBuilder.append(getItemCustIdList());
			viewGrid.setViewParams(viewParamBuilder.toString());
		}
    }
	
	/**
	 * Quotes and comma-joins the ids of live custId entities; for example, entries with ids A and
	 * B give 'A','B'. Deleted entries and entries without custId are skipped. A null or empty
	 * collection yields ' ', but a non-empty collection with no usable entry yields an empty
	 * string.
	 */
	private String getItemCustIdList() {
		StringBuffer sb = new StringBuffer();
		// datasource must be a DynamicEntity, or this cast throws.
		DynamicEntity doc = (DynamicEntity)datasource;
		Collection<DynamicEntity> itemCustList = doc.getEntityCollection("itemCust");
		if (CollectionUtils.isNotEmpty(itemCustList)) {
			for (DynamicEntity itemCust : itemCustList) {
				if (itemCust.isDeletedEntity()) {
					continue;
				}
				DynamicEntity custEntity = itemCust.getEntity("custId");
				if (custEntity != null) {
					if (sb.length() > 0) {
						sb.append(SEP_COMMA);
					}
					sb.append(SEP_SINGLE_QUOTE).append(custEntity.getId()).append(SEP_SINGLE_QUOTE);
				}
			}
		} else {
			sb.append(EMPTY_STRING);
		}
		return sb.toString();
	}

	@Override
	protected void beforeDataBinding()
	{
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding()
	{
		super.afterDataBinding();
	}

}
