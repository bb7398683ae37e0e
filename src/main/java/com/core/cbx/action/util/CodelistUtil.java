/*
 * Looks up codelist books and their items within a domain, picking a book either by version number
 * through CodelistManager or by the date it is in force, using a criterion built by
 * createDateCriterion. Item lookups either scan the chosen book's "codelists" list for a matching
 * code or query Codelist entities whose parentId is the dated book's id.
 * updatePreviousVersionCodelist ends the previous version's effective period just before the
 * current version starts and saves it. The class holds no state, and each method loads what it
 * needs on every call.
 */
package com.core.cbx.action.util;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class CodelistUtil {
	
	private CodelistUtil(){
		
	}
	
	/**
	 * Returns the first item in the book's "codelists" list whose code equals the given one, or
	 * null when the book, its list or a match is absent; StringUtils.equals makes a null code
	 * match an item with a null code.
	 */
	public static DynamicEntity loadCodelistItem(String bookName, String domainId, int version, String code) throws DataException {
		DynamicEntity codelistR = null;
		DynamicEntity codelistBook = CodelistManager.loadCodelistByVersion(bookName, domainId, version);
		if(codelistBook == null || (codelistBook.get("codelists")==null)){
			return codelistR;
		}
		for(DynamicEntity codelist : (List<DynamicEntity>)codelistBook.get("codelists")){
			if(StringUtils.equals(code, (String)codelist.get("code"))){
				codelistR = codelist;
				break;
			}
		}
		return codelistR;
	}

	/**
	 * Same code search as loadCodelistItem, but the book is the one in force on the given date
	 * instead of a fixed version.
	 */
	public static DynamicEntity loadCodelistItemDate(String bookName, String domainId, DateTime date,  String code) throws DataException {
		DynamicEntity codelistR = null;
		DynamicEntity codelistBook = loadCodelistByDate(bookName, domainId,date);
		if(codelistBook == null || (codelistBook.get("codelists")==null)){
			return codelistR;
		}
		for(DynamicEntity codelist : (List<DynamicEntity>)codelistBook.get("codelists")){
			if(StringUtils.equals(code, (String)codelist.get("code"))){
				codelistR = codelist;
				break;
			}
		}
		return codelistR;
	}
	/**
	 * load codelist by effective date
	 * @return
	 * @throws DataException
	 */
	public static  DynamicEntity loadCodelistByDate(String bookName, String domainId, DateTime date) throws DataException{
		DynamicEntity codelistBook =  null;
		Criterion criterion =  createDateCriterion(bookName, domainId, date);
		codelistBook = DynamicEntityModel.findUniqueBy(criterion, true);
		return codelistBook;
		
	}
	
	/**
	 * update the previous codelist effectiveTo date to be one day before the current codelist effectiveFrom
	 * @param bookName codelist book name
	 * @param domainId domain 
	 * @param currentVersion current version number
	 * @throws DataException
	 */
	public static void updatePreviousVersionCodelist(String bookName, String domainId, int currentVersion) throws DataException{
		// Version 0 has no predecessor, so there is nothing to close; for example, currentVersion
		// 3 updates version 2.
		if(0==currentVersion){
			return;
		}
		DynamicEntity preEntity = CodelistManager.loadCodelistByVersion(bookName, domainId, currentVersion-1);
		DynamicEntity curEntity = CodelistManager.loadCodelistByVersion(bookName, domainId, currentVersion);
		if(preEntity==null || curEntity==null){
			return;		
		}
		DateTime dateFrom = (DateTime)curEntity.get("effectiveFrom");
		// A current version without effectiveFrom leaves the previous one unchanged; an
		// effectiveFrom on the 10th sets the previous effectiveTo to the 9th.
		if(dateFrom!=null){
			dateFrom = dateFrom.minusDays(1);
			preEntity.put("effectiveTo", dateFrom);
			DynamicEntityModel.saveEntity(preEntity);
		}

	}	
	
	/**
	 * Returns null, not an empty list, when matchDate is null or no book is in force on that date,
	 * so callers must check for null.
	 */
	public static List<DynamicEntity> loadCodelistItemByRestriction(String bookName, String domainId, DateTime matchDate, Restriction restriction) throws DataException{
		List<DynamicEntity> codelists = null;
		if(matchDate == null){
			return codelists;
		}
		
		DynamicEntity codelistBook = loadCodelistByDate(bookName, domainId, matchDate);
		if(codelistBook == null){
			return codelists;
		}		
		String bookId = codelistBook.getId();
		Criterion criterion = new Criterion("Codelist");
		// The caller's restriction is ANDed with parentId, so only items of the dated book can
		// match.
		criterion.addRestriction(Restriction.and(Restriction.eq("parentId", bookId),restriction));
		codelists = DynamicEntityModel.findEntities(criterion, false);
		
		return codelists;
	}
	
	private static Criterion createDateCriterion(String bookName, String domainId, DateTime date) throws DataException{
		Criterion criterion = null;
		criterion = new Criterion("CodelistBook");
		criterion.addRestriction(Restriction.eq("name", bookName));		
		criterion.addRestriction(Restriction.eq("domainId", domainId));
		// A book matches when effectiveFrom is on or before the date, effectiveTo is null or
		// on/after it, and isLatest is set.
		criterion.addRestriction(Restriction.or(Restriction.isNull("effectiveTo"),Restriction.ge("effectiveTo", date)));
		criterion.addRestriction(Restriction.or(Restriction.lt("effectiveFrom", date),Restriction.eq("effectiveFrom", date)));
		criterion.addRestriction(Restriction.isNotNull("isLatest"));
		return criterion;		
	}

}
