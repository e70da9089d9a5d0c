/*
 * Holds one listed comment as plain public fields read through getters; replies reuse the same
 * type, so a comment and each of its replies share one shape and a thread nests as deep as the
 * data does.
 */
package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.util.List;

/**
 * One comment (or message) as the platform lists it, with the replies made to it. anonymousFlag 1
 * hides the author's name.
 */
public class CommentVo2 {
    public String commentId;
    public String userId;
    public String userName;
    public String userHead;
    public int sex;
    public int anonymousFlag;
    public String commentRemark;
    public String[] imgURLs;
    public long createDate;
    public List<CommentVo2> replies;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getSex() {
        return sex;
    }

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    /**
     * The array itself is handed out, so a caller writing into it changes this comment.
     */
    public String[] getImgURLs() {
        return imgURLs;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * The held list is returned, not a copy: adding to it adds replies to this comment.
     */
    public List<CommentVo2> getReplies() {
        return replies;
    }
}
