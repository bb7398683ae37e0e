/*
 * Declares the sample-document mapper interface, which currently defines no methods.
 */
package com.core.cbx.cbxsample.data.mapper;

public interface CbxSampleMapper {

}
