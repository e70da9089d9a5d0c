package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * An event type of a class day: its id, code (SIGN, PREPARE, ...) and name.
 */
public class ClassEventDefineVo {

    private long eventDefineId;
    private String eventCode;
    private String eventName;

    public long getEventDefineId() {
        return eventDefineId;
    }

    public void setEventDefineId(long eventDefineId) {
        this.eventDefineId = eventDefineId;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
