/*
 * Declares an empty interface with no methods, so it adds no behaviour of its own.
 */
package com.core.cbx.rfq.data.mapper;

public interface RfqMapper {
}
