package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A red point: the mark that something is new for a user. The platform hands them out; the app
 * keeps them as rows of its database (one per uuid, so saving a known point updates it).
 * msgUuid is the uuid of the notice it marks; location holds the bits of the places that show it.
 */
public class RedPointVo {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String uuid;
    private String msgUuid;
    private String userId;
    private long expireTime;
    private long objId;
    private boolean messageUse;
    private String topLevelType;
    private String secondLevelType;
    private long location;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public boolean isMessageUse() {
        return messageUse;
    }

    public void setMessageUse(boolean messageUse) {
        this.messageUse = messageUse;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public void setTopLevelType(String topLevelType) {
        this.topLevelType = topLevelType;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public void setSecondLevelType(String secondLevelType) {
        this.secondLevelType = secondLevelType;
    }

    public long getLocation() {
        return location;
    }

    public void setLocation(long location) {
        this.location = location;
    }
}
