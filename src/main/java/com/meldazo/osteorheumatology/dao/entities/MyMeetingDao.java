/*
 * Maps MyMeeting objects to rows of the 19-column MY_MEETING SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The base class calls createTable and dropTable for the
 * schema and bindValues to write rows. It calls readKey and readEntity to rebuild objects from
 * cursors, and updateKeyAfterInsert to store the new row id. Dates travel as INTEGER milliseconds
 * and the Boolean as 0 or 1. The column order in Properties, the SQL, the bind indexes and the
 * cursor indexes must stay identical.
 */
package com.meldazo.osteorheumatology.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_MEETING".
*/
public class MyMeetingDao extends AbstractDao<MyMeeting, Long> {

    /**
     * Table name for callers; the SQL below repeats MY_MEETING literally, so both must change
     * together.
     */
    public static final String TABLENAME = "MY_MEETING";

    /**
     * Properties of entity MyMeeting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id. Each ordinal is the column position, so bind
         * index is ordinal + 1 and cursor index is offset + ordinal; for example, Sequence is
         * ordinal 12, bound at 13 and read at offset + 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property SessionID = new Property(3, String.class, "sessionID", false, "SESSION_ID");
        public final static Property Links = new Property(4, String.class, "links", false, "LINKS");
        public final static Property MediaIDs = new Property(5, String.class, "mediaIDs", false, "MEDIA_IDS");
        public final static Property Moderators = new Property(6, String.class, "moderators", false, "MODERATORS");
        public final static Property Relators = new Property(7, String.class, "relators", false, "RELATORS");
        public final static Property RoomID = new Property(8, String.class, "roomID", false, "ROOM_ID");
        public final static Property Topic = new Property(9, String.class, "topic", false, "TOPIC");
        /**
         * Start is kept as epoch milliseconds, so ordering or filtering by Start compares plain
         * numbers.
         */
        public final static Property Start = new Property(10, Date.class, "start", false, "START");
        public final static Property Status = new Property(11, String.class, "status", false, "STATUS");
        /**
         * A Long stored and read as INTEGER without conversion, unlike the date columns that pass
         * through getTime().
         */
        public final static Property Sequence = new Property(12, Long.class, "sequence", false, "SEQUENCE");
        public final static Property PersonsExtra01 = new Property(13, String.class, "personsExtra01", false, "PERSONS_EXTRA01");
        public final static Property PersonsExtra02 = new Property(14, String.class, "personsExtra02", false, "PERSONS_EXTRA02");
        public final static Property MeetingType = new Property(15, String.class, "meetingType", false, "MEETING_TYPE");
        /**
         * Stored as INTEGER 1 or 0, with NULL for a null Boolean, so the field has three possible
         * states.
         */
        public final static Property ForcedAlert = new Property(16, Boolean.class, "forcedAlert", false, "FORCED_ALERT");
        /**
         * Here Updated comes before Created, the reverse of MyMediaDao, and the binding and
         * reading code follow this order (bind 18 and 19, cursor offset + 17 and + 18).
         */
        public final static Property Updated = new Property(17, Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(18, Date.class, "created", false, "CREATED");
    }


    /**
     * For a DAO built from a DaoConfig alone; the two-argument form also passes a DaoSession to
     * the base class.
     */
    public MyMeetingDao(DaoConfig config) {
        super(config);
    }
    
    public MyMeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an already present table does nothing; with false, a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so inserting with a null id gets one
        // assigned. No other column has a NOT NULL constraint, matching the binding code that
        // leaves nulls unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MEETING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"DESC\" TEXT," + // 2: desc
                "\"SESSION_ID\" TEXT," + // 3: sessionID
                "\"LINKS\" TEXT," + // 4: links
                "\"MEDIA_IDS\" TEXT," + // 5: mediaIDs
                "\"MODERATORS\" TEXT," + // 6: moderators
                "\"RELATORS\" TEXT," + // 7: relators
                "\"ROOM_ID\" TEXT," + // 8: roomID
                "\"TOPIC\" TEXT," + // 9: topic
                "\"START\" INTEGER," + // 10: start
                "\"STATUS\" TEXT," + // 11: status
                "\"SEQUENCE\" INTEGER," + // 12: sequence
                "\"PERSONS_EXTRA01\" TEXT," + // 13: personsExtra01
                "\"PERSONS_EXTRA02\" TEXT," + // 14: personsExtra02
                "\"MEETING_TYPE\" TEXT," + // 15: meetingType
                "\"FORCED_ALERT\" INTEGER," + // 16: forcedAlert
                "\"UPDATED\" INTEGER," + // 17: updated
                "\"CREATED\" INTEGER);"); // 18: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists only decides whether a missing table raises an error; an existing table and all
        // its rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MEETING\"";
        db.execSQL(sql);
    }

    /**
     * Binds one MyMeeting into a base-class statement, parameter n holding property n - 1, for
     * greenDAO's Database wrapper path. The SQLiteStatement overload below must keep the same 19
     * indexes and null checks.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMeeting entity) {
        // Needed because the statement is reused: a null field is skipped, and without clearing it
        // would keep the previous meeting's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String sessionID = entity.getSessionID();
        if (sessionID != null) {
            stmt.bindString(4, sessionID);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(5, links);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            stmt.bindString(6, mediaIDs);
        }
 
        String moderators = entity.getModerators();
        if (moderators != null) {
            stmt.bindString(7, moderators);
        }
 
        String relators = entity.getRelators();
        if (relators != null) {
            stmt.bindString(8, relators);
        }
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(9, roomID);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(10, topic);
        }
 
        // Stored as getTime() milliseconds; readEntity turns the number back into a Date, so 1500
        // in gives a Date with getTime() 1500 out.
        java.util.Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(11, start.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        Long sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(13, sequence);
        }
 
        String personsExtra01 = entity.getPersonsExtra01();
        if (personsExtra01 != null) {
            stmt.bindString(14, personsExtra01);
        }
 
        String personsExtra02 = entity.getPersonsExtra02();
        if (personsExtra02 != null) {
            stmt.bindString(15, personsExtra02);
        }
 
        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(16, meetingType);
        }
 
        // true binds 1 and false binds 0, while readEntity treats any nonzero value as true, so a
        // stored 2 would read back as true.
        Boolean forcedAlert = entity.getForcedAlert();
        if (forcedAlert != null) {
            stmt.bindLong(17, forcedAlert ? 1L: 0L);
        }
 
        // Updated goes to parameter 18 and Created to 19, following the Properties order rather
        // than the order of the MyMediaDao code.
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(18, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(19, created.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload for Android's SQLiteStatement; each change
     * must be mirrored in both overloads, or the two write paths will disagree on columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMeeting entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String sessionID = entity.getSessionID();
        if (sessionID != null) {
            stmt.bindString(4, sessionID);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(5, links);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            stmt.bindString(6, mediaIDs);
        }
 
        String moderators = entity.getModerators();
        if (moderators != null) {
            stmt.bindString(7, moderators);
        }
 
        String relators = entity.getRelators();
        if (relators != null) {
            stmt.bindString(8, relators);
        }
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(9, roomID);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(10, topic);
        }
 
        java.util.Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(11, start.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        Long sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(13, sequence);
        }
 
        String personsExtra01 = entity.getPersonsExtra01();
        if (personsExtra01 != null) {
            stmt.bindString(14, personsExtra01);
        }
 
        String personsExtra02 = entity.getPersonsExtra02();
        if (personsExtra02 != null) {
            stmt.bindString(15, personsExtra02);
        }
 
        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(16, meetingType);
        }
 
        Boolean forcedAlert = entity.getForcedAlert();
        if (forcedAlert != null) {
            stmt.bindLong(17, forcedAlert ? 1L: 0L);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(18, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(19, created.getTime());
        }
    }

    /**
     * Reads just the key at offset + 0; the isNull check turns a NULL key into null instead of
     * relying on getLong for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyMeeting readEntity(Cursor cursor, int offset) {
        // Arguments follow the MyMeeting constructor's parameter order, which must match column
        // order. Each NULL column becomes null, and forcedAlert compares the stored short with 0
        // to get a Boolean.
        MyMeeting entity = new MyMeeting(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sessionID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // links
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediaIDs
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // moderators
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // relators
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // roomID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // topic
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // start
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // sequence
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // personsExtra01
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // personsExtra02
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // meetingType
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // forcedAlert
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // updated
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)) // created
        );
        return entity;
    }
     
    /**
     * Refreshes an existing meeting in place from the row at offset, with the same indexes as the
     * creating readEntity; every setter runs even for NULL columns, so stale values are cleared.
     */
    @Override
    public void readEntity(Cursor cursor, MyMeeting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaIDs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModerators(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRelators(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTopic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStart(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSequence(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPersonsExtra01(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPersonsExtra02(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMeetingType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Same 0 / nonzero rule as the creating readEntity, so a NULL column gives null rather
        // than false.
        entity.setForcedAlert(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setUpdated(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setCreated(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
     }
    
    /**
     * The row id SQLite returned for the insert is also the _id key, and storing it in the entity
     * lets later updates and deletes target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyMeeting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(MyMeeting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id exists, set by the caller or by updateKeyAfterInsert; this calls getId on
     * the entity directly.
     */
    @Override
    public boolean hasKey(MyMeeting entity) {
        return entity.getId() != null;
    }

    /**
     * Marks meetings as changeable in place, in line with the setter-based readEntity and
     * updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
