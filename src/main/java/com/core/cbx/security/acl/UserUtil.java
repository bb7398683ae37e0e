package com.core.cbx.security.acl;

import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * The users of groups and roles, as the member records (GroupMember, MemberRole) give them, and
 * the stored form of a password.
 */
public final class UserUtil {

	/** The member type of a user in GroupMember and MemberRole records. */
	public static final long MEMBER_USER = 1L;
	/** The member type of a group in GroupMember and MemberRole records. */
	public static final long MEMBER_GROUP = 2L;
	/** The access right of a MemberRole record that grants the role. */
	public static final long ROLE_GRANTED = 1L;
	/** The access right of a MemberRole record that denies the role. */
	public static final long ROLE_DENIED = 2L;

	private UserUtil() {
	}

	/**
	 * A member by name: a user (type MEMBER_USER) by its user name, a group by its name; its id
	 * where no such record is found.
	 */
	public static String memberName(Long type, String id) throws DataException {
		boolean user = type != null && type.longValue() == MEMBER_USER;
		DynamicEntity member = DynamicEntityModel.getEntityHeaderById(user ? "User" : "Group", id);
		return member == null ? id : member.getString(user ? "userName" : "name");
	}

	/**
	 * The password as it is stored: the SHA-256 digest, in hex, of the login id and the password.
	 */
	public static String encodePassword(String loginId, String plainPassword) {
		return DigestUtils.sha256Hex(loginId + ":" + plainPassword);
	}

	public static Iterable<String> findUserIdByGroup(String groupId) {
		return findUserIdsByGroup(groupId);
	}

	/**
	 * The users of the group and of the groups within it.
	 */
	public static List<String> findUserIdsByGroup(String groupId) {
		Set<String> userIds = new LinkedHashSet<String>();
		collectGroupUsers(groupId, userIds, new LinkedHashSet<String>());
		return new ArrayList<String>(userIds);
	}

	/**
	 * The users granted the role, themselves or through a group.
	 */
	public static List<String> findUserIdsByRole(String roleId) {
		Set<String> userIds = new LinkedHashSet<String>();
		for (DynamicEntity member : find("MemberRole", Restriction.eq("roleId", roleId),
				Restriction.eq("accessRight", ROLE_GRANTED))) {
			if (isMemberType(member, MEMBER_GROUP)) {
				collectGroupUsers(member.getString("memberId"), userIds, new LinkedHashSet<String>());
			} else {
				userIds.add(member.getString("memberId"));
			}
		}
		return new ArrayList<String>(userIds);
	}

	/**
	 * The groups the user is a member of, directly or through other groups.
	 */
	public static Set<String> findGroupIdsByUser(String userId) {
		Set<String> groupIds = new LinkedHashSet<String>();
		List<String> members = new ArrayList<String>();
		members.add(userId);
		long memberType = MEMBER_USER;
		while (!members.isEmpty()) {
			List<String> next = new ArrayList<String>();
			for (DynamicEntity row : find("GroupMember", Restriction.in("memberId", members.toArray()),
					Restriction.eq("memberType", memberType))) {
				String groupId = row.getString("groupId");
				if (groupId != null && groupIds.add(groupId)) {
					next.add(groupId);
				}
			}
			members = next;
			memberType = MEMBER_GROUP;
		}
		return groupIds;
	}

	static boolean isMemberType(DynamicEntity member, long memberType) {
		Long type = member.getLong("memberType");
		return type != null && type.longValue() == memberType;
	}

	private static void collectGroupUsers(String groupId, Set<String> userIds, Set<String> seenGroups) {
		if (groupId == null || !seenGroups.add(groupId)) {
			return;
		}
		for (DynamicEntity member : find("GroupMember", Restriction.eq("groupId", groupId))) {
			if (isMemberType(member, MEMBER_GROUP)) {
				collectGroupUsers(member.getString("memberId"), userIds, seenGroups);
			} else {
				userIds.add(member.getString("memberId"));
			}
		}
	}

	static List<DynamicEntity> find(String entityName, Restriction... restrictions) {
		Criterion criterion = new Criterion(entityName);
		for (Restriction restriction : restrictions) {
			criterion.addRestriction(restriction);
		}
		try {
			return DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			throw new IllegalStateException("Members cannot be read from " + entityName, e);
		}
	}
}
