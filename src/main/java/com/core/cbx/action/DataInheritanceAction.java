/*
 * Runs the data inheritance tasks held in the context, copying data from source entities into a
 * destination through DataInheritanceModel.transform. Standalone tasks run first, each against its
 * own destination, and then task chains run, threading one result entity through every task of a
 * chain. Before each transform, initEntitiesForTask loads the task's sources and destination from
 * the database by id. A result that is a new entity is persisted through NewDocWorkerAction and
 * the saved document is stored. An existing destination is stored unsaved, which leaves the save
 * to the caller.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * Data inheritance action
 * 
 * 
 */
public class DataInheritanceAction extends BaseAction<DataInheritance> implements Transactional {
	private final CNTLogger logger = LogFactory.getLogger(DataInheritanceAction.class);

	@Override
	protected void preAuthorize(DataInheritance actionContext) throws ActionException {
	}

	protected void process(DataInheritance inheritanceCtx) throws ActionException {
		logger.debug("Begin data inheritance....");
		// process inheritance task
		for (InheritanceTask task : inheritanceCtx.getInheritanceTasks()) {
			// init entity and destination entity for task
			initEntitiesForTask(task);
			// A DataException from the transform is rethrown as an ActionException carrying its
			// id, which ends the run before any remaining tasks or chains.
			try {
				DynamicEntity resultEnt = DataInheritanceModel.transform(task.getSrcEntityList(), task.getInheritanceActionId(), AuthenticationUtil.getUser(),
						task.getDestinationEntity(), task.isModifyDestination());
				logger.info("Successfully transformed: " + task);
				if (resultEnt.isNewEntity()) { // if this is a new entity --> persist to DB
					NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(resultEnt);
					newDocWorkerAction.execute();
					task.setResultEntity(newDocWorkerAction.getDoc());
				} else {
					task.setResultEntity(resultEnt); // set result to a task when result is added to a existing
														// destination
														// entity, caller must save the
														// destination entity
				}

			} catch (DataException e) {
				throw new ActionException(e.getId(), "Cannot finish the inheritance task." + task, e);
			}
		}

		// Within a chain, the chain's current result entity is the destination of the first task.
		// Each task's output then becomes the next task's destination and is always modified in
		// place.
		for (InheritanceTaskChain taskChain : inheritanceCtx.getTaskChain()) {

			DynamicEntity result = taskChain.getResultEntity();

			for (InheritanceTask task : taskChain.getTask()) {

				// Any destination set on a chained task is dropped, so initEntitiesForTask loads
				// only its sources and the running result is used in its place.
				if (task.getDestEntityId() != null || task.getDestinationEntity() != null) {
					logger.info("destination setting for task in a chain was skipped.");
					task.setDestEntityId(null);
					task.setDestinationEntity(null);
				}

				// init entity and destination entity for task
				initEntitiesForTask(task);
				try {
					result = DataInheritanceModel.transform(task.getSrcEntityList(), task.getInheritanceActionId(), AuthenticationUtil.getUser(), result, true);
					logger.info("Successfully transformed: " + task);
				} catch (DataException e) {
					throw new ActionException(e.getId(), "Cannot finish the inheritance task." + task, e);
				}
			}
			if (result.isNewEntity()) { // if this is a new entity --> persist to DB
				NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(result);
				newDocWorkerAction.execute();
				taskChain.setResultEntity(newDocWorkerAction.getDoc());
			} else {
				taskChain.setResultEntity(result); // set result to a task when result is added to a existing
				// destination
				// entity, caller must save the
				// destination entity
			}
		}
	}

	/**
	 * Sources are loaded only when both ids and entity name are given. The destination is loaded
	 * only when both its id and name are given and no destination entity is set yet. A version
	 * above 0 pins the query to that version, and any DataException is wrapped in an
	 * ActionException.
	 */
	private void initEntitiesForTask(InheritanceTask task) throws ActionException {
		// init the source entities for task
		try {
			if (CollectionUtils.isNotEmpty(task.getSrcEntityIds()) && StringUtils.isNotEmpty(task.getSrcEntityName())) {
				logger.debug("Initate source entities....");
				Criterion sourceCriterion = null;
				if (task.getSrcEntityVersion() > 0) {
					sourceCriterion = new Criterion(task.getSrcEntityName(), task.getSrcEntityVersion());
				} else {
					sourceCriterion = new Criterion(task.getSrcEntityName());
				}
				sourceCriterion.addRestriction(Restriction.in("id", task.getSrcEntityIds().toArray()));
				List<DynamicEntity> sourceItems = DynamicEntityModel.findEntities(sourceCriterion, true);
				// Every id must resolve; for example, three ids with two rows found throws.
				if (sourceItems.size() != task.getSrcEntityIds().size()) {
					throw new ActionException("Some source entity cannot be found from DB: " + task.getSrcEntityIds());
				}
				task.setSrcEntityList(sourceItems);
			}

			// init the destination entities for task
			if (!StringUtils.isNotEmpty(task.getDestEntityId()) || !StringUtils.isNotEmpty(task.getDestEntityName())) {
				return;
			}
			logger.debug("Initate destination entities....");
			if (task.getDestinationEntity() == null) { // destination is just id and entity name. need to load from DB
				Criterion criterion = null;
				if (task.getDestEntityVersion() > 0) {
					criterion = new Criterion(task.getDestEntityName(), task.getDestEntityVersion());
				} else {
					criterion = new Criterion(task.getDestEntityName());
				}
				criterion.addRestriction(Restriction.eq("id", task.getDestEntityId()));
				List<DynamicEntity> destEnts = DynamicEntityModel.findEntities(criterion, true);
				// Only the first matching row is used as the destination.
				if (!CollectionUtils.isEmpty(destEnts)) {
					task.setDestinationEntity((DynamicEntity) destEnts.iterator().next());
				} else {
					throw new ActionException("Cannot found destination entity with id: " + task.getDestEntityId());
				}
			} else {
				logger.warn("Inheritance initiate warning", "Destination entity is already set.");
			}
		} catch (DataException e) {
			throw new ActionException("Cannot found source entity from DB.", e);
		}
	}

	@Override
	protected void postAuthorize(DataInheritance actionContext) throws ActionException {
	}
}
