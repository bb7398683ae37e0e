/*
 * Declares an empty interface with no methods, so it adds no behaviour.
 */
package com.core.cbx.cpmtasktempl.data.mapper;

public interface CpmTaskTemplMapper {
}
