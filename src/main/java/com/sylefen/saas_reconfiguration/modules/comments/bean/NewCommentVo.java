package com.sylefen.saas_reconfiguration.modules.comments.bean;

/** A comment on a course or a game. */
public class NewCommentVo {

    private String userName;
    private String commentRemark;

    public String getUserName() {
        return userName;
    }

    public String getCommentRemark() {
        return commentRemark;
    }
}
