/*
 * Makes sure the record's "view" entity is a full entity before opening the personalize-option
 * popup. When it is partial and has an id, the full view definition is fetched by that id, marked
 * full and put back into the record. The definition is also stored on the grid row that holds the
 * clicked button. The popup itself is opened by OpenPopupWinAction with the same context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Button;
import org.zkoss.zul.Row;

public class OpenPersonalizeOptionPopWinAction implements UIAction {
	private final CNTLogger logger = LogFactory
			.getLogger(OpenPersonalizeOptionPopWinAction.class);

	@Override
	public Object execute(Map<String, Object> actContext) {
		DynamicEntity recordEntity = (DynamicEntity) actContext.get("doc");
		DynamicEntity viewEntity = recordEntity.getEntity("view");

		if (!viewEntity.isFullEntity()) {// the entity is copied,not full
			// entity .
			String viewId = (String) viewEntity.getId();
			// A partial view with a blank id is only logged, and the popup still opens with it.
			if (StringUtils.isBlank(viewId)) {
				this.logger.debug(viewEntity + " is a copied full entity!");
			} else {
				// to keep the linkage between the row and viewDefinition.

				ViewDefinition viewDef = CbxUiUtils
						.getViewDefinitionById(viewId);
				DynamicEntity fullViewEntity = viewDef.getEntity();
				fullViewEntity.setFullEntity(true);

				recordEntity.put("view", fullViewEntity);
				Button button = (Button) actContext.get("$target");
				// The clicked button's grandparent is taken to be the grid row.
				Row row = (Row) button.getParent().getParent();
				row.setAttribute("viewDefinition", viewDef);

			}
		}

		OpenPopupWinAction openAction = new OpenPopupWinAction();
		openAction.execute(actContext);
		return null;
	}
}
