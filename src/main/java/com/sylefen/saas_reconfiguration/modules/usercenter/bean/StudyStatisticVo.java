/*
 * Holds a snapshot of one user's learning statistics for a given org id and user id: profile
 * details, a tag list, cumulative counters for days, minutes, courses, exams, tasks, surveys and
 * topic or course interactions, plus the score strings and level names used for display. Values
 * are stored as given: every field is public, and the getters and setters after the fields only
 * read or assign them, with no computation, validation or defaults. Score totals, the integral
 * total and the beating percent are Strings, so any number formatting happens before they are set
 * here.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so unset int and long counters read as 0 and the Strings and Lists
 * as null; code reading an instance that was never filled in cannot tell a real zero from an
 * absent value.
 */
public class StudyStatisticVo implements Serializable {
	/**
	 * Fixes the serialization version so serialized instances stay readable after compatible
	 * edits; changing this number makes previously written instances fail to deserialize with an
	 * InvalidClassException.
	 */
	public static final long	serialVersionUID	= -5514787960478107472L;
	public String			shareUrl;					// 二级页面分享链接
	public String			avatarURL;					// 用户头像
	public String			userNickName;				// 用户昵称
	public String			userRealName;				// 用户真实姓名
	public int			gender;					// 用户性别
	public int			level;						// 等级
	/**
	 * Stores the list reference passed to setUserTagList as it is; no copy is made, so later
	 * changes the caller makes to that list are visible through this object.
	 */
	public List<TagInfoVo>		userTagList;				// 用户标签列表
	public long			orgId;						// 组织id
	public long			userId;						// 用户id

	public int			requiredCourseOnCount;		// 必修课完成数
	/**
	 * Kept as a String rather than a number, so it holds whatever text the producer sets;
	 * comparing or summing it needs parsing first.
	 */
	public String			integralTotal;				// 本人累计学习积分

	public int			daysOnCount;				// 本人累计学习天数
	public int			minutesOnCount;				// 本人累计学习时间，单位分钟
	public int			courseOnCount;				// 本人累计完成课件数
	public int			examOnCount;				// 本人累计完成考试/测试数
	public int			questOnCount;				// 本人累计完成任务数
	public int			questScoreOnCount;			// 本人累计分数数
	public int			questStarOnCount;			// 本人累计星级数
	public int			taskOnCount;				// 本人累计作业成绩数
	public int			minutesOnWeek;				// 本周学习时间
	public int			surveyOnCount;				// 本人累计调查问卷成绩
	public int			subjectOnCount;			// 参与话题数
	public int			subjectCommentOnCount;		// 话题评论数
	public int			subjectAwasomedOnCount;		// 话题点赞数
	public int			courseAwasomedOnCount;		// 课程点赞数
	public int			courseCommentOnCount;		// 课程评论数

	/**
	 * Shares its reference the same way userTagList does: getUsedYear hands back the stored List,
	 * so a caller adding a year alters this instance.
	 */
	public List<String>		usedYear;					// 可选的年份

	public String			scoreLevelFirstName;		// 一级分数级别名称
	public String			totalStudyScoreStr;		// 一级总分数
	public String			topStudyScoreStr;			// 一级最高分数
	public String			scoreDisplayName;			// 分数显示名称
	public String			secondStudyScoreStr;		// 二级总分数
	public String			scoreLevelSecondName;		// 二级分数级别名称
	/**
	 * A String, not a number: the getter returns the producer's text unchanged, so any percent
	 * sign or rounding is decided before setBeatingPercent is called.
	 */
	public String			beatingPercent;					// 超过多少的人


	/**
	 * The accessors below are sorted alphabetically by property name, all getters first and then
	 * all setters, unlike the field order above; each field has exactly one getter and one setter,
	 * and new accessors fit into that sorted layout.
	 */
	public String getAvatarURL() {
		return avatarURL;
	}

	public String getBeatingPercent() {
		return beatingPercent;
	}

	public int getCourseAwasomedOnCount() {
		return courseAwasomedOnCount;
	}

	public int getCourseCommentOnCount() {
		return courseCommentOnCount;
	}

	public int getCourseOnCount() {
		return courseOnCount;
	}

	public int getDaysOnCount() {
		return daysOnCount;
	}

	public int getExamOnCount() {
		return examOnCount;
	}

	public int getGender() {
		return gender;
	}

	public String getIntegralTotal() {
		return integralTotal;
	}

	public int getLevel() {
		return level;
	}

	public int getMinutesOnCount() {
		return minutesOnCount;
	}

	public int getMinutesOnWeek() {
		return minutesOnWeek;
	}

	public long getOrgId() {
		return orgId;
	}

	public int getQuestOnCount() {
		return questOnCount;
	}

	public int getQuestScoreOnCount() {
		return questScoreOnCount;
	}

	public int getQuestStarOnCount() {
		return questStarOnCount;
	}

	public int getRequiredCourseOnCount() {
		return requiredCourseOnCount;
	}

	public String getScoreDisplayName() {
		return scoreDisplayName;
	}

	public String getScoreLevelFirstName() {
		return scoreLevelFirstName;
	}

	public String getScoreLevelSecondName() {
		return scoreLevelSecondName;
	}

	public String getSecondStudyScoreStr() {
		return secondStudyScoreStr;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getSubjectAwasomedOnCount() {
		return subjectAwasomedOnCount;
	}

	public int getSubjectCommentOnCount() {
		return subjectCommentOnCount;
	}

	public int getSubjectOnCount() {
		return subjectOnCount;
	}

	public int getSurveyOnCount() {
		return surveyOnCount;
	}

	public int getTaskOnCount() {
		return taskOnCount;
	}

	public String getTopStudyScoreStr() {
		return topStudyScoreStr;
	}

	public String getTotalStudyScoreStr() {
		return totalStudyScoreStr;
	}

	public List<String> getUsedYear() {
		return usedYear;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public String getUserRealName() {
		return userRealName;
	}

	/**
	 * Returns the stored list itself, or null if setUserTagList was never called.
	 */
	public List<TagInfoVo> getUserTagList() {
		return userTagList;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public void setBeatingPercent(String beatingPercent) {
		this.beatingPercent = beatingPercent;
	}

	public void setCourseAwasomedOnCount(int courseAwasomedOnCount) {
		this.courseAwasomedOnCount = courseAwasomedOnCount;
	}

	public void setCourseCommentOnCount(int courseCommentOnCount) {
		this.courseCommentOnCount = courseCommentOnCount;
	}

	public void setCourseOnCount(int courseOnCount) {
		this.courseOnCount = courseOnCount;
	}

	public void setDaysOnCount(int daysOnCount) {
		this.daysOnCount = daysOnCount;
	}

	public void setExamOnCount(int examOnCount) {
		this.examOnCount = examOnCount;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setIntegralTotal(String integralTotal) {
		this.integralTotal = integralTotal;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMinutesOnCount(int minutesOnCount) {
		this.minutesOnCount = minutesOnCount;
	}

	public void setMinutesOnWeek(int minutesOnWeek) {
		this.minutesOnWeek = minutesOnWeek;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public void setQuestOnCount(int questOnCount) {
		this.questOnCount = questOnCount;
	}

	public void setQuestScoreOnCount(int questScoreOnCount) {
		this.questScoreOnCount = questScoreOnCount;
	}

	public void setQuestStarOnCount(int questStarOnCount) {
		this.questStarOnCount = questStarOnCount;
	}

	public void setRequiredCourseOnCount(int requiredCourseOnCount) {
		this.requiredCourseOnCount = requiredCourseOnCount;
	}

	public void setScoreDisplayName(String scoreDisplayName) {
		this.scoreDisplayName = scoreDisplayName;
	}

	public void setScoreLevelFirstName(String scoreLevelFirstName) {
		this.scoreLevelFirstName = scoreLevelFirstName;
	}

	public void setScoreLevelSecondName(String scoreLevelSecondName) {
		this.scoreLevelSecondName = scoreLevelSecondName;
	}

	public void setSecondStudyScoreStr(String secondStudyScoreStr) {
		this.secondStudyScoreStr = secondStudyScoreStr;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSubjectAwasomedOnCount(int subjectAwasomedOnCount) {
		this.subjectAwasomedOnCount = subjectAwasomedOnCount;
	}

	public void setSubjectCommentOnCount(int subjectCommentOnCount) {
		this.subjectCommentOnCount = subjectCommentOnCount;
	}

	public void setSubjectOnCount(int subjectOnCount) {
		this.subjectOnCount = subjectOnCount;
	}

	public void setSurveyOnCount(int surveyOnCount) {
		this.surveyOnCount = surveyOnCount;
	}

	public void setTaskOnCount(int taskOnCount) {
		this.taskOnCount = taskOnCount;
	}

	public void setTopStudyScoreStr(String topStudyScoreStr) {
		this.topStudyScoreStr = topStudyScoreStr;
	}

	public void setTotalStudyScoreStr(String totalStudyScoreStr) {
		this.totalStudyScoreStr = totalStudyScoreStr;
	}

	public void setUsedYear(List<String> usedYear) {
		this.usedYear = usedYear;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	/**
	 * Accepts null, which getUserTagList then returns unchanged.
	 */
	public void setUserTagList(List<TagInfoVo> userTagList) {
		this.userTagList = userTagList;
	}
}
