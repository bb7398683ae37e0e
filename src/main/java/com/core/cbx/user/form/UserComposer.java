/*
 * Extends the base form composer so that, once data binding finishes, the sendEmail field is
 * hidden for any bound entity that is not new. hideSendEmail finds the field in the view, hides
 * it, and sets a display-none style on its grandparent when that is a native HTML component. The
 * datasource and dropdown overrides only call the base class.
 */
package com.core.cbx.user.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlNativeComponent;

public class UserComposer extends BaseFormComposer {

	private static final long serialVersionUID = -5864404730201719980L;
	private static final String KEY_STYLE = "style";
	private static final String VAL_HIDDEN = "display: none;";

	@Override
	public void afterDataBinding(){
		super.afterDataBinding();
		
		this.hideSendEmail();
	}
	
	private void hideSendEmail() {
		// The send email field is only shown for new users
		Component sendEmail = this.view.getFellowIfAny("sendEmail");
		// The isVisible check makes a repeated call do nothing, and the cast requires the
		// datasource to be a DynamicEntity, or a ClassCastException is thrown.
		if ((sendEmail != null && sendEmail.isVisible()) && !((DynamicEntity) this.datasource).isNewEntity()) {
			sendEmail.setVisible(false);
			
			// Hide the whole table row that holds the field
			Component tr = sendEmail.getParent().getParent();
			// If the grandparent is not a native HTML component, only the field itself is hidden
			// and the row keeps its style.
			if (tr instanceof HtmlNativeComponent) {
				((HtmlNativeComponent) tr).setDynamicProperty(KEY_STYLE, VAL_HIDDEN);
			}
		}
	}
	@Override
	public void initDataSource() {
		super.initDataSource();
		
	}
	
	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
		
	}

}
