/*
 * Before binding, reduces the datasource's templates collection to a popTemplates list that holds
 * the first template for each distinct non-null sectionId. Compose and after-binding steps only
 * delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zkoss.zk.ui.Component;

public class PopDefaultProfileTemplateComposer extends BasePopupComposer {
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
		// The base setup must run first, because the cast assumes the datasource it leaves is a
		// DynamicEntity with a templates collection.
		Collection<DynamicEntity> templates = ((DynamicEntity) datasource).getEntityCollection("templates");
		Collection<DynamicEntity> popTemplates = new ArrayList<DynamicEntity>();
		List<String> list = new ArrayList<String>();
		for (DynamicEntity template : templates) {
			String sectionId = template.getString("sectionId");
			// Example: sectionIds S1, S2, S1, null give popTemplates [S1, S2]. The repeated S1 and
			// the null one are dropped, and the first-seen order is kept.
			if ((list.contains(sectionId)) || (sectionId == null)) {
				continue;
			}
			popTemplates.add(template);
			list.add(sectionId);
		}
		datasource.put("popTemplates", popTemplates);
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
