/*
 * Serializable holder of teacher-related fields. Each property is a public field that can be read
 * or written directly or through its matching getter and setter. Both routes reach the same field
 * with no checks or conversion.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves every Long and String field
 * null and every int field 0 until a setter or direct assignment fills it.
 */
public class TeacherVo implements Serializable {
    public Long    createDate;
    public String  description;
    public Long    id;
    /**
     * The int fields cannot hold null, so a record that never set isOpenGuestbook, seqNo, sex,
     * state or type reads back as 0 rather than as absent.
     */
    public int     isOpenGuestbook;
    public String  label;
    public String  name;
    public Long    orgId;
    public String  position;
    public int     seqNo;
    public int     sex;
    public String  specialSkill;
    public int     state;
    public int     type;
    public Long    userId;
    public String  userhead;

    public Long getCreateDate() {
        return this.createDate;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the boxed Long as stored; unboxing the result into a long throws
     * NullPointerException when id was never set.
     */
    public Long getId() {
        return this.id;
    }

    public int getIsOpenGuestbook() {
        return this.isOpenGuestbook;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public Long getOrgId() {
        return this.orgId;
    }

    public String getPosition() {
        return this.position;
    }

    public int getSeqNo() {
        return this.seqNo;
    }

    public int getSex() {
        return this.sex;
    }

    public String getSpecialSkill() {
        return this.specialSkill;
    }

    public int getState() {
        return this.state;
    }

    public int getType() {
        return this.type;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getUserhead() {
        return this.userhead;
    }

    /**
     * Accepts null because the field is a boxed Long, and no default is substituted.
     */
    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOpenGuestbook(int isOpenGuestbook) {
        this.isOpenGuestbook = isOpenGuestbook;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpecialSkill(String specialSkill) {
        this.specialSkill = specialSkill;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

}
