/*
 * Declares an empty user mapper interface with no methods.
 */
package com.core.cbx.user.data.mapper;

public interface UserMapper {
}
