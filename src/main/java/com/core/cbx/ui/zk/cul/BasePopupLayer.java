package com.core.cbx.ui.zk.cul;

import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Vlayout;

/**
 * A popup layer over a component showing details of a record: subclasses fill its content in
 * {@link #initContent(Vlayout)}, run once when it first opens.
 */
public abstract class BasePopupLayer extends Popup {

	private static final long serialVersionUID = 1L;

	protected DynamicEntity datasource;

	private final Vlayout content = new Vlayout();

	public BasePopupLayer(DynamicEntity datasource) {
		this.datasource = datasource;
		appendChild(content);
	}

	public abstract void initContent(Vlayout vl);

	@Override
	public void open(Component ref, String position) {
		if (content.getChildren().isEmpty()) {
			initContent(content);
		}
		super.open(ref, position);
	}
}
