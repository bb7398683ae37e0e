package com.core.cbx.security;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.acl.AclHelper;
import com.core.cbx.security.acl.UserUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * The access data kept for each user: the action rules of the roles the user holds. A change of
 * a user, group, role or access object flags the users it touches, whose data is then read again.
 */
public final class UserCacheDataManager {

	private static final Map<String, List<DynamicEntity>> ACTION_RULES = new ConcurrentHashMap<String, List<DynamicEntity>>();

	private static volatile long generation;

	private UserCacheDataManager() {
	}

	/**
	 * Flags the user's access data to be read again; the checksum is the user's new one.
	 */
	public static void setNeedRefreshCache(String userId, String checksum) {
		if (userId != null) {
			invalidate(userId);
			ChecksumCacheDataUtil.initChecksumCacheData(checksum, userId);
		}
	}

	public static void asyncSetNeedRefreshCache(Collection<String> userIds) {
		if (userIds != null) {
			for (String userId : userIds) {
				if (userId != null) {
					invalidate(userId);
				}
			}
		}
	}

	/**
	 * The RuleAction records of the roles the user holds: granted to the user or to one of the
	 * user's groups, and not denied to either.
	 */
	public static List<DynamicEntity> getActionRules(String userId) {
		List<DynamicEntity> rules = ACTION_RULES.get(userId);
		if (rules == null) {
			long gen = generation;
			rules = loadActionRules(userId);
			synchronized (UserCacheDataManager.class) {
				if (gen == generation) {
					ACTION_RULES.put(userId, rules);
				}
			}
		}
		return rules;
	}

	private static synchronized void invalidate(String userId) {
		generation++;
		ACTION_RULES.remove(userId);
	}

	private static List<DynamicEntity> loadActionRules(String userId) {
		Set<String> members = new LinkedHashSet<String>();
		members.add(userId);
		members.addAll(UserUtil.findGroupIdsByUser(userId));
		Set<String> granted = new LinkedHashSet<String>();
		Set<String> denied = new LinkedHashSet<String>();
		for (DynamicEntity memberRole : AclHelper.findRecords("MemberRole", "memberId", members)) {
			Long accessRight = memberRole.getLong("accessRight");
			String roleId = memberRole.getString("roleId");
			if (accessRight != null && accessRight.longValue() == UserUtil.ROLE_DENIED) {
				denied.add(roleId);
			} else if (accessRight != null && accessRight.longValue() == UserUtil.ROLE_GRANTED) {
				granted.add(roleId);
			}
		}
		granted.removeAll(denied);
		List<DynamicEntity> rules = new ArrayList<DynamicEntity>();
		for (DynamicEntity rule : AclHelper.findRecords("RuleAction", "parentId", granted)) {
			if (StringUtils.isNotEmpty(rule.getString("actionId"))) {
				rules.add(rule);
			}
		}
		return rules;
	}
}
