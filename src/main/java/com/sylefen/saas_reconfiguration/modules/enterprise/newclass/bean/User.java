package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

/**
 * A platform user as other screens show him: id, nickname, avatar, sex (2 female) and signature.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	public String		userId;				// 用户ID
	public String		nickName;			// 昵称
	public String		avasterURL;			// 头像
	public int		sex;				// 性别: 1 男, 2 女
	public String		remark;				// 个性签名

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvasterURL() {
		return avasterURL;
	}

	public int getSex() {
		return sex;
	}

	public String getRemark() {
		return remark;
	}
}
