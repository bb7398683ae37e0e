package com.core.cbx.resource.service;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The texts of the labels (Label records) by label id and locale, read once from the database.
 */
public final class LabelManager {

	/** The seed labels, in the CSV format of LabelSqlGenerator: ID(*),TYPE(*),MODULE(*),LOCALE(*),LABEL. */
	public static final String SEED_FILE = "definitions/seed/labels.csv";

	private static final String DEFAULT_LOCALE = "en";

	private static final CNTLogger LOGGER = LogFactory.getLogger(LabelManager.class);
	private static final LabelManager INSTANCE = new LabelManager();

	private volatile Map<String, String> labels;

	private LabelManager() {
	}

	public static LabelManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The text of the label in the locale, else in the locale's language ("en" for "en_US"), else
	 * in the default locale, else the key itself.
	 */
	public String getLabel(String key, String locale) {
		Map<String, String> all = getLabels();
		String label = all.get(locale + "|" + key);
		if (label == null && StringUtils.contains(locale, '_')) {
			label = all.get(StringUtils.substringBefore(locale, "_") + "|" + key);
		}
		if (label == null) {
			label = all.get(DEFAULT_LOCALE + "|" + key);
		}
		return label == null ? key : label;
	}

	/**
	 * Stores the labels of the seed file as Label records, for an empty database.
	 */
	public static void loadSeedLabels() throws DataException {
		List<String> lines;
		try (InputStream in = LabelManager.class.getClassLoader().getResourceAsStream(SEED_FILE)) {
			lines = IOUtils.readLines(in, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new DataException("LBL001", "Labels cannot be read: " + SEED_FILE, e);
		}
		for (String line : lines.subList(1, lines.size())) {
			if (StringUtils.isBlank(line)) {
				continue;
			}
			String[] columns = line.split(",");
			DynamicEntity label = DynamicEntityModel.createDynamicEntity("Label");
			label.put("labelId", columns[0]);
			label.put("type", columns[1]);
			label.put("moduleCode", columns[2]);
			label.put("locale", columns[3]);
			label.put("label", columns.length > 4 ? columns[4] : "");
			DynamicEntityModel.saveEntity(label);
		}
		INSTANCE.labels = null;
	}

	private Map<String, String> getLabels() {
		Map<String, String> all = labels;
		if (all == null) {
			all = new HashMap<String, String>();
			try {
				for (DynamicEntity label : DynamicEntityModel.findEntities(new Criterion("Label"), false)) {
					all.put(label.getString("locale") + "|" + label.getString("labelId"), label.getString("label", ""));
				}
				labels = all;
			} catch (DataException e) {
				LOGGER.error(e.getId(), "Labels cannot be read", e);
			}
		}
		return all;
	}
}
