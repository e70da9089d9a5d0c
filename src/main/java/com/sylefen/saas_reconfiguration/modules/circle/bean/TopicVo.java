/*
 * Holds one topic of a circle, with public fields and plain getters over them. isAnonymous turns
 * the integer flag into a boolean, and the only setters are for the like state and count, the
 * favorite and the offer, which lets those be changed on an object already loaded. It is
 * Serializable, so every nested object it holds, such as the User, the invitees and the attached
 * courses, must be serializable too or writing it fails at runtime.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One topic of a circle as the topic lists read it: a text or picture topic ("UR01") or a vote
 * ("VT03"), with its poster, likes, comments and voice clip.
 */
public class TopicVo implements Serializable {

	/**
	 * Fixed at 1; changing it makes objects written under the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	public String		id;					// 话题记录ID
	public String		subjectId;			// 话题ID
	public String		type;				// 话题的类别: VT03 投票, UR01 图文
	public String		title;				// 标题
	public String		content;			// 内容
	public ArrayList<String>	imgURLs;	// 图片的URL地址
	public List<UserInfo3rdVo>	inviteeUsers;	// @的用户
	public long		createDate;			// 创建时间
	public long		endDate;			// 投票的结束时间
	/**
	 * Kept as a String rather than a number, so it is shown as received.
	 */
	public String		countOfComments;	// 评论数
	public boolean		doYouAwesomed;		// 点赞按钮是不是点亮
	/**
	 * A String as well, so setAwasomCount needs the new count already formatted as text.
	 */
	public String		awasomCount;		// 点赞数
	public int		topFlag;			// 是否置顶
	public String		groupId;			// 话题分组ID
	public String		groupName;			// 话题分组名称
	public User		user;				// 发布者
	public int		anonymousFlag;		// 是否匿名:0-非匿名，1-匿名
	public String		audioUrl;			// 语音的地址
	public int		audioDuration;		// 语音时长，单位秒
	public int		audioState;			// 语音状态: 1 可播放
	public String		publishType;		// 发布类型: OPB01, OPV02 可@同事
	public boolean		hasAppraised;		// 点过赞
	public boolean		doYouFavorite;		// 已收藏
	public boolean		doYouOffered;		// 已打赏
	public String		offeredCoinNums;	// 打赏金币数
	public List<CourseItemBean>	attachCourses;	// 附加课程

	public String getId() {
		return id;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<String> getImgURLs() {
		return imgURLs;
	}

	public List<UserInfo3rdVo> getInviteeUsers() {
		return inviteeUsers;
	}

	public long getCreateDate() {
		return createDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public String getCountOfComments() {
		return countOfComments;
	}

	public boolean isDoYouAwesomed() {
		return doYouAwesomed;
	}

	public void setDoYouAwesomed(boolean doYouAwesomed) {
		this.doYouAwesomed = doYouAwesomed;
	}

	public String getAwasomCount() {
		return awasomCount;
	}

	public void setAwasomCount(String awasomCount) {
		this.awasomCount = awasomCount;
	}

	public int getTopFlag() {
		return topFlag;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public User getUser() {
		return user;
	}

	public int getAnonymousFlag() {
		return anonymousFlag;
	}

	/**
	 * Only the value 1 counts as anonymous; 0 and any other value read as not anonymous.
	 */
	public boolean isAnonymous() {
		return anonymousFlag == 1;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public int getAudioDuration() {
		return audioDuration;
	}

	public int getAudioState() {
		return audioState;
	}

	public String getPublishType() {
		return publishType;
	}

	public boolean isHasAppraised() {
		return hasAppraised;
	}

	public boolean isDoYouFavorite() {
		return doYouFavorite;
	}

	public void setDoYouFavorite(boolean doYouFavorite) {
		this.doYouFavorite = doYouFavorite;
	}

	public boolean isDoYouOffered() {
		return doYouOffered;
	}

	public void setDoYouOffered(boolean doYouOffered) {
		this.doYouOffered = doYouOffered;
	}

	public String getOfferedCoinNums() {
		return offeredCoinNums;
	}

	public List<CourseItemBean> getAttachCourses() {
		return attachCourses;
	}
}
