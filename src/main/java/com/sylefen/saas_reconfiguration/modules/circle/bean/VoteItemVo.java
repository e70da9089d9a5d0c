package com.sylefen.saas_reconfiguration.modules.circle.bean;

/**
 * One option of a vote, with the number of votes it has.
 */
public class VoteItemVo {

	public String		content;			// 选项内容
	public int		count;				// 票数
}
