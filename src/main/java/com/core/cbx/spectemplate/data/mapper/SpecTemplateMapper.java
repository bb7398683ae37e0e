/*
 * Empty marker interface for spec template data mapping; it declares no methods.
 */
package com.core.cbx.spectemplate.data.mapper;

public interface SpecTemplateMapper {
	
}
