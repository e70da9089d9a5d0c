package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * A course taught on a class day.
 */
public class ClassCourseVo {

    private long courseId;
    private String name;

    public long getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }
}
