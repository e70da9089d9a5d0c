package com.sylefen.saas_reconfiguration.modules.notice.bean;

/**
 * The content of a praise notice: who praised (nickname, avatar, gender), what was praised
 * ("from", a JSON object: id, title, smallIcon, …) and the praised comment ("message", JSON).
 */
public class MessageContentVo {

    private String avatarURL;
    private int gender;
    private String nickname;
    private String from;
    private String message;

    public String getAvatarURL() {
        return avatarURL;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }
}
