/*
 * Builds a new Vq document for one RFQ item from the choices held in a popup entity, then creates
 * it through NewDocWorkerAction and stores the result on the action context. The vq is filled in
 * layers by successive DataInheritanceModel.transform calls. The RFQ goes first, then the brief,
 * then the vendor, then the brief's spec if it has one, and each call receives the vq built so
 * far. Any DataException is rethrown as an ActionException with code "010001".
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RfqItemCreateQuote;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

public class RfqItemCreateQuoteAction extends BaseAction<RfqItemCreateQuote> implements Transactional {
    /**
     * {@inheritDoc}
     */
    protected void process(final RfqItemCreateQuote rfqItemCreateQuote) throws ActionException {
        try {
            // 创建VQ单
            DynamicEntity vqEntity = DynamicEntityModel.createDynamicEntity("Vq");
            // rfq item 的popup entity
            DynamicEntity popupEntity = rfqItemCreateQuote.getPopupEntity();
            // The brief is the context entity itself when that entity is a Brief. When it is an
            // Rfq, the brief is loaded by the popup's briefId. For any other entity name it stays
            // null.
            DynamicEntity brief = null;
            if("Brief".equals(rfqItemCreateQuote.getEntity().getEntityName())){
                brief = rfqItemCreateQuote.getEntity();
            } else if("Rfq".equals(rfqItemCreateQuote.getEntity().getEntityName())){
                String briefId = BusinessUtil.getSaftIDValue(popupEntity.get("briefId"));
                brief = DynamicEntityModel.getEntityHeaderById("Brief", briefId);
            }
            String rfqId = BusinessUtil.getSaftIDValue(popupEntity.get("rfqId"));
            // Expects the popup to hold rfqEntityVersion as a Long, which is narrowed to an int
            // here.
            Integer rfqEntityVersion = ((Long) popupEntity.get("rfqEntityVersion")).intValue();

            String rfqItemId = BusinessUtil.getSaftIDValue(
                popupEntity.get("rfqItemId"));

            DynamicEntity rfq = DynamicEntityModel.getEntityHeaderById("Rfq", rfqId);
            DynamicEntity rfqItem = DynamicEntityModel.getEntityHeaderById("RfqItem",
                rfqItemId);
            // 获取用户选中的vendorId，根据vendorId获取vendor
            String vendorId = BusinessUtil.getSaftIDValue(popupEntity.get("vendorId"));
            DynamicEntity vendor = DynamicEntityModel.getEntityHeaderById("Vendor",vendorId);
            // The version is set on the empty vq before any transform runs, so the first transform
            // starts from a vq that already carries the RFQ's version.
            vqEntity.setEntityVersion(rfqEntityVersion);
            // 通过数据继承获取rfq的数据，向vq插入
            vqEntity = DataInheritanceModel.transform(rfq, "rfqCreateQuote", AuthenticationUtil.getUser(),vqEntity, false);
            // 将brief的数据插入vq
            vqEntity = DataInheritanceModel.transform(brief, "briefNewQuote", AuthenticationUtil.getUser(),vqEntity, false);
            vqEntity = DataInheritanceModel.transform(vendor, "rfqVendorInfoToQuotation", AuthenticationUtil.getUser(),vqEntity, false);
            // The spec layer is added only when a brief was found and it references a spec. Unlike
            // the other sources, the spec is loaded as a full entity rather than a header.
            if(brief != null && brief.getEntity("specId") != null){
                DynamicEntity spec = DynamicEntityModel.getFullEntity("Spec",brief.getEntity("specId").getId());
                if(spec != null){
                    vqEntity = DataInheritanceModel.transform(spec, "specToQuotation", AuthenticationUtil.getUser(),vqEntity, false);
                }
            }

            // These references are set after all transforms, so they are the values the vq keeps
            // for rfqItemId and vendorId.
            vqEntity.putValue("rfqItemId", rfqItem);
            vqEntity.putValue("vendorId", vendor);
            // 将制作好的VQ单通过NewDocWorkerAction生成新文档
            NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(vqEntity);
            newDocWorkerAction.execute();
            // The context receives the document produced by the worker, not the vq assembled
            // above.
            rfqItemCreateQuote.setVqEntity(newDocWorkerAction.getDoc());

        } catch (DataException e) {
            throw new ActionException("010001", "Exception happen when doing action " + "RfqItemCreateQuoteAction ", e);
        }
    }

}
