package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import java.io.Serializable;
import java.util.List;

/**
 * A colleague as a topic names him ("@" users) and the friend picker lists him.
 */
public class UserInfo3rdVo implements Serializable {

	private static final long serialVersionUID = 1L;

	public long		userId;				// 用户ID
	public String		nickName;			// 昵称
	public String		realName;			// 真实姓名
	public String		avasterURL;			// 头像
	public int		sex;				// 性别: 1 男, 2 女
	public List<TagInfoVo>	userTagList;	// 标签

	public long getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRealName() {
		return realName;
	}

	public String getAvasterURL() {
		return avasterURL;
	}

	public int getSex() {
		return sex;
	}

	public List<TagInfoVo> getUserTagList() {
		return userTagList;
	}
}
