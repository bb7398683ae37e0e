/*
 * Declares no methods, so implementing it adds no behaviour or contract.
 */
package com.core.cbx.commit.data.mapper;

public interface CommitMapper {

}
