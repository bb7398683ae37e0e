package com.core.cbx.qcchecklisttemplate.data.mapper;

/**
 * The mapper interface of Qcchecklisttemplate.
 */
public interface QcchecklisttemplateMapper {

}
