package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

/**
 * One data column in a list of columns (the home and the column search).
 */
public class MaterialColumnVo {

    private long columnId;
    private String columnName;
    private String smallIcon;
    private String description;

    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getDescription() {
        return description;
    }
}
