package com.core.cbx.domain.externalAccess;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Order;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.master.MasterProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The domains of trading partners. A partner's domain is a spoke (child) of the domain it trades
 * with; the external domain of a master record is the domain holding its latest external profile
 * (profileType 1, same code).
 */
public class ExternalAccessModel {

	private ExternalAccessModel() {
	}

	/**
	 * The domain of the master record's external profile, or null.
	 */
	public static DynamicEntity getExternalDomain(DynamicEntity master) throws DataException {
		if (master == null || master.getEntityName() == null) {
			return null;
		}
		String codeField = MasterProfileModel.getProfileCodeField(master.getEntityName());
		Object code = master.containsKey(codeField) ? master.get(codeField)
				: getCode(master.getEntityName(), master.getId(), codeField);
		if (code == null) {
			return null;
		}
		Criterion criterion = new Criterion(master.getEntityName());
		criterion.addRestriction(Restriction.eq(codeField, code));
		criterion.addRestriction(Restriction.eq("profileType", Long.valueOf(1)));
		criterion.addOrder(Order.desc("updatedOn"));
		DynamicEntity profile = DynamicEntityModel.findUniqueBy(criterion, false);
		return profile == null || profile.getDomainId() == null ? null
				: DynamicEntityModel.getEntityHeaderById("Domain", profile.getDomainId());
	}

	/**
	 * The ids of the spoke domains of the domain.
	 */
	public static List<String> getSpokeDomainIds(String domainId) throws DataException {
		List<String> ids = new ArrayList<String>();
		Criterion criterion = new Criterion("Domain");
		criterion.addRestriction(Restriction.eq("parentId", domainId));
		for (DynamicEntity domain : DynamicEntityModel.findEntities(criterion, false)) {
			ids.add(domain.getId());
		}
		return ids;
	}

	/**
	 * The external domains, among the spokes of the domain, of the master records of the ids.
	 */
	public static List<String> getMasterExternalDomainId(List<String> masterIds, String domainId)
			throws DataException {
		List<String> spokes = getSpokeDomainIds(domainId);
		List<String> result = new ArrayList<String>();
		for (String masterId : masterIds) {
			DynamicEntity master = findMaster(masterId);
			DynamicEntity domain = getExternalDomain(master);
			if (domain != null && spokes.contains(domain.getId()) && !result.contains(domain.getId())) {
				result.add(domain.getId());
			}
		}
		return result;
	}

	private static DynamicEntity findMaster(String id) throws DataException {
		for (String entityName : MasterProfileModel.getSystemMasterEntityNames()) {
			DynamicEntity master = DynamicEntityModel.getEntityHeaderById(entityName, id);
			if (master != null) {
				return master;
			}
		}
		return null;
	}

	private static Object getCode(String entityName, String id, String codeField) throws DataException {
		DynamicEntity master = id == null ? null : DynamicEntityModel.getEntityHeaderById(entityName, id);
		return master == null ? null : master.get(codeField);
	}
}
