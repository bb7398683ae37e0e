/*
 * Runs a quick text search over a view. The search text becomes one rule for each searchable
 * selected column whose type accepts it, and those rules are OR-ed together. Result rows are
 * cached under a key built from a parsed search token plus the sort order. A cache hit is reused
 * unless the context asks for a refresh. Otherwise the rules are turned into a Restriction by a
 * visitor and the view is queried for at most 1000 rows. The token and the rows are both set on
 * the context as results.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SimpleSearch;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.search.RestrictionSearchNodeVisitor;
import com.core.cbx.action.search.SearchNode;
import com.core.cbx.action.search.SearchOrder;
import com.core.cbx.action.search.SearchRelation;
import com.core.cbx.action.search.SearchRule;
import com.core.cbx.action.search.SearchTokenParser;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.view.entity.ViewColumn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * @summary action implement for simple search
 */
public class SimpleSearchAction extends BaseAction<SimpleSearch> {

	/**
	 * Shared cache region for every search; entries are keyed by token plus order key, so the same
	 * text with a different sort gets its own entry.
	 */
	public static final String CACHE_NAME_SERACH_VIEW = "searchViewCache";

    protected void process(SimpleSearch actionContext) throws ActionException {
    	// With no selected fields or a blank view id, the action returns without setting any
    	// result.
    	if (CollectionUtils.isEmpty(actionContext.getSelectedFields())
    			|| StringUtils.isBlank(actionContext.getViewId()))
    		return;
    	
    	try {
    		List<SearchRule> localSearchRules = new ArrayList<SearchRule>();
    		List<ViewColumn> selectedFields = actionContext.getSelectedFields();
    		List<String> selectedFieldIds = new ArrayList<String>();
    		if (StringUtils.isNotBlank(actionContext.getSearchText())
    				&& CollectionUtils.isNotEmpty(selectedFields)) {
    			for (ViewColumn viewColumn : selectedFields) {
    				// Null columns and columns not flagged for simple search add neither a rule
    				// nor a field id.
    				if (viewColumn == null || !viewColumn.isAllowSimpleSearch()) continue;
    				String fieldId = viewColumn.getFieldId();
    				String columnType = viewColumn.getColumnType();
    				String dataFormat = viewColumn.getDataFormat();
    				SearchRule searchRule = null;
    				// Only String, Number and Date columns are searched, and Number and Date only
    				// when the text parses as that type. For example, text "abc" yields rules for
    				// String columns alone.
    				if (StringUtils.equals(columnType, "String")) {
    					searchRule = SearchRule.like(fieldId, actionContext.getSearchText());
    					// selectedFieldIds collects only columns that got a rule; this list, not
    					// every selected column, is what the query returns and what goes into the
    					// token.
    					selectedFieldIds.add(viewColumn.getFieldId());
    				} else if (StringUtils.equals(columnType, "Number")
    						&& isNumber(actionContext.getSearchText())) {
    					searchRule = SearchRule.eq(fieldId, actionContext.getSearchText());
    					selectedFieldIds.add(viewColumn.getFieldId());
    				} else if (StringUtils.equals(columnType, "Date")
    						&& isDate(actionContext.getSearchText(), dataFormat)) {
    					searchRule = SearchRule.eq(fieldId, actionContext.getSearchText());
    					selectedFieldIds.add(viewColumn.getFieldId());
    				}
    				if (searchRule != null)
    					localSearchRules.add(searchRule);
    			}
    		}
    		
    		SearchNode searchNode = null;
    		// Two or more rules are OR-ed, so a row matches if any column matches. One rule is
    		// used as is. With none, searchNode stays null and the query runs unrestricted.
    		if (localSearchRules.size() > 1) {
    			SearchRule[] searchNodes = localSearchRules.toArray(new SearchRule[localSearchRules.size()]);
    			searchNode = SearchRelation.or((SearchNode[])searchNodes);
    		} else if (localSearchRules.size() == 1) {
    			searchNode = localSearchRules.get(0);
    		}
    		
    		SearchTokenParser searchTokenParser = new SearchTokenParser(actionContext.getViewId(), selectedFieldIds, searchNode);
    		String searchToken = searchTokenParser.parse();

    		// Example: token T with orders (price,1),(name,0) gives key "T|price:1|name:0".
    		String cacheKey = searchToken + this.buildOrderKey(actionContext.getSearchOrders());
    		List<DynamicEntity> cacheData = (List<DynamicEntity>) GenericCacheManager.getInstance().get(CACHE_NAME_SERACH_VIEW, cacheKey);
    		List<DynamicEntity> result;
    		// isRefresh forces a new query and overwrites the cached entry for this key.
    		if (cacheData == null || actionContext.isRefresh()) {
        		Restriction restriction = null;
        		if (searchNode != null) {
        			RestrictionSearchNodeVisitor restrictionSearchNodeVisitor = new RestrictionSearchNodeVisitor();
            		searchNode.accept(restrictionSearchNodeVisitor);
            		restriction = restrictionSearchNodeVisitor.getRestriction();
        		}
        		List<Order> orders = this.convertSearchOrdersToOrders(actionContext.getSearchOrders());
        		// Fixed cap on rows fetched and cached, whatever the view size.
        		int rowLimit = 1000;
        		result = DynamicEntityModel.findByQuery(
        				actionContext.getViewId(), null, selectedFieldIds, restriction, orders, rowLimit);
        		GenericCacheManager.getInstance().put(CACHE_NAME_SERACH_VIEW, cacheKey, result);
    		} else
    			result = cacheData;
    		
    		actionContext.setResult("searchToken", searchToken);
    		actionContext.setResult("resultSet", result);
    		
    	} catch (SystemException e) {
    		// Only SystemException is wrapped here, under code "010007".
    		throw new ActionException("010007", "Failed to do simple search.", e);
    	}
    }

	/**
	 * Type 1 is descending; 2 and 3 are ascending with nulls first or last; 4 and 5 are descending
	 * with nulls first or last; any other value, including 0, is plain ascending. Input order is
	 * kept.
	 */
	private List<Order> convertSearchOrdersToOrders(List<SearchOrder> searchOrders) {
		List<Order> orders = new ArrayList<Order>();
		if (CollectionUtils.isNotEmpty(searchOrders)) {
			for (SearchOrder searchOrder : searchOrders) {
				switch (searchOrder.getType()) {
				case 1: {
					orders.add(Order.desc(searchOrder.getFieldId()));
					break;
				}
				case 2: {
					orders.add(Order.ascNullsFirst(searchOrder.getFieldId()));
					break;
				}
				case 3: {
					orders.add(Order.ascNullsLast(searchOrder.getFieldId()));
					break;
				}
				case 4: {
					orders.add(Order.descNullsFirst(searchOrder.getFieldId()));
					break;
				}
				case 5: {
					orders.add(Order.descNullsLast(searchOrder.getFieldId()));
					break;
				}
				default: {
					orders.add(Order.asc(searchOrder.getFieldId()));
					break;
				}
				}
			}
		}
		return orders;
	}

	/**
	 * Appends "|fieldId:type" per order, in list order; no orders gives an empty string, so the
	 * cache key is then the token alone.
	 */
	private String buildOrderKey(List<SearchOrder> searchOrders) {
		StringBuilder key = new StringBuilder();
		if (CollectionUtils.isNotEmpty(searchOrders)) {
			for (SearchOrder searchOrder : searchOrders) {
				key.append('|').append(searchOrder.getFieldId()).append(':').append(searchOrder.getType());
			}
		}
		return key.toString();
	}

	private boolean isNumber(String value) {
		// Commons-lang check: accepts forms such as "-3", "1.5" or hex, and returns false for null
		// or empty text.
		return NumberUtils.isNumber(value);
	}
	
	/**
	 * Tries the column's own pattern first, then falls back to "yyyy-MM-dd HH:mm:ss". Parsing is
	 * non-lenient, so an out-of-range day or month fails instead of rolling over.
	 */
	private boolean isDate(String value, String dateformat) {
		boolean result = false;
		try {
			SimpleDateFormat format = new SimpleDateFormat(dateformat);
			format.setLenient(false);
			format.parse(value);
			result =  true;
		} catch (ParseException e) {
			try {
				String defaultDateTimeFormat = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat defaultFormat = new SimpleDateFormat(defaultDateTimeFormat);
				defaultFormat.setLenient(false);
				defaultFormat.parse(value);
				result = true;
			} catch (ParseException ex) {
			}
		}
		return result;
	}

	/**
	 * No authorization check runs before or after the search.
	 */
	@Override
	protected void postAuthorize(SimpleSearch actionContext)
			throws ActionException {
		
	}

	@Override
	protected void preAuthorize(SimpleSearch actionContext)
			throws ActionException {
		
	}
}
