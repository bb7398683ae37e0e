/*
 * Empty marker interface for vendor invoice data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface VendorInvoiceMapper {

}
