/*
 * Carries one discussion topic's display data as a serializable bean: ids, title, image list,
 * audio details, counters, timestamps held as long values, and per-viewer flags. Every field is
 * public and also has a plain getter and setter that read or write it with no checks, so code may
 * set values either way and both stay in step because they touch the same field. No constructor is
 * declared, so a new instance starts with zero, false and null defaults until it is filled in.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding or renaming a member changes that derived value, and forms serialized earlier no
 * longer read back.
 */
public class DiscussSubjectMiniVo implements Serializable {

	public long		groupId;			// 话题分组ID
	public long		subjectId;			// 话题ID
	public long		audioId;			// 语音ID
	public int		seqNo;				// 序号
	public String		title;				// 标题
	/**
	 * Holds the caller's array as given; the getter and setter pass the same reference through, so
	 * element changes made by either side show up here.
	 */
	public String[]		imgURLs;			// 图片的URL地址数组
	public String		type;				// 话题的类别
	public String		publishType;		// 发布类型
	public int		countOfComments;	// 评论数
	public int		countOfCurrUserAweson;	// 当前用户点赞数
	public int		audioState;			// 语音状态
	public int		awasomCount;		// 点赞数
	public long		createDate;			// 创建时间
	public long		lastPostDate;		// 最后一次编辑话题的发布时间
	public long		endDate;			// 话题的结束时间
	public String		audioUrl;			// 发出的话音的地址
	public int		audioDuration;		// 话音时长，单位秒
	public String		groupName;			// 话题分组名称
	public int		anonymousFlag;		// 是否匿名:0-非匿名，1-匿名
	public int	topFlag;			// 是否置顶
	public boolean 	doYouAwesomed;		// 点赞按钮是不是点亮
	/**
	 * The field names isRecommended and isHot start with is, but their accessor pairs
	 * (isRecommended/setRecommended, isHot/setHot) follow the bean rule for booleans, so tools
	 * that read accessors see properties named recommended and hot, while tools that read public
	 * fields see isRecommended and isHot.
	 */
	public boolean	isRecommended;		// 是否为精华
	public boolean	isHot;				// 是否为热点
	public boolean	invitee;			// 是否为被邀请人
	public boolean	favorited;			// 是否被收藏
	public long getSubjectId() {
		return subjectId;
	}
	
	public String getPublishType() {
		return publishType;
	}
	public void setPublishType(String publishType) {
		this.publishType = publishType;
	}
	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}
	
	public long getAudioId() {
		return audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	
	public int getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String[] getImgURLs() {
		return imgURLs;
	}
	public void setImgURLs(String[] imgURLs) {
		this.imgURLs = imgURLs;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public int getCountOfComments() {
		return countOfComments;
	}
	public void setCountOfComments(int countOfComments) {
		this.countOfComments = countOfComments;
	}
	
	public int getCountOfCurrUserAweson() {
		return countOfCurrUserAweson;
	}
	public void setCountOfCurrUserAweson(int countOfCurrUserAweson) {
		this.countOfCurrUserAweson = countOfCurrUserAweson;
	}
	
	public int getAudioState() {
		return audioState;
	}
	public void setAudioState(int audioState) {
		this.audioState = audioState;
	}
	
	public int getAwasomCount() {
		return awasomCount;
	}
	public void setAwasomCount(int awasomCount) {
		this.awasomCount = awasomCount;
	}
	
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	
	public long getLastPostDate() {
		return lastPostDate;
	}
	public void setLastPostDate(long lastPostDate) {
		this.lastPostDate = lastPostDate;
	}
	
	public long getEndDate() {
		return endDate;
	}
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	
	public String getAudioUrl() {
		return audioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	
	public int getAudioDuration() {
		return audioDuration;
	}
	public void setAudioDuration(int audioDuration) {
		this.audioDuration = audioDuration;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public int getAnonymousFlag() {
		return anonymousFlag;
	}
	public void setAnonymousFlag(int anonymousFlag) {
		this.anonymousFlag = anonymousFlag;
	}
	
	public int getTopFlag() {
		return topFlag;
	}
	public void setTopFlag(int topFlag) {
		this.topFlag = topFlag;
	}
	
	public boolean isDoYouAwesomed() {
		return doYouAwesomed;
	}
	public void setDoYouAwesomed(boolean doYouAwesomed) {
		this.doYouAwesomed = doYouAwesomed;
	}
	
	/**
	 * Shares its name with the field it returns; Java allows this because fields and methods live
	 * in separate namespaces.
	 */
	public boolean isRecommended() {
		return isRecommended;
	}
	public void setRecommended(boolean isRecommended) {
		this.isRecommended = isRecommended;
	}
	
	public boolean isHot() {
		return isHot;
	}
	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}
	
	public boolean isInvitee() {
		return invitee;
	}

	public void setInvitee(boolean invitee) {
		this.invitee = invitee;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}
	
}
