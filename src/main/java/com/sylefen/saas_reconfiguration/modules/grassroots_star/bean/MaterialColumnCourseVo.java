package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

/**
 * One course of a column stage.
 */
public class MaterialColumnCourseVo {

    private String courseName;

    public String getCourseName() {
        return courseName;
    }
}
