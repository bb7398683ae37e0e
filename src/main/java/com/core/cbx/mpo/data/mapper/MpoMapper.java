/*
 * Empty mapper interface for the mpo package; it declares no methods.
 */
package com.core.cbx.mpo.data.mapper;

public interface MpoMapper {
}
