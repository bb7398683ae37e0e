/*
 * Empty marker interface for Mpo data mapping; it declares no methods.
 */
package com.core.cbx.system.data.mapper;

public interface MpoMapper {

}
