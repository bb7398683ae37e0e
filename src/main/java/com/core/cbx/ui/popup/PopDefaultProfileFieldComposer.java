/*
 * Before binding, builds a popFields list from the datasource's fields collection, keeping the
 * first field for each distinct non-null fieldId so that each field appears once. The other
 * lifecycle steps just delegate to BasePopupComposer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zkoss.zk.ui.Component;

public class PopDefaultProfileFieldComposer extends BasePopupComposer {
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
		// The datasource is read after the base call and is cast to DynamicEntity, so it must be
		// one and must hold a fields collection.
		Collection<DynamicEntity> fields = ((DynamicEntity) datasource).getEntityCollection("fields");
		Collection<DynamicEntity> popFields = new ArrayList<DynamicEntity>();
		List<String> list = new ArrayList<String>();
		for (DynamicEntity field : fields) {
			String fieldId = field.getString("fieldId");
			// Example: fieldIds A, null, A, B yield popFields [A, B]. The null entry and the
			// second A are skipped, and the order of first appearance is kept.
			if ((list.contains(fieldId)) || (fieldId == null)) {
				continue;
			}
			popFields.add(field);
			list.add(fieldId);
		}

		datasource.put("popFields", popFields);
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
