/*
 * Declares an interface with no methods, so it adds no behavior.
 */
package com.core.cbx.basket.data.mapper;

public interface BasketMapper {
}
