package com.evnovo.abroad.sdk.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One chat session of the logged-in user (loginUid), with its unread count; keyed by sid.
 */
@Entity(nameInDb = "session")
public class SessionEntity {
    @Property(nameInDb = "seq")
    private Long seq;

    @Id
    @Property(nameInDb = "sid")
    private String sid;

    @Property(nameInDb = "uid")
    private String uid;

    @Property(nameInDb = "nickname")
    private String nickname;

    @Property(nameInDb = "avatar")
    private String avatar;

    @Property(nameInDb = "content")
    private String content;

    @Property(nameInDb = "type")
    private String type;

    @Property(nameInDb = "loginUid")
    private String loginUid;

    @Property(nameInDb = "date")
    private Long date;

    @Property(nameInDb = "msgUnreadCng")
    private Long msgUnreadCng;

    @Property(nameInDb = "currentInnerSeq")
    private Long currentInnerSeq;

    @Property(nameInDb = "admin")
    private Boolean admin;

    public SessionEntity(Long seq, String sid, String uid, String nickname, String avatar, String content, String type, String loginUid, Long date, Long msgUnreadCng, Long currentInnerSeq, Boolean admin) {
        this.seq = seq;
        this.sid = sid;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.type = type;
        this.loginUid = loginUid;
        this.date = date;
        this.msgUnreadCng = msgUnreadCng;
        this.currentInnerSeq = currentInnerSeq;
        this.admin = admin;
    }

    public SessionEntity() {
    }

    public Long getSeq() {
        return this.seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginUid() {
        return this.loginUid;
    }

    public void setLoginUid(String loginUid) {
        this.loginUid = loginUid;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getMsgUnreadCng() {
        return this.msgUnreadCng;
    }

    public void setMsgUnreadCng(Long msgUnreadCng) {
        this.msgUnreadCng = msgUnreadCng;
    }

    public Long getCurrentInnerSeq() {
        return this.currentInnerSeq;
    }

    public void setCurrentInnerSeq(Long currentInnerSeq) {
        this.currentInnerSeq = currentInnerSeq;
    }

    public Boolean getAdmin() {
        return this.admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }
}
