/*
 * Declares no methods; it exists only as a named mapper type.
 */
package com.core.cbx.base.favorite.data.mapper;

public interface FavoriteMapper {

}
