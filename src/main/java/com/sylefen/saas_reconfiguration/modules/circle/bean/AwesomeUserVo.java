package com.sylefen.saas_reconfiguration.modules.circle.bean;

/**
 * A user who liked a topic, as the likers' avatar row shows him.
 */
public class AwesomeUserVo {

	public String		avatarUrl;			// 头像
	public int		gender;				// 性别: 1 男, 2 女

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getGender() {
		return gender;
	}
}
