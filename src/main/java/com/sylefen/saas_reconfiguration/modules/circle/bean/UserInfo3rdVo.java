package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

/**
 * A colleague as a topic names him ("@" users).
 */
public class UserInfo3rdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String		nickName;			// 昵称

	public String getNickName() {
		return nickName;
	}
}
