/*
 * Declares an empty interface with no methods, so it adds no behaviour.
 */
package com.core.cbx.cpm.data.mapper;

public interface CpmMapper {
}
