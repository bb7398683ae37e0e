/*
 * Filters popupMpoAddAddressViewGrid by vendor. After base setup it reads the data source's vendor
 * value through BusinessUtil.getSaftIDValue and replaces the grid's view parameters with
 * vendorId=<id>. The data-binding overrides only delegate.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/**
 * 地址 composer.
 */
public class PopupMpoAddAddressComposer extends BasePopupComposer
{

	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);

		String vendor = BusinessUtil.getSaftIDValue(getDatasource().get("vendor"));
		ViewGrid viewGrid = (ViewGrid)comp.getFellowIfAny("popupMpoAddAddressViewGrid");
		if (viewGrid != null)
		{
			// 重置viewGrid参数
			if (StringUtils.isNotEmpty(vendor))
			{
				viewGrid.setViewParams("vendorId=" + vendor);
			}
			else
			{
				// The parameter is set even with no vendor, so the grid's earlier view parameters
				// are overwritten in both branches.
				viewGrid.setViewParams("vendorId=");
			}
		}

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
