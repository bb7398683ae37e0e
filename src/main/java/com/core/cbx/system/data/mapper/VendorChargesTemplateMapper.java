/*
 * Empty marker interface for vendor charges template mapping; no methods are declared.
 */
package com.core.cbx.system.data.mapper;

public interface VendorChargesTemplateMapper {

}
