/*
 * Declares an interface with no methods, so implementing it adds no contract.
 */
package com.core.cbx.fact.data.mapper;

public interface FactMapper {
}
