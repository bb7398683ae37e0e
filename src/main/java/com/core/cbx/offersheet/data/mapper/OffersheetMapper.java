/*
 * Empty mapper interface for offer sheets; it declares no methods.
 */
package com.core.cbx.offersheet.data.mapper;

public interface OffersheetMapper {
}
