/*
 * Maps MyConstants objects to rows of the MY_CONSTANTS table and back. Properties fixes each
 * field's ordinal and column name. That ordinal is the column's position in CREATE TABLE and the
 * cursor offset readEntity adds, and it is one less than the statement index bindValues uses, so
 * all of these must change together. greenDAO's AbstractDao calls bindValues before insert or
 * update, updateKeyAfterInsert after an insert, and readEntity or readKey when turning query
 * results into objects.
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
 * DAO for table "MY_CONSTANTS".
*/
public class MyConstantsDao extends AbstractDao<MyConstants, Long> {

    public static final String TABLENAME = "MY_CONSTANTS";

    /**
     * Properties of entity MyConstants.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is the primary key; its column is named _id, the name Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property ValueNumber = new Property(3, Long.class, "valueNumber", false, "VALUE_NUMBER");
        public final static Property ValueString = new Property(4, String.class, "valueString", false, "VALUE_STRING");
        public final static Property ValueDate = new Property(5, Date.class, "valueDate", false, "VALUE_DATE");
        public final static Property ValueBoolean = new Property(6, Boolean.class, "valueBoolean", false, "VALUE_BOOLEAN");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Created = new Property(8, Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(9, Date.class, "updated", false, "UPDATED");
    }


    public MyConstantsDao(DaoConfig config) {
        super(config);
    }
    
    public MyConstantsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name, giving CREATE TABLE IF
        // NOT EXISTS "MY_CONSTANTS".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so a null id on insert
        // gets the next row id; dates and the Boolean are stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_CONSTANTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE_NUMBER\" INTEGER," + // 3: valueNumber
                "\"VALUE_STRING\" TEXT," + // 4: valueString
                "\"VALUE_DATE\" INTEGER," + // 5: valueDate
                "\"VALUE_BOOLEAN\" INTEGER," + // 6: valueBoolean
                "\"STATUS\" TEXT," + // 7: status
                "\"CREATED\" INTEGER," + // 8: created
                "\"UPDATED\" INTEGER);"); // 9: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CONSTANTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyConstants entity) {
        // The statement is reused across entities; clearing first means a field that is null now
        // is written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the property ordinal plus one, since SQLite parameters start at 1.
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        Long valueNumber = entity.getValueNumber();
        if (valueNumber != null) {
            stmt.bindLong(4, valueNumber);
        }
 
        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(5, valueString);
        }
 
        java.util.Date valueDate = entity.getValueDate();
        if (valueDate != null) {
            // Stored as epoch milliseconds, e.g. a Date 1.5 seconds after the epoch becomes 1500.
            stmt.bindLong(6, valueDate.getTime());
        }
 
        Boolean valueBoolean = entity.getValueBoolean();
        if (valueBoolean != null) {
            // SQLite has no boolean type, so true becomes 1 and false becomes 0.
            stmt.bindLong(7, valueBoolean ? 1L: 0L);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(9, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for callers using the platform statement
     * directly; both must stay in step with Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyConstants entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        Long valueNumber = entity.getValueNumber();
        if (valueNumber != null) {
            stmt.bindLong(4, valueNumber);
        }
 
        String valueString = entity.getValueString();
        if (valueString != null) {
            stmt.bindString(5, valueString);
        }
 
        java.util.Date valueDate = entity.getValueDate();
        if (valueDate != null) {
            stmt.bindLong(6, valueDate.getTime());
        }
 
        Boolean valueBoolean = entity.getValueBoolean();
        if (valueBoolean != null) {
            stmt.bindLong(7, valueBoolean ? 1L: 0L);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(9, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read as null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor, so the same code reads rows
     * joined with other tables; e.g. with offset 10, key is read from column 12.
     */
    @Override
    public MyConstants readEntity(Cursor cursor, int offset) {
        // Each NULL column gives a null field; the Boolean is true for any nonzero value, and
        // dates are rebuilt from epoch milliseconds.
        MyConstants entity = new MyConstants(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // valueNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // valueString
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // valueDate
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // valueBoolean
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // created
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // updated
        );
        return entity;
    }
     
    /**
     * Fills an existing object from the cursor and overwrites every field, setting null where the
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, MyConstants entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValueNumber(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setValueString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValueDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setValueBoolean(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreated(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUpdated(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /**
     * The row id from the insert becomes the id, which works because _id aliases the rowid; later
     * updates and deletes then find the row by it.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyConstants entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyConstants entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyConstants entity) {
        // False for an entity that is not yet inserted and has not been given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
