/*
 * Maps MyQuestion to the MY_QUESTION table for greenDAO: static methods create and drop the table,
 * bindValues copies fields into statement parameters, and readEntity builds or refills entities
 * from cursor rows. The four columns keep one order across Properties, the CREATE statement, both
 * bind overloads and both read overloads, and this order is what ties parameter and cursor indexes
 * to fields. The _id column is the Long key; updateKeyAfterInsert writes it back after an insert.
 */
package com.meldazo.osteorheumatology.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_QUESTION".
*/
public class MyQuestionDao extends AbstractDao<MyQuestion, Long> {

    /**
     * Table name as used in the SQL below, without quotes.
     */
    public static final String TABLENAME = "MY_QUESTION";

    /**
     * Properties of entity MyQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; these ordinals follow column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property MeetingID = new Property(2, String.class, "meetingID", false, "MEETING_ID");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
    }


    public MyQuestionDao(DaoConfig config) {
        super(config);
    }
    
    public MyQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All text fields are TEXT and nullable; no column has a NOT NULL or UNIQUE constraint, so
        // duplicate entityIDs are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_QUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"MEETING_ID\" TEXT," + // 2: meetingID
                "\"QUESTION\" TEXT);"); // 3: question
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyQuestion entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite treats as
        // NULL, instead of reusing a value left from a previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is column ordinal plus one: question, ordinal 3, binds at 4.
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(3, meetingID);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyQuestion entity) {
        // Mirror of the DatabaseStatement version for the platform statement type; keep both in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(3, meetingID);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyQuestion readEntity(Cursor cursor, int offset) {
        // Uses the full constructor; a NULL column becomes a null field.
        MyQuestion entity = new MyQuestion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meetingID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // question
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyQuestion entity, int offset) {
        // Overwrites every field of the given instance, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeetingID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyQuestion entity, long rowId) {
        // Puts the SQLite-assigned row id on the entity, so later calls to hasKey on it return
        // true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyQuestion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyQuestion entity) {
        // The key counts as present only when id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
