package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.ArrayList;

import org.zkoss.zul.ListModel;
import org.zkoss.zul.ListModelList;

/**
 * The grid of a form showing a child collection of the document (its id is the collection's
 * field id). Its model is the live list of the collection, so rows added here are the
 * collection's rows.
 */
public class CbxFormGrid extends BaseGrid {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds a new row of the grid's entity, defaulted as a row of the grid's section of the form's
	 * document.
	 */
	public DynamicEntity addItem() {
		GenericComposer composer = (GenericComposer) getAttribute("composer");
		NewDoc newDoc = new NewDoc(getEntityName(), getId(), (DynamicEntity) getAttribute("parentEntity"),
				composer == null ? null : (DynamicEntity) composer.getDatasource());
		try {
			ActionDispatcher.execute(newDoc);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return addItem((DynamicEntity) newDoc.getResultValue("docEntity"));
	}

	/**
	 * Adds a row and shows it.
	 */
	public DynamicEntity addItem(DynamicEntity item) {
		getListModel().add(item);
		return item;
	}

	/**
	 * The model, made an empty list when the grid has none.
	 */
	@SuppressWarnings("unchecked")
	public ListModelList<Object> getListModel() {
		ListModel<?> model = getModel();
		if (!(model instanceof ListModelList)) {
			setModel(new ListModelList<Object>(new ArrayList<Object>(), true));
		}
		return (ListModelList<Object>) getModel();
	}

	/**
	 * Shows the rows of the model again.
	 */
	public void refresh() {
		setModel(getModel());
	}
}
