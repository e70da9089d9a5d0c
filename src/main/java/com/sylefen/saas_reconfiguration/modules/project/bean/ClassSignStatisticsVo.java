package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * The figures of one sign-in session of a class: of userCount people, signCount signed in on time,
 * lateCount late and unSignCount not at all. Times are epoch ms.
 */
public class ClassSignStatisticsVo implements Serializable {

    private long signId;
    private String signName;
    private long beginTime;
    private long endTime;
    private int userCount;
    private int signCount;
    private int lateCount;
    private int unSignCount;
    private long lastUpdateTime;

    public long getSignId() {
        return signId;
    }

    public String getSignName() {
        return signName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getUnSignCount() {
        return unSignCount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
