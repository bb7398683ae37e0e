/*
 * Declares the catalog mapper interface, which currently defines no methods.
 */
package com.core.cbx.catalog.data.mapper;

public interface CatalogMapper {

}
