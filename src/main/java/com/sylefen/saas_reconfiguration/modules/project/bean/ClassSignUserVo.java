package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * One person's sign-in to one session: signState 1 signed, 2 late, 3 not signed (signTime 0).
 */
public class ClassSignUserVo {

    private String userName;
    private String signName;
    private int signState;
    private long signTime;

    public String getUserName() {
        return userName;
    }

    public String getSignName() {
        return signName;
    }

    public int getSignState() {
        return signState;
    }

    public long getSignTime() {
        return signTime;
    }
}
