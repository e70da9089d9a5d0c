package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.io.Serializable;

/** A comment as the platform sends it; createDate in epoch milliseconds. */
public class CommentVo2 implements Serializable {

    private String userName;
    private String content;
    private long createDate;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }
}
