package com.sylefen.saas_reconfiguration.modules.base.bean;

/** One item of a page's module configuration (e.g. a shortcut), named by its code. */
public class AppModulePageItemConfigVo {

    private String itemCode;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
