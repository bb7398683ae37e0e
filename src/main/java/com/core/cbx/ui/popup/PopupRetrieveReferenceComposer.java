/*
 * Adds a module filter to the reference-retrieval grid. When the grid fires onAfterInitialize, a
 * combobox filled from a RetrieveUserAccessObjects action is put first in the grid's toolbar, with
 * each item labelled "lbl." plus its "module" value. After the combobox renders, it selects the
 * first access object whose entity name matches the "docEntity" argument. The
 * ForumReferenceComponent passed in the arguments is kept for callers through the getter.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.RetrieveUserAccessObjects;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.forum.ui.ForumReferenceComponent;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.ListModelList;

public class PopupRetrieveReferenceComposer extends BasePopupComposer {
	private ForumReferenceComponent forumReferenceComponent;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		final DynamicEntity docEntity = (DynamicEntity) arg.get("docEntity");
		forumReferenceComponent = (ForumReferenceComponent) arg
				.get("ForumReferenceComponent");

		// The combobox is built only inside the grid's onAfterInitialize listener, where the
		// toolbar is looked up by its fellow id.
		final Component viewGrid = comp
				.getFellowIfAny("popupRetrieveReferenceGrid");
		viewGrid.addEventListener("onAfterInitialize",
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						final Combobox combobox = new Combobox();
						combobox.setId("moduleFilter");
						combobox.setItemRenderer(new ComboitemRenderer<DynamicEntity>() {
							@Override
							public void render(Comboitem item,
									DynamicEntity entity, int index)
									throws Exception {

								// Items with a null entity keep no label; the module "order", for
								// example, gives the key "lbl.order".
								if (entity != null)
									item.setLabel(CbxUiUtils.getLabel("lbl." + entity.getString("module")));

							}
						});
						final List<DynamicEntity> userAccessObjects = retrieveUserAccessObjects();
						combobox.setModel(new ListModelList(userAccessObjects));
						Component toolbar = viewGrid
								.getFellow("popupRetrieveReferenceGridToolBar");
						toolbar.insertBefore(combobox, toolbar.getFirstChild());
						combobox.addEventListener("onAfterRender",
								new EventListener<Event>() {
									@Override
									public void onEvent(Event afterRender)
											throws Exception {
										// With entity name "Item" and objects [Vendor, Item,
										// Item], index 1 is selected, and the return stops at that
										// first match; no match or a null docEntity leaves nothing
										// selected.
										if (docEntity != null) {
											String curEntity = docEntity
													.getEntityName();
											for (int i = 0; i < userAccessObjects
													.size(); i++) {
												DynamicEntity item = userAccessObjects
														.get(i);
												if (StringUtils.equals(
														item.getEntityName(),
														curEntity)) {
													combobox.setSelectedIndex(i);
													return;
												}
											}
										}
									}
								});
					}
				});
	}

	@SuppressWarnings("unchecked")
	private List<DynamicEntity> retrieveUserAccessObjects() {
		List<DynamicEntity> result = new ArrayList<DynamicEntity>();
		RetrieveUserAccessObjects actionContext = new RetrieveUserAccessObjects();
		try {
			ActionDispatcher.execute(actionContext);
			// The empty list is replaced by whatever the action stores under "resultSet".
			result = (List<DynamicEntity>) actionContext
					.getResultValue("resultSet");
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return result;
	}

	public ForumReferenceComponent getForumReferenceComponent() {
		return forumReferenceComponent;
	}
}
