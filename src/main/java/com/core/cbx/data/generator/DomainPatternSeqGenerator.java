package com.core.cbx.data.generator;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Gives the next number of a sequence kept per domain (DomainSeq records), formatted by a
 * pattern. The arguments are "key=value" texts: seqId (the sequence, by default the generator's
 * class name), domainId, pattern (a decimal format, by default "0000"), and any other value a
 * subclass reads from {@link #params}.
 */
public class DomainPatternSeqGenerator {

	private static final String ENTITY_NAME = "DomainSeq";

	protected final Map<String, String> params = new HashMap<String, String>();

	public DomainPatternSeqGenerator(String[] args) {
		for (String arg : args) {
			params.put(StringUtils.substringBefore(arg, "=").trim(), StringUtils.substringAfter(arg, "=").trim());
		}
	}

	/**
	 * The next number of the sequence, e.g. "0012" after 11 with the pattern "0000".
	 */
	public Object getValue() throws DataException {
		String seqId = StringUtils.defaultIfEmpty(params.get("seqId"), getClass().getSimpleName());
		String domainId = params.get(EntityConstants.DOMAIN_ID);
		synchronized (DomainPatternSeqGenerator.class) {
			Criterion criterion = new Criterion(ENTITY_NAME);
			criterion.addRestriction(Restriction.eq("seqId", seqId));
			criterion.addRestriction(Restriction.eq(EntityConstants.DOMAIN_ID, domainId));
			DynamicEntity seq = DynamicEntityModel.findUniqueBy(criterion, false);
			if (seq == null) {
				seq = DynamicEntityModel.createDynamicEntity(ENTITY_NAME);
				seq.put("seqId", seqId);
				seq.put(EntityConstants.DOMAIN_ID, domainId);
			}
			long next = seq.getLong("lastNo", 0L) + 1;
			seq.put("lastNo", next);
			DynamicEntityModel.saveEntity(seq);
			return new DecimalFormat(StringUtils.defaultIfEmpty(params.get("pattern"), "0000")).format(next);
		}
	}
}
