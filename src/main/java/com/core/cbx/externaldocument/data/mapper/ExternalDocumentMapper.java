/*
 * Declares no methods, so implementing it imposes no contract on a type.
 */
package com.core.cbx.externaldocument.data.mapper;

public interface ExternalDocumentMapper {

}
