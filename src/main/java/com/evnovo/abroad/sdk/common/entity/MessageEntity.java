package com.evnovo.abroad.sdk.common.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One chat message of a session, as stored for the logged-in user. Open: MessageEntityExt adds display state.
 */
@Entity(nameInDb = "msg")
public class MessageEntity {
    @Id
    @Property(nameInDb = "ID")
    private String id;

    @Property(nameInDb = "seq")
    private Long seq;

    @Property(nameInDb = "uid")
    private String uid;

    @Property(nameInDb = "avatar")
    private String avatar;

    @Property(nameInDb = "type")
    private String type;

    @Property(nameInDb = "own")
    private Boolean own;

    @Property(nameInDb = "content")
    private String content;

    @Property(nameInDb = "sendTime")
    private Long sendTime;

    @Property(nameInDb = "sid")
    private String sid;

    @Property(nameInDb = "recallTimeSecond")
    private Integer recallTimeSecond;

    @Property(nameInDb = "isAdmin")
    private Boolean isAdmin;

    @Property(nameInDb = "msgId")
    private String msgId;

    public MessageEntity(String id, Long seq, String uid, String avatar, String type, Boolean own, String content, Long sendTime, String sid, Integer recallTimeSecond, Boolean isAdmin, String msgId) {
        this.id = id;
        this.seq = seq;
        this.uid = uid;
        this.avatar = avatar;
        this.type = type;
        this.own = own;
        this.content = content;
        this.sendTime = sendTime;
        this.sid = sid;
        this.recallTimeSecond = recallTimeSecond;
        this.isAdmin = isAdmin;
        this.msgId = msgId;
    }

    public MessageEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSeq() {
        return this.seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getOwn() {
        return this.own;
    }

    public void setOwn(Boolean own) {
        this.own = own;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public Integer getRecallTimeSecond() {
        return this.recallTimeSecond;
    }

    public void setRecallTimeSecond(Integer recallTimeSecond) {
        this.recallTimeSecond = recallTimeSecond;
    }

    public Boolean getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
