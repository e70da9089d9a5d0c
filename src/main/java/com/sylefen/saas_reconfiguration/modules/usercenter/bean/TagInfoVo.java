package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * One tag of a user (StudyStatisticVo.userTagList), shown by its name.
 */
public class TagInfoVo implements Serializable {
	public String			tagName;

	public String getTagName() {
		return tagName;
	}
}
