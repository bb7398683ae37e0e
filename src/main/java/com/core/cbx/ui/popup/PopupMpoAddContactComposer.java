/*
 * Same vendor filter as the address popup, applied to popupMpoAddContactViewGrid. The vendor id
 * read from the data source replaces that grid's view parameters. The data-binding hooks only
 * delegate.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;

/***
 * 联系人 composer.
 */
public class PopupMpoAddContactComposer extends BasePopupComposer
{

	private static final long serialVersionUID = 1L;

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);

		// get is called on getDatasource() directly, so a null data source throws here.
		String vendor = BusinessUtil.getSaftIDValue(getDatasource().get("vendor"));
		ViewGrid viewGrid = (ViewGrid)comp.getFellowIfAny("popupMpoAddContactViewGrid");
		if (viewGrid != null)
		{
			// 重置viewGrid参数
			if (StringUtils.isNotEmpty(vendor))
			{
				viewGrid.setViewParams("vendorId=" + vendor);
			}
			else
			{
				// An empty vendorId= is still written, discarding any previous parameters.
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
