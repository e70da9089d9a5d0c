package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

/**
 * A user as a topic carries its author: passed to the reward screens as the "user" extra.
 */
public class User implements Serializable {

    private String userId;
    private String nickName;
    private String avasterURL;
    private int sex;
    private String remark;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    /** The avatar-default type ImageLoader.loadAvatar takes (2 = female). */
    public int getSex() {
        return sex;
    }

    /** The signature. */
    public String getRemark() {
        return remark;
    }
}
