/*
 * Empty interface with no methods, declared for label profile data mapping.
 */
package com.core.cbx.labelprofile.data.mapper;

public interface LabelProfileMapper {
}
