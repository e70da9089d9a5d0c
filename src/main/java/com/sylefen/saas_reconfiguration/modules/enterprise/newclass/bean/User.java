package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

/**
 * A platform user as other users see them.
 */
public class User implements Serializable {

    private String userId;
    private String nickName;
    private String avasterURL;
    private int sex;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    public int getSex() {
        return sex;
    }
}
