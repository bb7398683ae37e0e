/*
 * Empty marker interface for follow data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface FollowMapper {

}
