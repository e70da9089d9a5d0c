package com.sylefen.saas_reconfiguration.modules.circle.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * A comment to send: its text, pictures, author and whether it is anonymous ("1") or not ("0");
 * on a circle topic also the topic, the attached courses and the colleagues named ("@"). Sent as JSON.
 */
public class CircleCommentVo {
    public String content;
    public String anonymousFlag;
    public String[] imgURLs;
    public String userId;
    public String subjectId;
    public List<CourseItemBean> attachCourses;
    public List<Long> inviteeUserIds;

    public void setContent(String content) {
        this.content = content;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setImgURLs(String[] imgURLs) {
        this.imgURLs = imgURLs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setAttachCourses(List<CourseItemBean> attachCourses) {
        this.attachCourses = attachCourses;
    }

    public void setInviteeUserIds(List<Long> inviteeUserIds) {
        this.inviteeUserIds = inviteeUserIds;
    }
}
