/*
 * Declares an empty interface; it has no methods, so implementing it adds no behaviour.
 */
package com.core.cbx.vendor.data.mapper;

public interface VendorMapper {
}
