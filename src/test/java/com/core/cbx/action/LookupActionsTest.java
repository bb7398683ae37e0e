/*
 * Lists search views through the dispatcher with the same view and parameters that popup grids
 * use. One test filters the cost details of an item by brief, then by the grid's simple search
 * text. The other shows that a simple search over items fills the follow date for an item the
 * signed-in user follows.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.FollowDoc;
import com.core.cbx.action.actionContext.ListDataView;
import com.core.cbx.action.actionContext.SimpleSearch;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.view.ViewDefinitionCacheManager;
import com.core.cbx.view.entity.ViewDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Search views listed with parameters, as grids in popups list them: the cost details of a
 * catalog price cell, narrowed by the grid's simple search text.
 */
public class LookupActionsTest extends ActionTestCase {

	@Test
	@SuppressWarnings("unchecked")
	public void costDetailsOfAnItemNarrowedBySearchText() throws Exception {
		DynamicEntity item = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Item"));
		DynamicEntity brief = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Brief"));
		// Three quotations on one item; only the first two carry the brief, so the brief parameter
		// separates them from the third.
		for (String vqNo : new String[] { "VQ-COST-A", "VQ-COST-B", "VQ-COST-OTHER" }) {
			DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
			vq.put("vqNo", vqNo);
			vq.put("itemId", item);
			vq.put("briefId", vqNo.endsWith("OTHER") ? null : brief);
			DynamicEntityModel.saveEntity(vq);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", item.getId());
		params.put("briefId", brief.getId());
		// catalogId is put with a null value, so the view receives the parameter, but without a
		// catalog.
		params.put("catalogId", null);
		ViewDefinition view = new ViewDefinition(ViewDefinitionCacheManager.getBaseView("costDetailView"));

		// Only the two quotations on both the item and the brief are listed.
		assertEquals(2, ((List<DynamicEntity>) dispatch(new ListDataView(view, params)).getResultValue("result")).size());

		// The simple search text matches inside a number, so "COST-B" narrows the two rows to
		// VQ-COST-B.
		view.getViewSearching().setSimpleSearchField("COST-B");
		List<DynamicEntity> rows = (List<DynamicEntity>) dispatch(new ListDataView(view, params)).getResultValue("result");
		assertEquals(1, rows.size());
		assertEquals("VQ-COST-B", rows.get(0).getString("vqNo"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void simpleSearchShowsTheFollowDateOfTheSignedInUser() throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("refNo", "SS-FOLLOWED");
		item = DynamicEntityModel.saveEntity(item);
		// The signed-in user follows the item, which is what fills followOn in the search result.
		dispatch(new FollowDoc(item, true));
		ViewDefinition view = new ViewDefinition(ViewDefinitionCacheManager.getBaseView("itemView"));
		SimpleSearch search = new SimpleSearch("itemView", view.getColumns(), "SS-FOLLOWED");
		// The refresh flag makes the search return its rows under resultSet.
		search.setRefresh(true);
		List<DynamicEntity> rows = (List<DynamicEntity>) dispatch(search).getResultValue("resultSet");
		assertEquals(1, rows.size());
		assertNotNull(rows.get(0).get("followOn"));
	}
}
