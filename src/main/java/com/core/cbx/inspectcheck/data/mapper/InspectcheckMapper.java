/*
 * Empty interface that declares no methods.
 */
package com.core.cbx.inspectcheck.data.mapper;

public interface InspectcheckMapper {
}
