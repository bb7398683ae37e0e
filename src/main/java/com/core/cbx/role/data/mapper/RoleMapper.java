/*
 * Declares the role mapper interface, which has no members.
 */
package com.core.cbx.role.data.mapper;

public interface RoleMapper {


}
