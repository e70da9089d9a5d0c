package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.util.List;

/**
 * A vote to post in a circle, sent as JSON: end time (epoch ms), title, options, type (1 single
 * choice, 2 multiple), how many options one may pick, and the uploaded picture's URL if any.
 */
public class DiscussVoteSubjectPVo {

	public long		endTime;			// 结束时间
	public String		title;				// 标题
	public List<String>	voteItems;		// 选项
	public int		voteType;			// 1 单选, 2 多选
	public int		voteNum;			// 最多可选数
	public String		imgURL;				// 图片地址

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVoteItems(List<String> voteItems) {
		this.voteItems = voteItems;
	}

	public void setVoteType(int voteType) {
		this.voteType = voteType;
	}

	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
}
