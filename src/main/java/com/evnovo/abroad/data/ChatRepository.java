/*
 * Keeps chat sessions and their messages in the local database, scoped to the logged-in user's uid
 * from LoginStore. saveSessions merges server session lists in and derives each session's unread
 * count from the newest locally stored message seq, so the count reflects only messages already
 * saved. getSessions and getUnreadCount read the merged rows back, while markSessionRead and
 * updateQaMessage rewrite single rows in place.
 */
package com.evnovo.abroad.data;

import com.evnovo.abroad.adapter.MessageDetail;
import com.evnovo.abroad.common.App;
import com.evnovo.abroad.sdk.common.entity.DaoMaster;
import com.evnovo.abroad.sdk.common.entity.DaoSession;
import com.evnovo.abroad.sdk.common.entity.MessageEntity;
import com.evnovo.abroad.sdk.common.entity.MessageEntityDao;
import com.evnovo.abroad.sdk.common.entity.SessionEntity;
import com.evnovo.abroad.sdk.common.entity.SessionEntityDao;
import com.evnovo.abroad.sdk.model.QaEntity;
import com.evnovo.abroad.sdk.model.SessionResponse;
import com.evnovo.abroad.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChatRepository {

    /**
     * Created eagerly when the class is first used, so the constructor's database access needs
     * App's instance to exist by then.
     */
    private static ChatRepository INSTANCE = new ChatRepository();

    public static ChatRepository getInstance() {
        return INSTANCE;
    }

    private DaoMaster master;

    private DaoSession session;

    private SessionEntityDao sessionDao;

    private MessageEntityDao messageDao;

    private ChatRepository() {

        // Opens the same address_zh_cn.db file as AddressCache. createAllTables with true creates
        // only missing tables, so the session and message tables are added to that file on first
        // run.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.Companion.getInstance(), "address_zh_cn.db", null);
        master = new DaoMaster(helper.getWritableDatabase());
        DaoMaster.createAllTables(master.getDatabase(), true);
        session = master.newSession();

        sessionDao = session.getSessionEntityDao();
        messageDao = session.getMessageEntityDao();
    }

    /**
     * Returns the current user's sessions, highest seq first, or null when the query or the login
     * lookup throws, since the exception is swallowed.
     */
    public List<SessionEntity> getSessions() {
        List<SessionEntity> sessionList = null;
        try {
            sessionList = sessionDao.queryBuilder().where(
                    SessionEntityDao.Properties.LoginUid.eq(LoginStore.INSTANCE.loadLoginInfo().getUid())
            ).orderDesc(SessionEntityDao.Properties.Seq).build().list();
        } catch (Exception ignored) {
        }

        return sessionList;
    }

    /**
     * A null session list makes the loop throw, which is caught and yields 0; the sum is also
     * clamped so a negative total reports 0.
     */
    public Long getUnreadCount() {
        Long count = 0L;
        try {
            List<SessionEntity> items = getSessions();
            for (SessionEntity item :
                    items) {
                count += item.getMsgUnreadCng();
            }
        } catch (Exception ignored) {
            count = 0L;
        }

        if (count <= 0L) {
            count = 0L;
        }

        return count;
    }

    /**
     * Rows are written with insertOrReplace, so a session already stored under the same key is
     * overwritten; null or empty input writes nothing but still returns the current list.
     */
    public List<SessionEntity> saveSessions(List<SessionResponse> sessions) {

        if (sessions != null && sessions.size() > 0) {
            List<SessionEntity> returnList = new ArrayList<>();
            for (SessionResponse item : sessions) {
                getUnreadBySid(item.getSid());
                // Unread count is the server's current inner seq minus the newest stored message
                // seq for that sid: inner seq 15 with local messages up to 12 gives 3, and with no
                // local messages gives 15.
                SessionEntity entity = new SessionEntity(
                        item.getSeq(),
                        item.getSid(),
                        item.getUid(),
                        item.getNickname(),
                        item.getAvatar(),
                        item.getContent(),
                        item.getType(),
                        LoginStore.INSTANCE.loadLoginInfo().getUid(),
                        item.getDate(),
                        item.getCurrentInnerSeq() - getLastMessageSeq(item.getSid()),
                        item.getCurrentInnerSeq(),
                        item.getAdmin()
                );

                returnList.add(entity);
            }
            sessionDao.insertOrReplaceInTx(returnList);
        }
        return getSessions();
    }

    /**
     * Only the first row with this sid is updated; when none exists get(0) throws and the call
     * does nothing.
     */
    public void markSessionRead(String sid) {
        try {
            List<SessionEntity> sessionItem = sessionDao.queryBuilder().where(
                    SessionEntityDao.Properties.Sid.eq(sid)
            ).list();
            SessionEntity entity = sessionItem.get(0);
            entity.setMsgUnreadCng(0L);
            sessionDao.insertOrReplaceInTx(entity);
        } catch (Exception ignored) {
        }
    }

    private Long getUnreadBySid(String sid) {
        Long count = 0L;
        try {
            List<SessionEntity> sessionList = sessionDao.queryBuilder().where(
                    SessionEntityDao.Properties.Sid.eq(sid)).list();
            SessionEntity entity = sessionList.get(0);
            count = entity.getMsgUnreadCng();
        } catch (Exception ignored) {
            count = 0L;
        }

        return count;
    }

    /**
     * The returned list is every stored message whose Uid matches, oldest seq first, not just the
     * ones written here.
     */
    public List<MessageEntity> saveMessages(List<MessageEntity> messages, String uid) {

        if (messages != null && messages.size() > 0) {
            messageDao.insertOrReplaceInTx(messages);
        }

        return messageDao.queryBuilder()
                .where(MessageEntityDao.Properties.Uid.eq(uid))
                .orderAsc(MessageEntityDao.Properties.Seq)
                .build()
                .list();
    }

    /**
     * Highest stored session seq, or 0 when no session has one.
     */
    public Long getLastSessionSeq() {
        List<SessionEntity> sessions = sessionDao.queryBuilder()
                .where(SessionEntityDao.Properties.Seq.isNotNull())
                .orderDesc(SessionEntityDao.Properties.Seq)
                .limit(1)
                .list();
        if (sessions != null && sessions.size() > 0) {
            return sessions.get(0).getSeq();
        }

        return 0L;
    }

    /**
     * Highest stored message seq in the session, or 0 when it has none, which makes saveSessions
     * count every message as unread.
     */
    public Long getLastMessageSeq(String sid) {
        List<MessageEntity> histories = messageDao.queryBuilder()
                .where(
                        MessageEntityDao.Properties.Seq.isNotNull(),
                        MessageEntityDao.Properties.Sid.eq(sid))
                .orderDesc(MessageEntityDao.Properties.Seq).limit(1).list();
        if (histories != null && histories.size() > 0) {
            return histories.get(0).getSeq();
        }

        return 0L;
    }

    public void updateMessage(@NotNull MessageDetail messageDetail) {
        messageDao.update(messageDetail.getItem());
    }

    /**
     * Parses the JSON content of the message at this seq and sid, clears its answer list, saves it
     * back and returns the user's full message list. A null seq or uid, or no match, gives null.
     */
    public List<MessageEntity> updateQaMessage(Long seq, String currentUid, String sid) {
        if (seq == null || currentUid == null) {
            return null;
        }

        List<MessageEntity> messages = messageDao.queryBuilder()
                .where(MessageEntityDao.Properties.Seq.eq(seq),
                        MessageEntityDao.Properties.Sid.eq(sid)
                ).limit(1).list();
        if (messages != null && messages.size() == 1) {
            MessageEntity currentItem = messages.get(0);
            String currentContent = currentItem.getContent();
            QaEntity qaEntity = JsonUtils.INSTANCE.fromJson(currentContent, QaEntity.class);
            qaEntity.setAnsList(null);
            currentItem.setContent(JsonUtils.INSTANCE.toJson(qaEntity));

            if (currentItem != null) {
                List<MessageEntity> items = new ArrayList<>();
                items.add(currentItem);
                return saveMessages(items, currentUid);
            }
        }

        return null;
    }
}
