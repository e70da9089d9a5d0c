package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

/**
 * A data column's detail: cover, name and description (DataColumnInfoActivity's header).
 */
public class MaterialColumnDetailVo {

    private String smallIcon;
    private String columnName;
    private String description;

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getDescription() {
        return description;
    }
}
