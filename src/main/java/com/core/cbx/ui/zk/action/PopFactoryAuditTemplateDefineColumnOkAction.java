/*
 * Applies the column definitions edited in the popup to the parent factory audit template form.
 * After the inherited validating step, it flushes the parent binder and builds a map from the
 * popup's factoryAuditTemplateColumns. It then rebuilds the columns of the parent's requirements
 * grid from that map, rebinds the parent form and closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.factoryaudittemplate.form.FactoryAuditTemplateComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;

import java.util.Collection;
import java.util.Map;

import org.zkoss.zk.ui.Component;

@SuppressWarnings("unchecked")
public class PopFactoryAuditTemplateDefineColumnOkAction extends ValidatorUIAction {

	@Override
	protected void process(Map<String, Object> actContext)
			throws ActionException {
		// The inherited ValidatorUIAction processing runs before anything in the parent form is
		// touched.
		super.process(actContext);
		BasePopupComposer popComp = (BasePopupComposer) actContext.get("$composer");
		GenericComposer parentComp = popComp.getParentComposer();
		// Writes pending UI values into the parent data before the grid is rebuilt and the form
		// rebound.
		parentComp.getBinder().saveAll();

		DynamicEntity datasource = (DynamicEntity)popComp.getDatasource();
		Collection<DynamicEntity> factAuditTmplColumns = (Collection<DynamicEntity>)datasource.getEntityCollection("factoryAuditTemplateColumns");
		Component formComponent = parentComp.getView();
		// The grid is found by id in the parent form, but its new columns come from the popup's
		// column list rather than from the parent's data.
		BaseGrid bGrid = (BaseGrid)formComponent.getFellowIfAny("factoryAuditTemplateRequirements");
		Map<String, String> map = FactoryAuditTemplateComposer.buildSampleSizeDDstore(factAuditTmplColumns);
		FactoryAuditTemplateComposer.reBuildColumnsOfRequirementTable(map, bGrid);
		
		parentComp.dataBinding();
		PopupCustomWin win = (PopupCustomWin)popComp.getView();
		win.onClose();
	}
	
	@Override
	String getUiActionId() {
		return PopFactoryAuditTemplateDefineColumnOkAction.class.getSimpleName();
	}

	@Override
	protected DynamicEntity getValidatedData(Map<String, Object> actContext) {
		BasePopupComposer o =  (BasePopupComposer) actContext.get("$composer");
		return (DynamicEntity) o.getDatasource();
	}

}
