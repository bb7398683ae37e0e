/*
 * Keeps an image grid in step with a header image field. execute reads component ids from the
 * action context and registers an onSetCompValue listener on the header attachment. Each time that
 * value is set, the listener handles it in one of three ways. A new file goes into the first
 * default image in the datasource, or into a new default grid row if none exists. A cleared value
 * marks the default rows deleted. execute always returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxAttach;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

@Deprecated
public class UpdateImageGridAction implements UIAction {

	public Object execute(Map<String, Object> actContext) {
		// All inputs come from the context map: the anchor component used to find fellows, plus
		// the ids of the header image, the grid, and the grid's image and default-flag columns.
		final Component comp = (Component) actContext.get("component");
		String headerImageField = (String) actContext.get("headerImageField");
		final String imageGridField = (String) actContext.get("imageGridField");
		final String imageGridId = (String) actContext.get("imageGridId");
		final String defaultFieldId = (String) actContext.get("defaultFieldId");

		final Map<String, Object> datasource = (Map<String, Object>) actContext.get("datasource");

		final Component image = comp.getFellowIfAny(headerImageField);
		// Without the header image there is nothing to listen to, so no listener is registered.
		if (image != null) {
			((CbxAttach) image).addEventListener("onSetCompValue", new EventListener() {

				public void onEvent(Event event) throws Exception {
					boolean addItem = true;
					DynamicEntity value = ((CbxAttach) image).getValue();
					// A null value means the header image was cleared, which is handled in the
					// else branch.
					if (value != null) {
						CbxFormGrid briefImageGrid = (CbxFormGrid) comp.getFellowIfAny(imageGridId);
						if (briefImageGrid != null) {
							Collection<DynamicEntity> images = (Collection<DynamicEntity>) datasource.get("itemImage");
							// A missing "itemImage" list is replaced by an empty one stored in the
							// datasource; the loop then finds no default, so a new row is added.
							if (images == null) {
								images = new ArrayList<DynamicEntity>();
								datasource.put("itemImage", images);
							}

							for (DynamicEntity imageEntity : images) {
								// Only the first default image gets the new file under "fileId";
								// the break stops the search there.
								if ((Boolean) imageEntity.get("isDefault")) {
									imageEntity.putValue("fileId", value);
									addItem = false;
									break;
								}
							}

							// No default image was found: add a grid row and fill only the columns
							// whose ids match the default-flag and image field ids.
							if (addItem) {
								DynamicEntity newItem = briefImageGrid.addItem();
								for (Component c : briefImageGrid.getColumns().getChildren()) {
									if (c instanceof BaseColumn) {
										BaseColumn bc = (BaseColumn) c;
										if (bc.getId().equals(defaultFieldId))
											newItem.put(bc.getId(), true);

										if (bc.getId().equals(imageGridField))
											newItem.put(bc.getId(), value);
									}
								}
							}
						}
					}
					else {
						setDeleteFlagToDefaultImageInGrid(comp, imageGridId);
					}
				}
			});
		}

		return null;
	}
	
	/**
	 * Marks each grid row whose entity has isDefault true as deleted, on both the row and its
	 * entity, so clearing the header image removes its default image row.
	 */
	private void setDeleteFlagToDefaultImageInGrid(Component comp, String imageGridId) {
		CbxFormGrid imageGrid = (CbxFormGrid) comp.getFellowIfAny(imageGridId);
		for (Component c : imageGrid.getRows().getChildren()) {
			BaseRow r = (BaseRow) c;
			DynamicEntity imageEntity = (DynamicEntity) r.getData();
			if (imageEntity.getBoolean("isDefault")) {
				r.setDeleted(true);
				imageEntity.setDeletedEntity();
			}
		}
	}
}
