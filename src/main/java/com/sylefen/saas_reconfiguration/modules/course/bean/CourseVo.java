package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course (a course package or one of its chapter courses) as the platform sends it, with the
 * signed-in user's state on it: liked, favourited and the star mark given (0 when not rated).
 * Times are epoch milliseconds (0 when unknown).
 */
public class CourseVo implements Serializable {

    private long courseId;
    private String title;
    private String description;
    private String courseComment;
    /** 1 when the course belongs to the user's own organisation. */
    private int curOrgFlag;
    private String columnName;
    /** The course's own tags, shown for a course of the user's organisation. */
    private List<String> tags;
    /** The companies the course is shared with, shown for a course of another organisation. */
    private List<CompyVo> compyVoLs;
    private long pubTime;
    private long modTime;
    /** 1, 3 and 4 allow sharing. */
    private int shareFlag;
    private String shareUrl;
    private boolean hasFavrited;
    private boolean hasAppraised;
    private int appraiseNum;
    /** The average star mark, 0 when nobody rated it yet. */
    private float avgStar;
    /** The user's own star mark, 0 when not rated. */
    private int markStarNum;

    public long getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseComment() {
        return courseComment;
    }

    public int getCurOrgFlag() {
        return curOrgFlag;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CompyVo> getCompyVoLs() {
        return compyVoLs;
    }

    public long getPubTime() {
        return pubTime;
    }

    public long getModTime() {
        return modTime;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isHasFavrited() {
        return hasFavrited;
    }

    public void setHasFavrited(boolean hasFavrited) {
        this.hasFavrited = hasFavrited;
    }

    public boolean isHasAppraised() {
        return hasAppraised;
    }

    public void setHasAppraised(boolean hasAppraised) {
        this.hasAppraised = hasAppraised;
    }

    public int getAppraiseNum() {
        return appraiseNum;
    }

    public void setAppraiseNum(int appraiseNum) {
        this.appraiseNum = appraiseNum;
    }

    public float getAvgStar() {
        return avgStar;
    }

    public void setAvgStar(float avgStar) {
        this.avgStar = avgStar;
    }

    public int getMarkStarNum() {
        return markStarNum;
    }

    public void setMarkStarNum(int markStarNum) {
        this.markStarNum = markStarNum;
    }
}
