package com.core.cbx.brief.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * Static helpers only; this class is not instantiated.
 */
public final class BriefSaveDocHelper {
	private BriefSaveDocHelper() {
	}

	/**
	 * Creates a new item for the brief if the item is null and fills it
	 * from the brief by inheritance.
	 * 
	 * @param briefEntity
	 * @param briefItem
	 * @throws ActionException
	 */
	public static void inheritanceForBriefNewItem(DynamicEntity briefEntity, DynamicEntity briefItem)
			throws ActionException {
		try {
			// When no item is given, a new Item document is made, as the item form makes one, to
			// receive the inherited values.
			if (briefItem == null) {
				NewDocWorkerAction newItem = new NewDocWorkerAction("Item");
				newItem.execute();
				briefItem = newItem.getDoc();
			}
			// Values are copied from the brief using the "briefNewItem" inheritance mapping.
			briefItem = DataInheritanceModel.transform(briefEntity,
					"briefNewItem", AuthenticationUtil.getUser(), briefItem,
					false);
			briefEntity.putValue("itemId", briefItem);
			briefEntity.putValue("isDefaultItem", "true");
			inheritanceFromCustToItem(briefEntity, briefItem);
		} catch (DataException e) {
			// DataException is rethrown as an ActionException with code 070004.
			throw new ActionException("070004",
					"error at BriefSaveDocAction preprocess.", e);
		}
	}

	/**
	 * get data from cust to Item new created item With Default final destination mark
	 * 
	 * @param briefEntity
	 * @param briefItem
	 * @throws DataException 
	 */
	public static void inheritanceFromCustToItem(DynamicEntity briefEntity, DynamicEntity briefItem) throws DataException {
		//get entity collection from briefCust
		Collection<DynamicEntity> briefCustEntityCollect = briefEntity.getEntityCollection("briefCust");
		
		// A null or empty briefCust collection leaves the item's itemCustFinalDest as it was.
		if(CollectionUtils.isNotEmpty(briefCustEntityCollect)){
			Collection<DynamicEntity> itemCustFinalDest = new ArrayList<DynamicEntity>();
			for(DynamicEntity briefCust :briefCustEntityCollect){
				DynamicEntity cust = briefCust.getEntity("custId");
				// Each briefCust row must reference a customer; its full record is loaded to read
				// its destinations.
				DynamicEntity custEntity = DynamicEntityModel.getFullEntity("Cust", cust.getString("id"));
				Collection<DynamicEntity> custDestinationEntityCollection = custEntity.getEntityCollection("custDestination");
				if(CollectionUtils.isNotEmpty(custDestinationEntityCollection)){
					for(DynamicEntity defaultCustDestination: custDestinationEntityCollection){
						//If default is marked
						if(defaultCustDestination.getBoolean("isDefault", Boolean.FALSE)){
							DynamicEntity itemCustFinalDestRecord = DynamicEntityModel.createDefaultEntity("ItemCustFinalDest");
							itemCustFinalDestRecord.putValue("custId", defaultCustDestination.getString("custId"));
							itemCustFinalDestRecord.putValue("countryOfDestination", defaultCustDestination.getEntity("countryOfDestination"));
							itemCustFinalDestRecord.putValue("portOfDischarge", defaultCustDestination.getEntity("portOfDischarge"));
							itemCustFinalDestRecord.putValue("finalDestination", defaultCustDestination.getEntity("finalDestination"));
							itemCustFinalDestRecord.putValue("distributionMethod", defaultCustDestination.getEntity("distributionMethod"));
							itemCustFinalDestRecord.putValue("calCostOnQuoted", defaultCustDestination.getBoolean("calCostQuoted", Boolean.FALSE));
							itemCustFinalDestRecord.putValue("calCostOnConfirmedToBuy", defaultCustDestination.getBoolean("calCostConfirmed", Boolean.FALSE));
							itemCustFinalDestRecord.putValue("finalDestination",defaultCustDestination.getEntity("finalDestination"));
							itemCustFinalDest.add(itemCustFinalDestRecord);
						}
					}
				}
				
			}
			// This replaces the whole collection, including with an empty one when no customer has
			// a default destination.
			briefItem.putValue("itemCustFinalDest", itemCustFinalDest);
		}
		
		
	}
}
