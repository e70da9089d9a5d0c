package com.sylefen.saas_reconfiguration.modules.notice.bean;

/**
 * One notice of the user's inbox. topLevelType is its kind (PRAISE_NOTICE, ORG_NOTICE, …),
 * secondLevelType the kind within it; msgContent is the notice's content (for praise notices a JSON
 * MessageContentVo); taskId is the id of what it points to.
 */
public class MessageNoticeRecordVo {

    private String uuid;
    private String topLevelType;
    private String secondLevelType;
    private String contentType;
    private String typeName;
    private String msgTitle;
    private String msgDesc;
    private String msgTail;
    private String msgContent;
    private String coverUrl;
    private String taskId;
    private long sendTime;

    public String getUuid() {
        return uuid;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsgTail() {
        return msgTail;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getSendTime() {
        return sendTime;
    }
}
