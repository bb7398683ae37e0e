package com.core.cbx.action.util;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.calculation.CalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.common.calculation.Calculator;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.LookupManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxAttach;
import com.core.cbx.ui.zk.cul.PopupCustomWin;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.CbxFormGrid;
import com.core.cbx.ui.zk.cul.grid.SearchViewGrid;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class BusinessUtil {
	private BusinessUtil() {

	}
	
	
	/**
	 * @param entity
	 * @param listKey
	 * @return New ArrayList or EntityCollection
	 */
	public static Collection<DynamicEntity> getList(DynamicEntity entity, String listKey){
		// Never returns null. The fallback list is not attached to the entity, so adding to it
		// does not change the entity.
		Collection<DynamicEntity> reList = entity.getEntityCollection(listKey);
		if(reList == null){
			reList = new ArrayList<DynamicEntity>();
		}
		return reList;
	}
	
	
	/**
	 * Whether a row of the list holds the value under the field; never for a null value.
	 */
	public static boolean hasRowWith(Collection<DynamicEntity> rows, String fieldId, String value) {
		if (value != null) {
			for (DynamicEntity row : rows) {
				if (value.equals(row.get(fieldId))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Safty Get ID
	 * @param obj
	 * @return
	 */
	public static String getSaftIDValue(Object obj){
		if(obj==null){
			return "";
		}
		// Exact class match, so subclasses and other DynamicEntity implementations fall through to
		// "".
		if(obj.getClass() == String.class){
			return (String)obj;
		}
		if(obj.getClass() == DynamicEntityImp.class){
			return ((DynamicEntityImp)obj).getId();
		}
		return "";
	}
	
	
	/**
	 * Supports null, String, Long and BigDecimal
	 * @param obj
	 * @return
	 */
	@Deprecated
	public static BigDecimal getNotNullBigDecimal(Object obj){		
		if(obj==null){
			return new BigDecimal(0);
		}
		// Strings must be numeric text. Any type other than String or Long must already be a
		// BigDecimal, or the cast fails.
		if("java.lang.String".equals(obj.getClass().getCanonicalName())){
			return new BigDecimal((String)obj);
		}
		if("java.lang.Long".equals(obj.getClass().getCanonicalName())){
			return new BigDecimal((Long)obj);
		}
		return (java.math.BigDecimal)obj;
	}
	
	
	/**
	 * Support Long + Long , need care about the number scale
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	@Deprecated
	public static long longAdd(Object obj1, Object obj2){
		BigDecimal b1 = getNotNullBigDecimal(obj1);
		BigDecimal b2 = getNotNullBigDecimal(obj2);		
		// longValue drops the fraction: 1.5 + 2.7 = 4.2 gives 4.
		return (b1.add(b2)).longValue();
	}
	
	
	/**
	 * Support BigDecimal + BigDecimal , need care about the number scale
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	@Deprecated
	public static java.math.BigDecimal bigDecimalAdd(Object obj1, Object obj2){
		BigDecimal b1 = getNotNullBigDecimal(obj1);
		BigDecimal b2 = getNotNullBigDecimal(obj2);		
		// The result scale is the larger input scale: 1.10 + 2 = 3.10.
		return b1.add(b2);
	}
	
	
	/**
	 * Support BigDecimal * BigDecimal , need care about the number scale
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	@Deprecated
	public static java.math.BigDecimal bigDecimalMultiply(Object obj1, Object obj2){
		BigDecimal b1 = getNotNullBigDecimal(obj1);
		BigDecimal b2 = getNotNullBigDecimal(obj2);
		// Scales add up: 1.5 * 2.25 = 3.375.
		return b1.multiply(b2);	
	}
	
	
	/**
	 * Get next position index
	 * @param entityList e.g. PurchaseOrderShipments / PurchaseOrderItems
	 * @param fieldKey   e.g. Shipment Position / Item Position
	 * @return
	 */
	public static int getMaxSeqNo(Collection<DynamicEntity>entityList, String fieldKey){
		// An empty list or empty key gives 1, the same as a list with no numbered rows.
		if(CollectionUtils.isEmpty(entityList) || StringUtils.isEmpty(fieldKey)){
			return 1;
		}
		int maxSeqNo = 0;
		for (DynamicEntity item : entityList) {
			// Deleted rows are ignored, so their positions can be reused. Example: live 1 and 3,
			// deleted 5, gives 4. Values must parse as int.
			if(item.isDeletedEntity() == false  && item.get(fieldKey)!=null){
				int tempSeqNo = Integer.parseInt(item.get(fieldKey).toString());
				if(tempSeqNo>maxSeqNo){
					maxSeqNo = tempSeqNo;
				}
			}
		}
		return maxSeqNo+1;
	}
	
	
	/**
	 * Should clone from original data not GridData 
	 * Clone entity list must use this method
	 * @param entityList
	 * @return
	 */
	public static Collection<DynamicEntity> clonePseuoList(Collection<DynamicEntity>entityList){
		Collection<DynamicEntity> cloneList = new ArrayList<DynamicEntity>();
		for (DynamicEntity entity : entityList) {
			//TODO should clone from original data not GridData 
			DynamicEntity clone = entity.clone();
			
			//keep the new/deleted state of the source entity on the clone
			if(entity.isNewEntity()){
				// The clone keeps the source's new or deleted state.
				clone.setNewEnity();
			}else if(entity.isDeletedEntity()){
				clone.setDeletedEntity();
			}
			
			Map<String,Object> modifiedMap = entity.getModifiedValueMap();
			Map<String,Object> origianlMap = entity.getOriginalValueMap();
			// Order matters: the original value is put first and the current value second, so the
			// clone ends up holding the current value.
			for(Map.Entry<String,Object> en : modifiedMap.entrySet()){
				//first one put original data
				clone.put(en.getKey(), origianlMap.get(en.getKey()));
				//second one put new data in GridData
				clone.put(en.getKey(), en.getValue());
			}
			
			cloneList.add(clone);
		}
		return cloneList;		
	}
	
	
	
	
	
	
	
	
	@Deprecated
	public static String getMultiLingualMsg(String labelKey){
		// A blank key returns "" without a label lookup.
		String msg = "";			
		if (StringUtils.isNotBlank(labelKey)) {
			LabelManager labelManager = LabelManager.getInstance();
			String locale = CbxUiUtils.getCurrentLocale();
			msg = labelManager.getLabel(labelKey, locale);
		}
		return msg;
	}
	
	
	
	
	
	
	/**
	 * Check the system wide setting. 
	 * Customer Invoice Quantity - used to check the consistence of Product/Service entity size/color setting and 
	 * concrete Product/Service entity. 
	 * default: OFF
	 * @return
	 */
	public static String checkSysParamCustInvQtyByColorSize() {
		String domainId = AuthenticationUtil.getUserCurrentDomainId();
		String value = SystemConfigManager.getInstance().getConfigValue("SYS_PARAM_CUSTOMER_INVOICE_QTY_BY_COLORSIZE", domainId);
		// An unset or empty setting for the user's current domain falls back to "OFF".
		if (StringUtils.isEmpty(value)) {
			value = "OFF";
		}
		return value;
	}
	
	/**
	 * Check has default field row 
	 * @param entity
	 * @param rowList
	 * @param defaultKey
	 * @return
	 */
	public static boolean checkHasDefaultRow(DynamicEntity entity, List<DynamicEntity> rowList, String defaultKey){
		boolean hasDefaultRow = false;
		//all Rows , got the DefaultValue , Default Flag Row has existed. 
		for (DynamicEntity eahRowEntity: rowList) {
			// A row counts as default only when its value's string form is exactly "true". The
			// loop does not stop, so several defaults may already exist.
			if(eahRowEntity.isDeletedEntity()|| !ObjectUtils.toString(eahRowEntity.get(defaultKey)).equals("true")){
				continue;
			}
			hasDefaultRow=true;
		}
		//no existed default row,set the first line default
		if(!hasDefaultRow) {
			//all Rows , Default Flag Row has Not existed.
				for (DynamicEntity eahRowEntity: rowList) {
						if(eahRowEntity.isDeletedEntity()){
							continue;
						}
						eahRowEntity.putValue(defaultKey, true);
						hasDefaultRow=true;
						break;
			  }
		}
		return hasDefaultRow;
		
	} 
	
	/**
	 * Checks whether the grid in the popup has selected rows; shows a message if not.
	 * @param popupWin
	 * @param gridId
	 * @param msgLabelId
	 * @param titleLabelId
	 * @return
	 */
	public static boolean hasSelectedRecords(PopupCustomWin popupWin, String gridId, String msgLabelId, String titleLabelId){
		// A null popup or empty grid id returns false without showing any message.
		if(popupWin == null || StringUtils.isEmpty(gridId)){
			return false;
		}
		if(StringUtils.isEmpty(msgLabelId)){
			msgLabelId = "lbl.message.common.plsChooseRecords";
		}
		if(StringUtils.isEmpty(titleLabelId)){
			titleLabelId = "lbl.popup.message.warnTitle";
		}
		boolean result = true;
		// The gridId must name a ViewGrid in the popup.
		ViewGrid viewGrid = (ViewGrid) popupWin.getFellowIfAny(gridId);
		SearchViewGrid sv = viewGrid.getSearchGrid();
		// A grid with no rows counts as nothing selected.
		if(sv.getRows() == null){
			result = false;
		}else{
			result = !CollectionUtils.isEmpty(sv.getSelectedRows());
		}
		if(!result){
			String msg = CbxUiUtils.getLabel(msgLabelId);					
			String title = CbxUiUtils.getLabel(titleLabelId);
			MessageUtil.info(msg, title);
		}		
		return result;
	}
	
	/**
	 * 
	 * @param ol - Length
	 * @param oh - Height
	 * @param ow - Width
	 * @return Item CBM, it is equals 1000000 cm3
	 */
	public static BigDecimal caculateItemCBM(Object ol, Object oh, Object ow){
		// TODO BigDecimal Deal with Null
		BigDecimal cbm = BigDecimal.ZERO;
		try {			
			Calculator calculator = CalculationHelper.getCalculator();
			// Length times height times width in cm, scaled by 1e-6 to cubic metres. Example: 50 x
			// 40 x 30 = 60000 cm3 = 0.06. On CalculationException the error is handled and 0 is
			// returned.
			cbm = calculator.multiply(calculator.multiply(ol, calculator.multiply(oh, ow)), 1.0e-6d);
		} catch (CalculationException e) {
			UIExceptionHandler.getInstance().handle(e);
		}
		return cbm;
	}
	
	/**
	 * 
	 * @param titleLabelId - While showing the Pop Up, Pop Title
	 * @param messageLabelId - messageLabelId , Pop Up Message
	 */
	public static void showMessagePopup(String titleLabelId, String messageLabelId){
		String msg = CbxUiUtils.getLabel(messageLabelId);
		String title = CbxUiUtils.getLabel(titleLabelId);
		
		MessageUtil.info(msg, title);
	}
	
	/**
	 * @param entityName
	 * @return
	 * 
	 */
	public static DynamicEntity createNewItem(String entityName){
		if(entityName == null){
			throw new UIException("The Entity name is null!");
		}
		NewDoc actionContext = new NewDoc(entityName);
		try{
			// An ActionException is converted by the UI handler and rethrown. The new entity is
			// read from the "docEntity" result.
			ActionDispatcher.execute(actionContext);
		}
		catch(ActionException e){
			throw UIExceptionHandler.getInstance().handle(e);
		}
		return (DynamicEntity)actionContext.getResultValue("docEntity");
	}
	
	/**
	 * @param doc
	 */
	public static void setUpDocUUID(DynamicEntity doc){
		// Only new entities without an id get a UUID; existing ids are kept.
		if(doc.isNewEntity() && StringUtils.isEmpty(doc.getId())){
			doc.setId(UUIDGenerator.getUUID());
		}
	}
	
	/**
	 * mainEntity.defaultFieldId = true  ==>  mainEntity.imageHeaderField = the item that have not been deleted and imageGridField = mainEntity.imageHeaderField; 
	 * @param mainEntity
	 * @param imageKeyParameters
	 */
	public static void updateHeaderImageByDefaultImageInGrid(DynamicEntity mainEntity, Map<String, Object> imageKeyParameters){
		String imageFieldIdInHeader = (String)imageKeyParameters.get("headerImageField");
		String imageFieldIdInGrid = (String)imageKeyParameters.get("imageGridField");
		String imageGridId = (String)imageKeyParameters.get("imageGridId");
		String defaultFieldId = (String)imageKeyParameters.get("defaultFieldId");
		Collection<DynamicEntity> imageList = getList(mainEntity, imageGridId);
		for(DynamicEntity image : imageList){
			// The first non-deleted default image wins. The header is written only when it does
			// not already hold that same object.
			if(image.getBoolean(defaultFieldId, Boolean.FALSE) && image.isDeletedEntity()==false){
				if(image.get(imageFieldIdInGrid) != mainEntity.get(imageFieldIdInHeader)){
					mainEntity.putValue(imageFieldIdInHeader, image.get(imageFieldIdInGrid));
				}
				return;
			}
		}
		// With no live default image, the header field is cleared.
		mainEntity.putValue(imageFieldIdInHeader, null);
	}
	
	/**
	 * Two passes per key. The first finds the highest existing lot number among non-deleted rows.
	 * The second gives each row without one the next number in iteration order, updating the map
	 * so later rows keep counting up. Example: item A has lots 1 and 3 and two new A rows, so they
	 * get 4 and 5; a new row for item B gets 1.
	 */
	public static void setLotNo(Collection<DynamicEntity> targetEntities, final String keyFieldId, final String valueFieldId){
		if(CollectionUtils.isEmpty(targetEntities)){
			return;
		}
		Map<String, Long>lotNoMap = new HashMap<String, Long>();
		Collection<DynamicEntity> entitiesWithoutLotNo = new ArrayList<DynamicEntity>();
		for(DynamicEntity entity : targetEntities){
			if(!entity.isDeletedEntity()){
				if(entity.get(valueFieldId) == null){
					entitiesWithoutLotNo.add(entity);
					continue;
				}
				// The key goes through getSaftIDValue, so every key that is neither a String nor
				// exactly DynamicEntityImp collapses into the same "" group.
				String  itemId = BusinessUtil.getSaftIDValue(entity.get(keyFieldId));
				Long lotNoInMap = lotNoMap.get(itemId);
				if(lotNoInMap != null){
					lotNoMap.put(itemId, Math.max(lotNoMap.get(itemId), entity.getLong(valueFieldId)));
				}else{
					lotNoMap.put(itemId, entity.getLong(valueFieldId));
				}
			}
		}
		for(DynamicEntity entity : entitiesWithoutLotNo){
			String itemId = BusinessUtil.getSaftIDValue(entity.get(keyFieldId));
			Long lotNoInMap = lotNoMap.get(itemId);
			Long lotNo = 1l;
			if(lotNoInMap != null){
				lotNo = lotNoInMap+1;
			}
			entity.putValue(valueFieldId, lotNo);
			lotNoMap.put(itemId, entity.getLong(valueFieldId));
			
		}
		
	}
	
	
	/**
	 * set Lot No. in given collection
	 * @param targetEntities
	 * @param keyFieldId
	 * @param valueFieldId
	 */
	public static void setLotNo(Collection<DynamicEntity> targetEntities, String toLotEntityField, final String keyFieldId, final String valueFieldId){
		if(CollectionUtils.isEmpty(targetEntities)){
			return;
		}
		Map<String, Long>lotNoMap = new HashMap<String, Long>();
		Collection<DynamicEntity> entitiesWithoutLotNo = new ArrayList<DynamicEntity>();
		for(DynamicEntity entity : targetEntities){
			if(!entity.isDeletedEntity()){
				if(entity.get(valueFieldId) == null){
					entitiesWithoutLotNo.add(entity);
					continue;
				}
				
				// Rows without the related entity are skipped in both passes, so they keep a null
				// lot number.
				DynamicEntity toLotEntity = entity.getEntity(toLotEntityField);
				if (toLotEntity != null) {
					String  keyFieldValue = toLotEntity.getString(keyFieldId);
					Long lotNoInMap = lotNoMap.get(keyFieldValue);
					if(lotNoInMap != null){
						lotNoMap.put(keyFieldValue, Math.max(lotNoMap.get(keyFieldValue), entity.getLong(valueFieldId)));
					}else{
						lotNoMap.put(keyFieldValue, entity.getLong(valueFieldId));
					}
				}
			}
		}
		
		for(DynamicEntity entity : entitiesWithoutLotNo){			
			DynamicEntity toLotEntity = entity.getEntity(toLotEntityField);
			if (toLotEntity != null) {
				String keyFieldValue = toLotEntity.getString(keyFieldId);
				Long lotNoInMap = lotNoMap.get(keyFieldValue);
				Long lotNo = 1l;
				if(lotNoInMap != null){
					lotNo = lotNoInMap+1;
				}			
				entity.putValue(valueFieldId, lotNo);
				lotNoMap.put(keyFieldValue, entity.getLong(valueFieldId));
			}			
		}
	}
	
	/**
	 * get the Exchange Rate
	 * @return
	 * @throws ActionException 
	 */		
	public static BigDecimal getExchangeRate(DynamicEntity fromCcy, DynamicEntity toCcy, DateTime sysdate) throws ActionException{
		// A missing currency gives a rate of 0, not 1.
		if(fromCcy == null || toCcy == null){
			return new BigDecimal(0);
		}
		String strOfFromCcy = fromCcy.getString("code");
		String strOfToCcy = toCcy.getString("code");
		Number exRate = null;
		try {
			// First try a rate whose custDate1 and custDate2 both equal sysdate. The fallback
			// ignores dates and yields 1 when nothing matches.
			Restriction restriction = Restriction.and(
					Restriction.eq("custText1", strOfFromCcy),
					Restriction.eq("custText2", strOfToCcy),
					Restriction.eq("custDate1", sysdate),
					Restriction.eq("custDate2", sysdate));
			exRate = LookupManager.lookupNumber("CCY_EXCHANGE_RATE", "custDecimal1", restriction);
			if (exRate == null) {
				Restriction restrictionWithoutDate = Restriction.and(
						Restriction.eq("custText1", strOfFromCcy),
						Restriction.eq("custText2", strOfToCcy));
				exRate = LookupManager.lookupNumber("CCY_EXCHANGE_RATE", "custDecimal1", restrictionWithoutDate, new BigDecimal(1));
			}
		} catch (DataException e) {
			// Lookup failures are wrapped in an ActionException with code "010003".
			throw new ActionException("010003","Exception occurred, failed to select the exchange rate.", e);
		}		
		// The cast requires the lookup to return a BigDecimal.
		return (BigDecimal)exRate;
	}	

	
	
	/**
	 * 1. if image grid has the checked default image, put it into the header image field
	 * 2. if the default image has been removed/deleted or no default image, clear the header image field
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	public static void updateImageGridDefaultImage(Map<String, Object> context){
		final Component comp = (Component)context.get("component");
		final String headerImageField = (String)context.get("headerImageField");//attachImage
		final String imageGridField = (String)context.get("imageGridField");//imageContent
		final String imageGridId = (String)context.get("imageGridId");//gridPhoto
		final String defaultFieldId = (String)context.get("defaultFieldId");//defaultImage
		final Map<String, Object> datasource = (Map<String, Object>)context.get("datasource");
		
		// The listener is added only if the header image component exists, and each call adds
		// another one.
		Component image = comp.getFellowIfAny(headerImageField);
		if(image != null){
			((CbxAttach)image).addEventListener("onSetCompValue", new EventListener() {			
				@Override
				public void onEvent(Event event) throws Exception {
					boolean isAddItem = true;
					DynamicEntity value = ((CbxAttach)image).getValue();
					CbxFormGrid imageGrid = (CbxFormGrid)comp.getFellowIfAny(imageGridId);
					if(imageGrid == null){
						//current page do not support Question area
						return;
					}
					// An image was set: it is written into the first default row. If there is
					// none, a new default row is added and everything is saved through the
					// composer stored under "$c".
					if(value != null){//user input a image
						Collection<DynamicEntity> images = (Collection)datasource.get(imageGridId);
						if(images != null){
							for(DynamicEntity imageEntity : images){
								if(BooleanUtils.isTrue(imageEntity.getBoolean(defaultFieldId))){
									imageEntity.putValue(imageGridField, value);
									isAddItem = false;
									break;
								}
							}
						}
						if(isAddItem){
							DynamicEntity newItem = imageGrid.addItem();
							newItem.put(defaultFieldId, true);
							newItem.put(imageGridField, value);
							
							GenericComposer composer = (GenericComposer) comp.getAttribute("$c");
							composer.saveAll();
						}
					}else{//user delete a image / image default equal false
						// The image was cleared: every default row is marked deleted, both on the
						// grid row and on its entity.
						Collection<Component> gridRows = imageGrid.getRows().getChildren();
						for(Component c : gridRows){
							BaseRow r = (BaseRow) c;
							DynamicEntity imageEntity = (DynamicEntity) r.getData();
							if(imageEntity.getBoolean(defaultFieldId)){
								r.setDeleted(true);
								imageEntity.setDeletedEntity();							
							}
						}
						
						
					}
				}
			});
		}
	}
	
	/**
	 * If the status is different,then change it and update version. Because two operations may be separated by some action,the best way is update the version in hook.
	 * @param entity
	 * @param status
	 */
	public static void updateEntityStatusAndVersion(DynamicEntity entity, String status) {
		// A null entity is ignored. The version goes up by one (3 becomes 4) only when the status
		// actually changes.
		if(entity ==null){
			return;
		}
		if (!StringUtils.equals(entity.getString("status"), status)) {
			    entity.putValue("status", status);
				entity.putValue("version", (entity.getVersion()+1));
		}
	}
}
