/*
 * Gathers, through setters, each value a new work's submission carries; the class only stores what
 * it is given and checks nothing, so the caller must fill every field the platform requires before
 * sending it.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

import java.util.List;

/**
 * What UploadDataActivity submits for a new work: the uploaded file's URL, texts, categories, the
 * optional preview's URL and the data type (1 picture, 3 recording).
 */
public class UploadDataVo {

    private String resUrl;
    private String title;
    private String minDescription;
    /**
     * The list is kept by reference, so changes made to it after setClassifyIds still show here.
     */
    private List<String> classifyIds;
    /**
     * Stays null when no preview is set.
     */
    private String smallIcon;
    private String description;
    /**
     * An int left unset reads 0, which is neither of the named types 1 and 3.
     */
    private int dataType;

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMinDescription() {
        return minDescription;
    }

    public void setMinDescription(String minDescription) {
        this.minDescription = minDescription;
    }

    public List<String> getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
