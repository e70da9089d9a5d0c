package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;

import java.util.List;

/**
 * A vote in a circle: its topic's title, author and dates, its type (1 one choice, 2 up to voteNum
 * choices), whether the signed-in user has voted, and its options.
 */
public class VoteInfoVo {

	public String		title;				// 标题
	public User		user;				// 发布者
	public long		createDate;			// 创建时间
	public long		endDate;			// 结束时间
	public int		voteType;			// 1 单选, 2 多选
	public int		voteNum;			// 最多可选几项
	public boolean		doYouVoted;			// 是否已投票
	public List<VoteItemVo>	items;		// 选项
}
