package com.sylefen.saas_reconfiguration.modules.circle.bean;

/**
 * A comment to send: its text, pictures, author and whether it is anonymous ("1") or not ("0").
 * Sent as JSON.
 */
public class CircleCommentVo {
    public String content;
    public String anonymousFlag;
    public String[] imgURLs;
    public String userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setImgURLs(String[] imgURLs) {
        this.imgURLs = imgURLs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
