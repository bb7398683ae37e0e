/*
 * Declares no methods, so the QC mapper interface is empty.
 */
package com.core.cbx.qc.data.mapper;

public interface QcMapper {

}
