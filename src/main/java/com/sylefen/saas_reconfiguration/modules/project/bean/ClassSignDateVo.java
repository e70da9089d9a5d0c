package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * The number of sign-ins of a class on one day (dateTime: the day's start, epoch ms).
 */
public class ClassSignDateVo {

    private long dateTime;
    private int signCount;

    public long getDateTime() {
        return dateTime;
    }

    public int getSignCount() {
        return signCount;
    }
}
