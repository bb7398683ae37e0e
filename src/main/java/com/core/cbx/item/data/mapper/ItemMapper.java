/*
 * Empty interface with no methods, declared for item data mapping.
 */
package com.core.cbx.item.data.mapper;

public interface ItemMapper {
}
