/*
 * Makes sure the document's own file appears in its vqImage collection as a default image. If a
 * non-deleted image already points at that file, it is flagged default when needed and processing
 * stops. Otherwise a new VqImage with the file and defaultFlag true is appended, and the
 * collection is created first when absent. Nothing happens when the document has no fileId.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.VqSyncImage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;

/**
 * @summary action implement for vq sync image
 */
public class VqSyncImageAction
        extends BaseAction<VqSyncImage> {


    protected void process(VqSyncImage actionContext) throws ActionException {
        try {
            DynamicEntity vq = actionContext.getDoc();
            DynamicEntity file = vq.getEntity("fileId");
            if (file != null) {
                Collection<DynamicEntity> images = vq.getEntityCollection("vqImage");
                if (images != null) {
                    for (DynamicEntity image : images) {
                        // Deleted images are ignored, so a match that is only on a deleted image
                        // leads to a new image being added.
                        if (image.isDeletedEntity()) continue;
                        // ObjectUtils.equals is null-safe, so images without a fileId simply do
                        // not match.
                        if (ObjectUtils.equals(image.getEntity("fileId"), file)) {
                            // Only the matched image is touched; defaultFlag on other images is
                            // left as it is.
                            if (BooleanUtils.isTrue(image.getBoolean("defaultFlag")))
                                return;
                            else
                                image.put("defaultFlag", true);
                            return;
                        }
                    }
                } else {
                    // The new list is stored on the document before anything is added, so the
                    // later add lands in the document's own collection.
                    images = new ArrayList<DynamicEntity>();
                    vq.put("vqImage", images);
                }
                // A DataException from creating the entity is converted by the handler below.
                DynamicEntity imageEntity = DynamicEntityModel.createDynamicEntity("VqImage");
                imageEntity.put("fileId", file);
                imageEntity.put("defaultFlag", true);
                images.add(imageEntity);
            }
        } catch (DataException e) {
            throw ActionExceptionHandler.getInstance().handle(e, actionContext);
        }
    }
}
