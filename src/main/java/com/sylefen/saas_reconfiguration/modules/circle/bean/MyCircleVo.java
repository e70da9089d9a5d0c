package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

/**
 * One circle (discussion group) with the signed-in user's join status: 0 not joined, 1 applied,
 * 2 joined, 3 refused.
 */
public class MyCircleVo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String		groupId;			// 圈子ID
	public String		name;				// 圈子名称
	public String		iconURL;			// 圈子图标
	public String		groupType;			// 圈子类别: AT00 全员圈子
	public int		subjectsCount;		// 话题数
	public int		membersCount;		// 成员数
	public int		joinStatus;			// 加入状态
	public String		remark;				// 公告
	public String		desc;				// 简介

	public String getGroupId() {
		return groupId;
	}

	public String getName() {
		return name;
	}

	public String getIconURL() {
		return iconURL;
	}

	public String getGroupType() {
		return groupType;
	}

	public int getSubjectsCount() {
		return subjectsCount;
	}

	public int getMembersCount() {
		return membersCount;
	}

	public void setMembersCount(int membersCount) {
		this.membersCount = membersCount;
	}

	public int getJoinStatus() {
		return joinStatus;
	}

	public void setJoinStatus(int joinStatus) {
		this.joinStatus = joinStatus;
	}

	public String getRemark() {
		return remark;
	}

	public String getDesc() {
		return desc;
	}
}
