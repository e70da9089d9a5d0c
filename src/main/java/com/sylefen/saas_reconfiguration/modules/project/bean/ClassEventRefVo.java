package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * One event of a class day (eventCode SIGN, PREPARE, HOMEWORK, EXAM or SURVEY) for the signed-in
 * user. Times are epoch ms. timeState: 1 not started, 2 open, 3 over. finishFlag: 2 done, 1 begun.
 * wifiFlag 1: signed in by location, else by QR code. canFinishLate 1: may be done after its end.
 */
public class ClassEventRefVo implements Serializable {

    private long eventObjId;
    private String eventCode;
    private String eventObjName;
    private String courseName;
    private long beginTime;
    private long endTime;
    private long lessonBeginTime;
    private long lessonEndTime;
    private int timeState;
    private int finishFlag;
    private int canFinishLate;
    private int wifiFlag;

    public long getEventObjId() {
        return eventObjId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventObjName() {
        return eventObjName;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public int getTimeState() {
        return timeState;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public int getCanFinishLate() {
        return canFinishLate;
    }

    public int getWifiFlag() {
        return wifiFlag;
    }
}
