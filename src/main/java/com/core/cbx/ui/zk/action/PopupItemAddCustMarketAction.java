/*
 * Adds customer markets chosen in a popup to an item's itemCust collection. processInheritance
 * builds each new row by inheriting first from the market's customer and then from the market
 * itself. extraHandle marks the row default, swaps in the fully loaded customer, and adds an
 * itemCustFinalDest row for each of that customer's default destinations that the item does not
 * already have.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class PopupItemAddCustMarketAction extends AbstractPopMultipleInheritanceOkAction
{

	@Override
	protected void extraHandle(DynamicEntity doc, DynamicEntity newEntity) throws Exception
	{
		newEntity.putValue("isDefault", Boolean.TRUE);

		Collection<DynamicEntity> itemCustFinalDestList = doc.getEntityCollection("itemCustFinalDest");

		DynamicEntity destEntity = newEntity.getEntity("custId");
		String custId = destEntity.getId();
		// load the full customer entity
		DynamicEntity custEntity = DynamicEntityModel.getFullEntity("Cust", custId);
		newEntity.put("custId", custEntity);

		Collection<DynamicEntity> custDestList = custEntity.getEntityCollection("custDestination");
		if (CollectionUtils.isNotEmpty(custDestList))
		{
			for (DynamicEntity custDestination : custDestList)
			{
				Boolean isDefault = custDestination.getBoolean("isDefault", Boolean.FALSE);
				// Only destinations flagged default are copied; a missing flag counts as false.
				if (isDefault)
				{
					DynamicEntity tempEntity = null;
					if (CollectionUtils.isNotEmpty(itemCustFinalDestList))
					{
						// A row counts as existing when the customer id, port of discharge code
						// and final destination code all match, ignoring case, and a missing port
						// or destination matches only another missing one. Example: an existing
						// row for this customer with codes a1 and b1 blocks a default destination
						// coded A1 and B1.
						for (DynamicEntity itemCustFinalDest : itemCustFinalDestList)
						{
							String itemCustId = itemCustFinalDest.getString("custId");
							DynamicEntity portOfDischarge = itemCustFinalDest.getEntity("portOfDischarge");
							DynamicEntity finalDestination = itemCustFinalDest.getEntity("finalDestination");
							String portOfDischargeCode = null;
							if (portOfDischarge != null)
							{
								portOfDischargeCode = portOfDischarge.getString("code");
							}
							String finalDestinationCode = null;
							if (finalDestination != null)
							{
								finalDestinationCode = finalDestination.getString("code");
							}
							DynamicEntity custPortOfDischarge = custDestination.getEntity("portOfDischarge");
							DynamicEntity custFinalDestination = custDestination.getEntity("finalDestination");
							String custPortOfDischargeCode = null;
							String custFinalDestinationCode = null;
							if (custPortOfDischarge != null)
							{
								custPortOfDischargeCode = custPortOfDischarge.getString("code");
							}
							if (custFinalDestination != null)
							{
								custFinalDestinationCode = custFinalDestination.getString("code");
							}
							if (StringUtils.equalsIgnoreCase(custEntity.getId(), itemCustId)
									&& StringUtils.equalsIgnoreCase(portOfDischargeCode, custPortOfDischargeCode)
									&& StringUtils.equalsIgnoreCase(finalDestinationCode, custFinalDestinationCode))
							{
								// A match clears the candidate and stops the scan, so nothing is
								// added even if earlier rows differed.
								tempEntity = null;
								break;
							}
							else
							{
								tempEntity = custDestination;
								continue;
							}
						}
					}
					else
					{
						// With no existing rows, every default destination is added.
						tempEntity = custDestination;
					}
					if (tempEntity != null)
					{
						// New rows go into the same collection the scan reads, so a later default
						// destination in this call is also checked against rows added here.
						DynamicEntity itemCustFinalDest = DynamicEntityModel.createDynamicEntity("ItemCustFinalDest");
						itemCustFinalDest.put("custId", tempEntity.getEntity("custId"));
						itemCustFinalDest.put("businessName", custEntity.getString("businessName"));
						itemCustFinalDest.put("countryOfDestination", tempEntity.getEntity("countryOfDestination"));
						itemCustFinalDest.put("portOfDischarge", tempEntity.getEntity("portOfDischarge"));
						itemCustFinalDest.put("finalDestination", tempEntity.getEntity("finalDestination"));
						itemCustFinalDest.put("distributionMethod", tempEntity.getEntity("distributionMethod"));

						// The source fields calCostQuoted and calCostConfirmed map to target
						// fields with different names.
						itemCustFinalDest.put("calCostOnQuoted", tempEntity.getString("calCostQuoted"));
						itemCustFinalDest.put("calCostOnConfirmedToBuy", tempEntity.getString("calCostConfirmed"));
						itemCustFinalDest.setEntityVersion(doc.getEntityVersion());
						itemCustFinalDestList.add(itemCustFinalDest);
					}
				}
			}
		}
	}

	@Override
	protected String getViewGridId()
	{
		return "popupCustMarketViewGrid";
	}

	@Override
	protected String collectionKey()
	{
		return "itemCust";
	}

	@Override
	protected DynamicEntity processInheritance(DynamicEntity popupItem)
	{
		 // Tasks are added Cust first, then CustMarket, and either is left out when its id is
		 // empty; the chain's result entity is what gets returned.
		 InheritanceTaskChain taskChain = new InheritanceTaskChain();
		 DataInheritance inheritanceCtx = new DataInheritance();

		 String custMarketId = (String) popupItem.get("id");
		 String custId = popupItem.getString("custId");
		 
		 InheritanceTask task1 = null;
		 if(StringUtils.isNotEmpty(custId)){
			 task1 = new InheritanceTask("custMarketFirInheritance", custId, "Cust", -1);
			 taskChain.addTaskToChain(task1);
		 }

		 InheritanceTask task2 = null;
		 if(StringUtils.isNotEmpty(custMarketId)){
			task2 = new InheritanceTask("custMarketSecInheritance", custMarketId, "CustMarket", -1);
			 taskChain.addTaskToChain(task2);
		 }
		 
		 
		 inheritanceCtx.addInheritanceTaskChain(taskChain);
		 
		 try
		 {
		 ActionDispatcher.execute(inheritanceCtx);
		 }
		 catch (ActionException e)
		 {
		 // The ActionException is turned into whatever exception the shared UI handler returns.
		 throw UIExceptionHandler.getInstance().handle(e);
		 }
		return taskChain.getResultEntity();
	}
}
