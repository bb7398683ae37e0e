/*
 * Declares an empty interface with no methods.
 */
package com.core.cbx.domain.data.mapper;

public interface DomainMapper
{
}
