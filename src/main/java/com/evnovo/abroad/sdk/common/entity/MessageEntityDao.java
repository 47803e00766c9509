package com.evnovo.abroad.sdk.common.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "msg".
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, String> {

    public static final String TABLENAME = "msg";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Seq = new Property(1, Long.class, "seq", false, "seq");
        public final static Property Uid = new Property(2, String.class, "uid", false, "uid");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "avatar");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        public final static Property Own = new Property(5, Boolean.class, "own", false, "own");
        public final static Property Content = new Property(6, String.class, "content", false, "content");
        public final static Property SendTime = new Property(7, Long.class, "sendTime", false, "sendTime");
        public final static Property Sid = new Property(8, String.class, "sid", false, "sid");
        public final static Property RecallTimeSecond = new Property(9, Integer.class, "recallTimeSecond", false, "recallTimeSecond");
        public final static Property IsAdmin = new Property(10, Boolean.class, "isAdmin", false, "isAdmin");
        public final static Property MsgId = new Property(11, String.class, "msgId", false, "msgId");
    }


    public MessageEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"msg\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"seq\" INTEGER," + // 1: seq
                "\"uid\" TEXT," + // 2: uid
                "\"avatar\" TEXT," + // 3: avatar
                "\"type\" TEXT," + // 4: type
                "\"own\" INTEGER," + // 5: own
                "\"content\" TEXT," + // 6: content
                "\"sendTime\" INTEGER," + // 7: sendTime
                "\"sid\" TEXT," + // 8: sid
                "\"recallTimeSecond\" INTEGER," + // 9: recallTimeSecond
                "\"isAdmin\" INTEGER," + // 10: isAdmin
                "\"msgId\" TEXT);"); // 11: msgId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"msg\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(2, seq);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Boolean own = entity.getOwn();
        if (own != null) {
            stmt.bindLong(6, own ? 1L : 0L);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(8, sendTime);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(9, sid);
        }

        Integer recallTimeSecond = entity.getRecallTimeSecond();
        if (recallTimeSecond != null) {
            stmt.bindLong(10, recallTimeSecond);
        }

        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(11, isAdmin ? 1L : 0L);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(12, msgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(2, seq);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Boolean own = entity.getOwn();
        if (own != null) {
            stmt.bindLong(6, own ? 1L : 0L);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(8, sendTime);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(9, sid);
        }

        Integer recallTimeSecond = entity.getRecallTimeSecond();
        if (recallTimeSecond != null) {
            stmt.bindLong(10, recallTimeSecond);
        }

        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(11, isAdmin ? 1L : 0L);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(12, msgId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seq
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // own
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // sendTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sid
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // recallTimeSecond
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isAdmin
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // msgId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeq(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwn(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecallTimeSecond(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsAdmin(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setMsgId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(MessageEntity entity, long rowId) {
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(MessageEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
