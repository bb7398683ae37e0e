/*
 * Declares an empty mapper interface for customer invoice data, with no members.
 */
package com.core.cbx.custinv.data.mapper;

public interface CustInvMapper {




}
