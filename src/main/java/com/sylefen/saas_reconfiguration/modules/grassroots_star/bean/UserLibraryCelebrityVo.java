package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;

import java.io.Serializable;

/**
 * A contributor of the user library: the user and the counts of their shared works, appraisals
 * and coins (StudentInfoActivity reads it from the "user" extra).
 */
public class UserLibraryCelebrityVo implements Serializable {

    private User user;
    private int shareCount;
    private int appraiseCount;
    private String coinCount;

    public User getUser() {
        return user;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getAppraiseCount() {
        return appraiseCount;
    }

    public String getCoinCount() {
        return coinCount;
    }
}
