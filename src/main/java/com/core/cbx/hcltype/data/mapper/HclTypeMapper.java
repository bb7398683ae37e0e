/*
 * Declares no methods; an empty interface type in the mapper package.
 */
package com.core.cbx.hcltype.data.mapper;

public interface HclTypeMapper {
}
