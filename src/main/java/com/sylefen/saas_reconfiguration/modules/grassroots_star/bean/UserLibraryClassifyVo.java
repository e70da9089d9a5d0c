package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

/**
 * A category a work can be filed under. The id is a String: UploadDataActivity reads it back from a
 * view tag with a (String) cast.
 */
public class UserLibraryClassifyVo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
