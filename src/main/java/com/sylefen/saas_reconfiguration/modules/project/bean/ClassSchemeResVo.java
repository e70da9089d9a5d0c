package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * A study material of a class: resType 2 with fileType 2 is an image (imageUrl); machiningId
 * names the material in the class's resource list.
 */
public class ClassSchemeResVo implements Serializable {

    private int resType;
    private int fileType;
    private String resName;
    private String imageUrl;
    private long machiningId;

    public int getResType() {
        return resType;
    }

    public int getFileType() {
        return fileType;
    }

    public String getResName() {
        return resName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getMachiningId() {
        return machiningId;
    }
}
