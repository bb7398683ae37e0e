/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package com.core.cbx.vq.data.mapper;

public interface VqMapper {
}
