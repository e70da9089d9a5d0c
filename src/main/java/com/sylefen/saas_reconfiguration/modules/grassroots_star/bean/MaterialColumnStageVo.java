package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

import java.util.List;

/**
 * One stage of a data column with the courses loaded for it so far. _isAllDataLoaded is kept on
 * the client only: true once a short page of courses came back.
 */
public class MaterialColumnStageVo {

    private long stageId;
    private String stageName;
    private List<MaterialColumnCourseVo> courseLs;
    private transient boolean _isAllDataLoaded;

    public long getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public List<MaterialColumnCourseVo> getCourseLs() {
        return courseLs;
    }

    public void setCourseLs(List<MaterialColumnCourseVo> courseLs) {
        this.courseLs = courseLs;
    }

    public boolean is_isAllDataLoaded() {
        return _isAllDataLoaded;
    }

    public void set_isAllDataLoaded(boolean _isAllDataLoaded) {
        this._isAllDataLoaded = _isAllDataLoaded;
    }
}
