package com.core.cbx.basket.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseAction;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.basket.action.actionContext.CheckoutOfferSheet;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * This action will generate offersheet from current user's basket. The hierarchy and customer
 * are set on the source entity, and the basket's vqs, with their inner and outer carton values,
 * are passed on as catalog items.
 * </p>
 * <p>
 * On success the basket entries are deleted.
 * </p>
 */
public class CheckoutOfferSheetAction extends BaseAction<CheckoutOfferSheet> {

	private static final String HIERARCHY = "hierarchy";
	private static final String MAPPING_INNER_HEIGHT = "mappingInnerHeight";
	private static final String MAPPING_INNER_WIDTH = "mappingInnerWidth";
	private static final String MAPPING_INNER_LENGTH = "mappingInnerLength";
	private static final String MAPPING_INNER_GROSS_WEIGHT = "mappingInnerGrossWeight";
	private static final String MAPPING_INNER_NET_WEIGHT = "mappingInnerNetWeight";
	private static final String MAPPING_OUTER_HEIGHT = "mappingOuterHeight";
	private static final String MAPPING_OUTER_WIDTH = "mappingOuterWidth";
	private static final String MAPPING_OUTER_LENGTH = "mappingOuterLength";
	private static final String MAPPING_OUTER_GROSS_WEIGHT = "mappingOuterGrossWeight";
	private static final String MAPPING_OUTER_NET_WEIGHT = "mappingOuterNetWeight";

	/**
	 * Builds the source entity for the "basketGenOfferSheet" inheritance. The first document
	 * carries the hierarchy, the customer and every vq as "catalogItems". An empty docList fails
	 * at get(0).
	 */
	@Override
	protected void preprocess(CheckoutOfferSheet actionContext) throws ActionException {
		List<DynamicEntity> docList = actionContext.getDocList();
		DynamicEntity hierarchy = actionContext.getHierarchy();
		DynamicEntity customer = actionContext.getCustomer();
		DynamicEntity srcEntity = docList.get(0);
		srcEntity.put(HIERARCHY, hierarchy);
		srcEntity.put("customer", customer);
		List<DynamicEntity> vqList = new ArrayList<DynamicEntity>();
		for (int i = 0; i < docList.size(); i++) {
			// Every document needs a vq with an itemId, otherwise the get chains below throw
			// NullPointerException.
			DynamicEntity vq = docList.get(i).getEntity("vq");
			vq.put("vqId", vq);
			vq.put("itemDesc", vq.getEntity("itemId").getString("itemDesc"));
			DynamicEntity costSheet = vq.getEntity("costSheet");
			// cost is copied only when a cost sheet exists; otherwise any cost already on the vq
			// is kept.
			if (costSheet != null) {
				vq.put("cost", costSheet.getBigDecimal("cost"));
			}
			// mapping inner carton and outer carton value
			List<DynamicEntity> vqCartons = (List<DynamicEntity>) vq.get("vqCarton");
			if (vqCartons != null) {
				// Only cartons whose type code is INNER or OUTER are mapped, and every carton
				// needs a cartonType. If two cartons share a type, the later one in the list
				// overwrites the earlier values.
				for (int j = 0; j < vqCartons.size(); j++) {
					DynamicEntity vqCarton = vqCartons.get(j);
					DynamicEntity cartonType = vqCarton.getEntity("cartonType");
					if (StringUtils.equals(cartonType.getString("code"), "INNER")) {
						long innerHeight = vqCarton.getLong("height");
						long innerWidth = vqCarton.getLong("widht");
						long innerLength = vqCarton.getLong("length");
						long innerGrossWeight = vqCarton.getLong("grossWeight");
						long innerNetweight = vqCarton.getLong("netweight");

						// set inner carton value
						vq.put(MAPPING_INNER_HEIGHT, innerHeight);
						vq.put(MAPPING_INNER_WIDTH, innerWidth);
						vq.put(MAPPING_INNER_LENGTH, innerLength);
						vq.put(MAPPING_INNER_GROSS_WEIGHT, innerGrossWeight);
						vq.put(MAPPING_INNER_NET_WEIGHT, innerNetweight);
					} else if (StringUtils.equals(cartonType.getString("code"), "OUTER")) {
						long outerHeight = vqCarton.getLong("height");
						long outerWidth = vqCarton.getLong("widht");
						long outerLength = vqCarton.getLong("length");
						long outerGrossWeight = vqCarton.getLong("grossWeight");
						long outerNetweight = vqCarton.getLong("netweight");

						// set outer carton value
						vq.put(MAPPING_OUTER_HEIGHT, outerHeight);
						vq.put(MAPPING_OUTER_WIDTH, outerWidth);
						vq.put(MAPPING_OUTER_LENGTH, outerLength);
						vq.put(MAPPING_OUTER_GROSS_WEIGHT, outerGrossWeight);
						vq.put(MAPPING_OUTER_NET_WEIGHT, outerNetweight);
					}
				}
			}

			// The vqs keep the order of docList, so catalog items follow basket order.
			vqList.add(vq);
		}
		srcEntity.put("catalogItems", vqList);

		actionContext.setSrcEntity(srcEntity);
	}

	@Override
	protected void process(CheckoutOfferSheet actionContext) throws ActionException {
		DynamicEntity srcEntity = actionContext.getSrcEntity();

		DataInheritance context = new DataInheritance();
		// Create an InheritanceTask to generate OfferSheet from Basket
		// using the "basketGenOfferSheet" inheritance map and the prepared source entity.
		InheritanceTask task = new InheritanceTask("basketGenOfferSheet", srcEntity, null, true);
		context.addInheritanceTask(task);
		try {
			ActionDispatcher.execute(context);
			// The offer sheet is read from the task only after the dispatch has run it. Lot
			// numbers are then set on its osItem rows, keyed by itemId.
			DynamicEntity offersheet = task.getResultEntity();
			BusinessUtil.setLotNo(offersheet.getEntityCollection("osItem"), "itemId", "lotNo");
			actionContext.setSuccessFlag(true);
			actionContext.setResult("result", offersheet);
		} catch (ActionException e) {
			// The flag is set before rethrowing so that postprocess keeps the basket.
			actionContext.setSuccessFlag(false);
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
	}

	@Override
	protected void postprocess(CheckoutOfferSheet actionContext) throws ActionException {
		// Basket entries are deleted only after a successful generation, so a failed checkout
		// leaves the basket as it was.
		if (actionContext.getSuccessFlag()) {
			List<DynamicEntity> docList = actionContext.getDocList();
			for (DynamicEntity doc : docList) {
				try {
					final DynamicEntity basket = (DynamicEntity) doc.get("basket");
					DynamicEntityModel.deleteEntity(basket);
				} catch (Exception e) {
					throw ActionExceptionHandler.getInstance().handle(e, actionContext);
				}
			}
			// Runs only after every basket delete has succeeded, so the count reflects all
			// removals.
			try {
				CbxUiUtils.refreshBasketCount();
			} catch (Exception e) {
				throw ActionExceptionHandler.getInstance().handle(e, actionContext);
			}
		}
	}
}
