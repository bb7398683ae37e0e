package com.core.cbx.domain.delivery;

import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Names the domains a document is delivered to.
 */
public interface DocumentExtractor {

	/**
	 * The ids of the recipient domains; null or empty when there are none.
	 */
	List<String> getRecipientList(DynamicEntity document) throws SystemException;
}
