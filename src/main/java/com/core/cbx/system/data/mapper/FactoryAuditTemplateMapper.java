/*
 * Empty marker interface for factory audit template mapping; no methods are declared.
 */
package com.core.cbx.system.data.mapper;

public interface FactoryAuditTemplateMapper {

}
