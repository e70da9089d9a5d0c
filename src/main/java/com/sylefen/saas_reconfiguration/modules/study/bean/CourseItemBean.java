/*
 * A course as lists show it, kept as a plain holder; being Serializable, it can be put whole into
 * an Intent extra or a Bundle.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

/** A course as lists show it: id, type, title and small icon. */
public class CourseItemBean implements Serializable {

    /**
     * The id the course is known by; as a long it is 0 until set.
     */
    private long courseId;
    private int courseType;
    private String title;
    private String smallIcon;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
