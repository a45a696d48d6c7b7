/*
 * Maps MyMeetingSession to the SQLite table MY_MEETING_SESSION as a greenDAO AbstractDao keyed by
 * the Long id. The ordinals in Properties fix the column order once. createTable must repeat that
 * order, and so must both bindValues overloads (as 1-based statement parameters) and both
 * readEntity overloads (as 0-based cursor columns counted from offset). Dates travel as
 * epoch-millisecond INTEGER values. Null fields are left unbound on write, so they are stored as
 * NULL and read back as null. After an insert, the row ID that SQLite assigned is written back
 * into the entity's id.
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
 * DAO for table "MY_MEETING_SESSION".
*/
public class MyMeetingSessionDao extends AbstractDao<MyMeetingSession, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "MY_MEETING_SESSION";

    /**
     * Properties of entity MyMeetingSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the cursor column index read in readEntity and is one
         * less than the parameter index used in bindValues; for example, Sequence is ordinal 11
         * and is bound at 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Moderators = new Property(3, String.class, "moderators", false, "MODERATORS");
        public final static Property ParentSessionID = new Property(4, String.class, "parentSessionID", false, "PARENT_SESSION_ID");
        public final static Property Relators = new Property(5, String.class, "relators", false, "RELATORS");
        public final static Property RoomID = new Property(6, String.class, "roomID", false, "ROOM_ID");
        public final static Property Topic = new Property(7, String.class, "topic", false, "TOPIC");
        public final static Property Start = new Property(8, Date.class, "start", false, "START");
        public final static Property End = new Property(9, Date.class, "end", false, "END");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Sequence = new Property(11, Long.class, "sequence", false, "SEQUENCE");
        public final static Property PersonsExtra01 = new Property(12, String.class, "personsExtra01", false, "PERSONS_EXTRA01");
        public final static Property PersonsExtra02 = new Property(13, String.class, "personsExtra02", false, "PERSONS_EXTRA02");
        public final static Property SessionType = new Property(14, String.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Updated = new Property(15, Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(16, Date.class, "created", false, "CREATED");
    }


    public MyMeetingSessionDao(DaoConfig config) {
        super(config);
    }
    
    public MyMeetingSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as an alias for the row ID, so an
        // insert that leaves it NULL gets a new ID. Column names are quoted, which lets DESC and
        // END, both SQL keywords, serve as names.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MEETING_SESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"DESC\" TEXT," + // 2: desc
                "\"MODERATORS\" TEXT," + // 3: moderators
                "\"PARENT_SESSION_ID\" TEXT," + // 4: parentSessionID
                "\"RELATORS\" TEXT," + // 5: relators
                "\"ROOM_ID\" TEXT," + // 6: roomID
                "\"TOPIC\" TEXT," + // 7: topic
                "\"START\" INTEGER," + // 8: start
                "\"END\" INTEGER," + // 9: end
                "\"STATUS\" TEXT," + // 10: status
                "\"SEQUENCE\" INTEGER," + // 11: sequence
                "\"PERSONS_EXTRA01\" TEXT," + // 12: personsExtra01
                "\"PERSONS_EXTRA02\" TEXT," + // 13: personsExtra02
                "\"SESSION_TYPE\" TEXT," + // 14: sessionType
                "\"UPDATED\" INTEGER," + // 15: updated
                "\"CREATED\" INTEGER);"); // 16: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error; without it SQLite reports one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MEETING_SESSION\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction, with positions
     * 1 to 17 in column order. This overload must stay in step with the SQLiteStatement one below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMeetingSession entity) {
        // Clearing first matters when a statement is reused: without it, a field skipped below
        // because it is null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the row ID on insert.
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
 
        String moderators = entity.getModerators();
        if (moderators != null) {
            stmt.bindString(4, moderators);
        }
 
        String parentSessionID = entity.getParentSessionID();
        if (parentSessionID != null) {
            stmt.bindString(5, parentSessionID);
        }
 
        String relators = entity.getRelators();
        if (relators != null) {
            stmt.bindString(6, relators);
        }
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(7, roomID);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(8, topic);
        }
 
        java.util.Date start = entity.getStart();
        if (start != null) {
            // Dates are stored as Date.getTime(), milliseconds since the epoch; readEntity
            // rebuilds them with new Date(long).
            stmt.bindLong(9, start.getTime());
        }
 
        java.util.Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        Long sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(12, sequence);
        }
 
        String personsExtra01 = entity.getPersonsExtra01();
        if (personsExtra01 != null) {
            stmt.bindString(13, personsExtra01);
        }
 
        String personsExtra02 = entity.getPersonsExtra02();
        if (personsExtra02 != null) {
            stmt.bindString(14, personsExtra02);
        }
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(15, sessionType);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(16, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(17, created.getTime());
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the Android SQLiteStatement type; any
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMeetingSession entity) {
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
 
        String moderators = entity.getModerators();
        if (moderators != null) {
            stmt.bindString(4, moderators);
        }
 
        String parentSessionID = entity.getParentSessionID();
        if (parentSessionID != null) {
            stmt.bindString(5, parentSessionID);
        }
 
        String relators = entity.getRelators();
        if (relators != null) {
            stmt.bindString(6, relators);
        }
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(7, roomID);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(8, topic);
        }
 
        java.util.Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start.getTime());
        }
 
        java.util.Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        Long sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(12, sequence);
        }
 
        String personsExtra01 = entity.getPersonsExtra01();
        if (personsExtra01 != null) {
            stmt.bindString(13, personsExtra01);
        }
 
        String personsExtra02 = entity.getPersonsExtra02();
        if (personsExtra02 != null) {
            stmt.bindString(14, personsExtra02);
        }
 
        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(15, sessionType);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(16, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(17, created.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row, so the row may hold other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyMeetingSession readEntity(Cursor cursor, int offset) {
        // Arguments are read from columns offset+0 through offset+16 in Properties order and
        // passed in the order of the 17-argument MyMeetingSession constructor. Each isNull check
        // turns SQL NULL into a null field, and the four date columns are rebuilt as Date objects
        // from milliseconds.
        MyMeetingSession entity = new MyMeetingSession(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // moderators
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentSessionID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // relators
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roomID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // topic
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // start
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // end
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sequence
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // personsExtra01
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // personsExtra02
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sessionType
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // updated
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)) // created
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyMeetingSession entity, int offset) {
        // Refills an existing instance from the same columns. Every field is overwritten, so a
        // NULL column clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModerators(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentSessionID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelators(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTopic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStart(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEnd(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSequence(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPersonsExtra01(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPersonsExtra02(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSessionType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdated(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setCreated(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyMeetingSession entity, long rowId) {
        // Copies the row ID that SQLite assigned into the entity, so getKey afterwards returns it
        // for later updates and deletes; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyMeetingSession entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyMeetingSession entity) {
        // Only id decides whether the entity has a key; entityID plays no part.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
