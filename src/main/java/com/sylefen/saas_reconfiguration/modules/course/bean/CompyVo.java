package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

/** A company a course is shared with (CourseVo.getCompyVoLs). */
public class CompyVo implements Serializable {

    private String compyName;

    public String getCompyName() {
        return compyName;
    }
}
