package com.evnovo.abroad.sdk.common.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "session".
 */
public class SessionEntityDao extends AbstractDao<SessionEntity, String> {

    public static final String TABLENAME = "session";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Seq = new Property(0, Long.class, "seq", false, "seq");
        public final static Property Sid = new Property(1, String.class, "sid", true, "sid");
        public final static Property Uid = new Property(2, String.class, "uid", false, "uid");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "nickname");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "avatar");
        public final static Property Content = new Property(5, String.class, "content", false, "content");
        public final static Property Type = new Property(6, String.class, "type", false, "type");
        public final static Property LoginUid = new Property(7, String.class, "loginUid", false, "loginUid");
        public final static Property Date = new Property(8, Long.class, "date", false, "date");
        public final static Property MsgUnreadCng = new Property(9, Long.class, "msgUnreadCng", false, "msgUnreadCng");
        public final static Property CurrentInnerSeq = new Property(10, Long.class, "currentInnerSeq", false, "currentInnerSeq");
        public final static Property Admin = new Property(11, Boolean.class, "admin", false, "admin");
    }


    public SessionEntityDao(DaoConfig config) {
        super(config);
    }

    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"session\" (" +
                "\"seq\" INTEGER," + // 0: seq
                "\"sid\" TEXT PRIMARY KEY NOT NULL ," + // 1: sid
                "\"uid\" TEXT," + // 2: uid
                "\"nickname\" TEXT," + // 3: nickname
                "\"avatar\" TEXT," + // 4: avatar
                "\"content\" TEXT," + // 5: content
                "\"type\" TEXT," + // 6: type
                "\"loginUid\" TEXT," + // 7: loginUid
                "\"date\" INTEGER," + // 8: date
                "\"msgUnreadCng\" INTEGER," + // 9: msgUnreadCng
                "\"currentInnerSeq\" INTEGER," + // 10: currentInnerSeq
                "\"admin\" INTEGER);"); // 11: admin
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"session\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        stmt.clearBindings();

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(1, seq);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String loginUid = entity.getLoginUid();
        if (loginUid != null) {
            stmt.bindString(8, loginUid);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(9, date);
        }

        Long msgUnreadCng = entity.getMsgUnreadCng();
        if (msgUnreadCng != null) {
            stmt.bindLong(10, msgUnreadCng);
        }

        Long currentInnerSeq = entity.getCurrentInnerSeq();
        if (currentInnerSeq != null) {
            stmt.bindLong(11, currentInnerSeq);
        }

        Boolean admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindLong(12, admin ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        stmt.clearBindings();

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(1, seq);
        }

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String loginUid = entity.getLoginUid();
        if (loginUid != null) {
            stmt.bindString(8, loginUid);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(9, date);
        }

        Long msgUnreadCng = entity.getMsgUnreadCng();
        if (msgUnreadCng != null) {
            stmt.bindLong(10, msgUnreadCng);
        }

        Long currentInnerSeq = entity.getCurrentInnerSeq();
        if (currentInnerSeq != null) {
            stmt.bindLong(11, currentInnerSeq);
        }

        Boolean admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindLong(12, admin ? 1L : 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        SessionEntity entity = new SessionEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seq
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loginUid
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // date
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // msgUnreadCng
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // currentInnerSeq
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // admin
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        entity.setSeq(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMsgUnreadCng(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCurrentInnerSeq(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAdmin(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(SessionEntity entity, long rowId) {
        return entity.getSid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(SessionEntity entity) {
        if (entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionEntity entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
