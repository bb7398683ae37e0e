package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadCodeListByBookName;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.CodelistUtil;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists the codelists of the book of that name in effect today in the domain, as the result
 * result (empty when the domain has no such book).
 */
public class LoadCodeListByBookNameAction extends BaseAction<LoadCodeListByBookName> {

	@Override
	protected void process(LoadCodeListByBookName actionContext) throws ActionException {
		List<DynamicEntity> codelists = new ArrayList<DynamicEntity>();
		try {
			DynamicEntity book = CodelistUtil.loadCodelistByDate(actionContext.getBookName(),
					actionContext.getDomainId(), DateTime.now());
			Collection<DynamicEntity> rows = book == null ? null : book.getEntityCollection("codelists");
			if (rows != null) {
				codelists.addAll(rows);
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the codelist book " + actionContext.getBookName(), e);
		}
		actionContext.setResult("result", codelists);
	}
}
