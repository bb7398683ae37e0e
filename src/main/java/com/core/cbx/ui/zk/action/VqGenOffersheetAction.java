/*
 * Builds an offer sheet from a VQ through the base inheritance step, then fills in more data on
 * the result. Season, customer and customer currency come from the VQ's brief. Inner and outer
 * carton measures, weights and units go onto matching offer sheet items. The two public static
 * helpers keep no state and take both entities as arguments, so the batch offer sheet action calls
 * them as well. Carton data reaches only new items linked to the same VQ number. Missing units
 * fall back to the codelist items KG and CM in the user's working domain.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.codelist.service.CodelistManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class VqGenOffersheetAction extends AbstractDataInheritanceAction {

	/**
	 * Codelist book and code used to load the default weight unit when no VQ carton gives one.
	 */
	public static final String CODELIST_BOOK_WEIGHT_UOM = "WEIGHT_UOM";
	public static final String CODELIST_KG = "KG";

	/**
	 * Codelist book and code used to load the default dimension unit when no VQ carton gives one.
	 */
	public static final String CODELIST_BOOK_DIMENSION_UOM = "DIMENSION_UOM";
	public static final String CODELIST_CM = "CM";
	/**
	 * Carton type codes that mark a VQ carton as the inner or outer source; cartons with any other
	 * code are ignored.
	 */
	private static final String INNER = "INNER";
	private static final String OUTER = "OUTER";
	private final CNTLogger logger = LogFactory.getLogger(VqGenOffersheetAction.class);

	@Override
	public String getInheritanceId() {
		return "vqGenOffersheet";
	}

	@Override
	protected DynamicEntity inheritanceToDest(Map<String, Object> actContext) throws ActionException {
		// The VQ is read from the composer's datasource, while the offer sheet comes from the base
		// inheritance; the helper then copies from the first into the second.
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		DynamicEntity srcEntity = (DynamicEntity) composer.getDatasource();
		DynamicEntity resultEntity = super.inheritanceToDest(actContext);
		// set customer, season, currency from VQ
		logger.info("Begin to set Customer, season, currency to OfferSheet ");
		setCustomerAndCartonInfoToOs(srcEntity, resultEntity);
		logger.info("End of setting Customer, season, currency to OfferSheet ");
		// Lot numbers of the offer sheet items are set last, with itemId and lotNo as the field
		// names passed to BusinessUtil.
		BusinessUtil.setLotNo((Collection) resultEntity.getEntityCollection("osItem"), "itemId", "lotNo");
		return resultEntity;
	}

	/**
	 * Does nothing if either entity is null. Carton data is always copied first. The brief is
	 * queried only while the offer sheet still lacks season, custId or custCurrency, so a fully
	 * filled offer sheet costs no extra lookup.
	 */
	public static void setCustomerAndCartonInfoToOs(DynamicEntity vqEntity, DynamicEntity osEntity) throws ActionException {
		if (vqEntity != null && osEntity != null) {
			// set inner or outer info to osItem
			setInnerAndOutterCarton(vqEntity, osEntity);

			DynamicEntity briefEntity = (DynamicEntity) vqEntity.get("briefId");
			// One null field is enough to trigger the whole block. For example, if season is
			// already set but custId is null, the brief is read and season is overwritten with the
			// brief's season as well.
			if (vqEntity.get("briefId") != null && briefEntity != null && (osEntity.get("season") == null || osEntity.get("custId") == null || osEntity.get("custCurrency") == null)) {
				// The brief is reloaded by id so that its season and its briefCust list come from
				// the stored record.
				ListEntities act = new ListEntities(briefEntity.getEntityName(), briefEntity.getEntityVersion());
				act.setRestriction(ActionRestriction.eq("id", briefEntity.getId()));
				try {
					ActionDispatcher.execute(act);
					List<DynamicEntity> briefs = (ArrayList) act.getResultValue("resultSet");
					if (!CollectionUtils.isEmpty(briefs)) {
						briefEntity = (DynamicEntity) briefs.get(0);
						// 设置season
						osEntity.put("season", briefEntity.get("season"));
						List<DynamicEntity> custs = (ArrayList) briefEntity.get("briefCust");
						// Customer and currency are set only when the brief lists exactly one
						// customer. With zero or several customers, or a null custId on that
						// single row, both stay as they were.
						if (!CollectionUtils.isEmpty(custs) && custs.size() == 1) {
							DynamicEntity cust = (DynamicEntity) ((DynamicEntity) custs.get(0)).get("custId");
							if (cust != null) {
								osEntity.put("custId", cust);
								osEntity.put("custCurrency", cust.get("currency"));
							}
						}
					}
					briefEntity = null;
				} catch (ActionException e) {
					throw UIExceptionHandler.getInstance().handle(e);
				}
			}
		}

	}

	/**
	 * Copies carton data only when the offer sheet has items and the VQ has an INNER or OUTER
	 * carton. Among the items, only new ones are changed, meaning the offer sheet or the item has
	 * flagNewCreate true, and their vqId must carry the same vqNo as vqEntity.
	 */
	public static void setInnerAndOutterCarton(DynamicEntity vqEntity, DynamicEntity osEntity) throws ActionException {
		boolean parentNew = osEntity.getBoolean("flagNewCreate", false);
		Collection<DynamicEntity> osItemList = BusinessUtil.getList(osEntity, "osItem");
		Collection<DynamicEntity> vqCartonList = BusinessUtil.getList(vqEntity, "vqCarton");
		DynamicEntity carton;
		boolean newInheritedItem;

		if (!CollectionUtils.isEmpty(osItemList)) {
			DynamicEntity kg;
			DynamicEntity cm;
			DynamicEntity innerCarton = null;
			DynamicEntity outerCarton = null;

			// get inner carton and outer carton from VQ
			if (CollectionUtils.isNotEmpty(vqCartonList)) {
				// Each carton must have a cartonType entity. If two cartons share a type, the one
				// iterated last is used.
				for (DynamicEntity dynamicEntity : vqCartonList) {
					carton = dynamicEntity;
					String cartonType = (String) ((DynamicEntity) carton.get("cartonType")).get("code");
					if (INNER.equals(cartonType)) {
						innerCarton = carton;
					} else if (OUTER.equals(cartonType)) {
						outerCarton = carton;
					}
				}
			}
			// VQ has no INNER and OUTER carton
			if (outerCarton == null && innerCarton == null) {
				return;
			}
			for (DynamicEntity osItem : osItemList) {
				// flagNewCreate defaults to false when absent, so an unflagged item on an existing
				// offer sheet is never changed.
				newInheritedItem = parentNew || osItem.getBoolean("flagNewCreate", false);
				// set values from vq carton to os item
				if (newInheritedItem && StringUtils.equals(vqEntity.getString("vqNo"), osItem.getEntity("vqId").getString("vqNo"))) {
					// Units are reset for each item, so they come from the current cartons or the
					// defaults and never from the previous item.
					kg = null;
					cm = null;
					if (outerCarton != null) {
						osItem.put("outerHeight", outerCarton.get("height"));
						osItem.put("outerLength", outerCarton.get("length"));
						osItem.put("outerWidth", outerCarton.get("widht"));
						osItem.put("outerCbm", outerCarton.get("cartonCbm"));
						osItem.put("outerGrossWeight", outerCarton.get("grossWeight"));
						osItem.put("outerNetWeight", outerCarton.get("netweight"));
						osItem.put("outerCartonCFT", outerCarton.get("outerCartonCFT"));
						cm = (DynamicEntity) outerCarton.getEntity("dimensionUOM");
						kg = (DynamicEntity) outerCarton.getEntity("weightUOM");
					}
					// The inner carton is applied after the outer one, so its units win. For
					// example, with an outer carton in CM and an inner carton whose dimensionUOM
					// is null, cm ends up null and the CM default is loaded below.
					if (innerCarton != null) {
						osItem.put("innerHeight", innerCarton.get("height"));
						osItem.put("innerLength", innerCarton.get("length"));
						osItem.put("innerWidth", innerCarton.get("widht"));
						osItem.put("innerCbm", innerCarton.get("cartonCbm"));
						osItem.put("innerGrossWeight", innerCarton.get("grossWeight"));
						osItem.put("innerNetWeight", innerCarton.get("netweight"));
						osItem.put("innerCartonCFT", innerCarton.get("outerCartonCFT"));
						cm = (DynamicEntity) innerCarton.getEntity("dimensionUOM");
						kg = (DynamicEntity) innerCarton.getEntity("weightUOM");
					}
					// weight_uom and dimension_uom use default value from codelist item KG and CM
					if (kg == null) {
						kg = loadCodelistEntity(CODELIST_BOOK_WEIGHT_UOM, CODELIST_KG);
					}
					if (cm == null) {
						cm = loadCodelistEntity(CODELIST_BOOK_DIMENSION_UOM, CODELIST_CM);
					}
					osItem.putValue("weightUOM", kg);
					osItem.putValue("dimensionUOM", cm);

				}
			}
		}
	}

	/**
	 * Loads the codelist item for the current user's working domain as of now. A DataException is
	 * rethrown as an ActionException that keeps its id and cause.
	 */
	private static DynamicEntity loadCodelistEntity(String codelistName, String codelistCode) throws ActionException {
		try {
			return CodelistManager.loadCodelistItem(codelistName, AuthenticationUtil.getUserWorkingDomainId(), DateTime.now(), codelistCode);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Can not retrieve the default UOM", e);
		}
	}

}
