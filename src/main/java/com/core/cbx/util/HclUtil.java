package com.core.cbx.util;

import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * The hierarchy (HCL) rules of modules: the SSL, the node level up to which the hierarchy of a
 * document's lines must match the document's own (0: no matching), and the RSSL, whether lines
 * must sit at exactly the document's level. They are the settings hcl.ssl.&lt;module&gt;.&lt;hierarchy
 * name&gt; and hcl.rssl.&lt;module&gt;.&lt;hierarchy name&gt;, else hcl.ssl.&lt;hierarchy name&gt; and
 * hcl.rssl.&lt;hierarchy name&gt;.
 */
public final class HclUtil {

	private static final CNTLogger LOGGER = LogFactory.getLogger(HclUtil.class);

	private static final Map<String, DynamicEntity> HCLS = new ConcurrentHashMap<String, DynamicEntity>();

	private HclUtil() {
	}

	public static int getSslByModuleAndHclName(String module, String hclName) {
		return NumberUtils.toInt(getSetting("hcl.ssl", module, hclName), 0);
	}

	public static int getSslByModuleAndHclId(String module, String hclId) {
		return getSslByModuleAndHclName(module, getHclName(hclId));
	}

	public static int getSslById(String hclId) {
		return getSslByModuleAndHclName(null, getHclName(hclId));
	}

	public static boolean getRsslByModuleAndHclName(String module, String hclName) {
		return Boolean.parseBoolean(getSetting("hcl.rssl", module, hclName));
	}

	public static boolean getRsslByModuleAndHclId(String module, String hclId) {
		return getRsslByModuleAndHclName(module, getHclName(hclId));
	}

	/**
	 * Forgets the hierarchies of the type, so that they are read again.
	 */
	public static void clearCacheByHclTypeId(String hclTypeId) throws DataException {
		for (Iterator<DynamicEntity> it = HCLS.values().iterator(); it.hasNext();) {
			if (StringUtils.equals(it.next().getString("hclTypeId"), hclTypeId)) {
				it.remove();
			}
		}
	}

	private static String getSetting(String prefix, String module, String hclName) {
		SystemConfigManager config = SystemConfigManager.getInstance();
		String value = module == null ? null : config.getConfigValue(prefix + "." + module + "." + hclName);
		return value != null ? value : config.getConfigValue(prefix + "." + hclName);
	}

	private static String getHclName(String hclId) {
		if (hclId == null) {
			return null;
		}
		DynamicEntity hcl = HCLS.get(hclId);
		if (hcl == null) {
			try {
				hcl = DynamicEntityModel.getEntityHeaderById("Hcl", hclId);
			} catch (DataException e) {
				LOGGER.warn(e.getId(), "Hierarchy " + hclId + " cannot be read", e);
			}
			if (hcl == null) {
				return null;
			}
			HCLS.put(hclId, hcl);
		}
		return hcl.getString("name");
	}
}
