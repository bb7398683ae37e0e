/*
 * Builds ForumReference entries pointing at documents that can be attached as references. With a
 * module in the context it searches that module's main entity; without one it runs
 * RetrieveUserAccessObjectsWorkerAction and searches the entity of each returned access object,
 * tagging hits with that object's module. getRefDatas runs each search at the entity's latest
 * definition version and wraps every hit as a ForumReference, and all hits are returned together
 * as "resultSet".
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.RetrieveReferenceData;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.action.workerAction.RetrieveUserAccessObjectsWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class RetrieveReferenceDataAction extends BaseAction<RetrieveReferenceData> {

    @Override
    protected void process(RetrieveReferenceData actionContext) throws ActionException {
        List<DynamicEntity> refDatas = new ArrayList<DynamicEntity>();
        try {
            // A null, empty or whitespace module falls through to the access-object branch.
            if (StringUtils.isNotBlank(actionContext.getModule())) {
                String module = actionContext.getModule();
                String entityName = EntityDefManager.getMainEntityNameInModule(module);
                Integer latestVersion = EntityDefManager.getLatestEntityVersion(entityName);
                String query = actionContext.getQuery();

                refDatas.addAll(getRefDatas(module, entityName, latestVersion, query));
            } else {
                RetrieveUserAccessObjectsWorkerAction worker = new RetrieveUserAccessObjectsWorkerAction();
                worker.execute();
                List<DynamicEntity> result = worker.getUserAccessObjects();
                if (CollectionUtils.isNotEmpty(result)) {
                    for (DynamicEntity rt : result) {
                        String module = rt.getString("module");
                        String entityName = rt.getEntityName();
                        // The version is looked up per object, since each access object may name a
                        // different entity.
                        Integer latestVersion = EntityDefManager.getLatestEntityVersion(entityName);
                        String query = actionContext.getQuery();

                        refDatas.addAll(getRefDatas(module, entityName, latestVersion, query));
                    }
                }
            }

            // Set only when every search succeeds; a DataException from any of them discards the
            // hits already gathered.
            actionContext.setResult("resultSet", refDatas);
        } catch (DataException e) {
            // The handler converts the data error into the ActionException that is thrown here.
            throw ActionExceptionHandler.getInstance().handle(e, actionContext);
        }
    }

    private List<DynamicEntity> getRefDatas(String module, String entityName, Integer latestVersion, String query)
            throws DataException {
        List<DynamicEntity> refDatas = new ArrayList<DynamicEntity>();

        // The criterion targets the entity name at the latest definition version passed in by the
        // caller.
        Criterion criterion = new Criterion(entityName, latestVersion);

        // A null query adds no restriction, so the isLatest filter applies only when a query is
        // given; an empty string still adds both restrictions.
        if (query != null) {
            criterion.addRestriction(Restriction.like("refNo", query));
            criterion.addRestriction(Restriction.eq("isLatest", Boolean.TRUE));
        }

        List<DynamicEntity> entities = DynamicEntityModel.findEntities(criterion, false);

        if (CollectionUtils.isNotEmpty(entities)) {
            for (DynamicEntity entity : entities) {
                // Each hit is copied into a ForumReference with its ID, version, module, reference
                // number and entity name, giving callers one type across all modules.
                DynamicEntity ref = DynamicEntityModel.createDynamicEntity("ForumReference");
                ref.put("referenceId", entity.getId());
                ref.put("referenceVersion", entity.getEntityVersion());
                ref.put("referenceModule", module);
                ref.put("referenceNo", entity.getReference());
                ref.put("referenceObject", entityName);

                refDatas.add(ref);
            }
        }

        return refDatas;
    }
}
