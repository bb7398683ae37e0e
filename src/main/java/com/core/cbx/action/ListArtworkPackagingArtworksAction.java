/*
 * After the base listing has produced its resultSet, each row's file id is replaced with the
 * Attachment entity it names, and then the base postprocess runs. Rows with an empty file keep
 * their value. A result that is not a List, or is empty, is left alone. A failed lookup stops the
 * listing with code 020003.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ListArtworkPackagingArtworksAction extends ListEntitiesAction {
	
	@Override
	protected void postprocess(ListEntities actionContext) throws ActionException {
		Object resultObject = actionContext.getResultValue("resultSet");
		if (resultObject instanceof List) {
			List<DynamicEntity> result = (List<DynamicEntity>) resultObject;
			if (CollectionUtils.isNotEmpty(result)) {
				for (DynamicEntity artworkPackagingArtwork : result) {
					String fileId = artworkPackagingArtwork.getString("file");
					if (StringUtils.isNotEmpty(fileId)) {
						try {
							DynamicEntity attachment = DynamicEntityModel
									.findUniqueEntityBy("Attachment", "id", fileId, true);
							// The string id in file is replaced by the full entity, so later steps
							// see an Attachment object in this field.
							artworkPackagingArtwork.putValue("file", attachment);
						} catch (DataException e) {
							throw new ActionException("020003", e.getId());
						}
					}
				}
			}
		}
		super.postprocess(actionContext);
	}
	
}
