package com.sylefen.saas_reconfiguration.modules.comments.bean;

/** A comment (on a topic, a vote or a class answer). */
public class CommentVo2 {

    private String userName;
    private String commentRemark;

    public String getUserName() {
        return userName;
    }

    public String getCommentRemark() {
        return commentRemark;
    }
}
