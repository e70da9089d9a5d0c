/*
 * Carries a class's status, dates, counts and texts as read-only values. Being Serializable lets
 * the whole object travel as an Intent extra, as ProjectClassCourseListActivity.start sends it;
 * that needs each element of resList to be serializable too.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A training class as the platform describes it to the signed-in user. Times are epoch ms.
 * state: 1 not started, 2 in progress, 3 ended. joinState: 2 joined, 1 applied, 3 refused, other
 * not joined. disclaimerFlag 1: joining needs the disclaimer ticked.
 */
public class ClassDefineVo implements Serializable {

    private long id;
    private String name;
    /**
     * Left unset it reads 0, which is none of the three named states.
     */
    private int state;
    /**
     * Any value but 1, 2 and 3 means not joined, so an unset 0 reads as not joined.
     */
    private int joinState;
    private int disclaimerFlag;
    private long beginTime;
    private long endTime;
    private long lessonBeginTime;
    private long lessonEndTime;
    private int userCount;
    private String description;
    private String address;
    /**
     * Kept as text and shown as the platform writes it, with no arithmetic on it.
     */
    private String totalStudyScoreStr;
    private String courseName;
    private int courseCount;
    private List<ClassSchemeResVo> resList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getJoinState() {
        return joinState;
    }

    public int getDisclaimerFlag() {
        return disclaimerFlag;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalStudyScoreStr() {
        return totalStudyScoreStr;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public List<ClassSchemeResVo> getResList() {
        return resList;
    }
}
