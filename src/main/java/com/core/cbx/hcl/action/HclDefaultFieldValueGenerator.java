/*
 * Derives a default value from the main entity's navigation path: the text after its last slash,
 * or null when navigation is null or that text is empty.
 */
package com.core.cbx.hcl.action;

import com.core.cbx.defaulting.generator.AbstractDefaultFieldValueGenerator;

import org.apache.commons.lang.StringUtils;

public class HclDefaultFieldValueGenerator extends AbstractDefaultFieldValueGenerator {

	@Override
	public Object getValue() {
		String lineage = this.mainEntity.getString("navigation");

		if (lineage == null) {
			return null;
		} else {
			// For example, "root/a/b" gives "b", while "root/a/" or a path with no slash gives an
			// empty string and so null.
			String parentId = StringUtils.substringAfterLast(lineage, "/");
			if (StringUtils.isEmpty(parentId)) {
				return null;
			}
			return parentId;
		}
	}
}
