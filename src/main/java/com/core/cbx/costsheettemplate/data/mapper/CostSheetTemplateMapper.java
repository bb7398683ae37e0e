/*
 * Empty interface for cost sheet template mapping; it declares no methods.
 */
package com.core.cbx.costsheettemplate.data.mapper;

public interface CostSheetTemplateMapper {

}
