/*
 * Maps MyPersonGroup to the MY_PERSON_GROUP table for greenDAO: it creates and drops the table,
 * binds entity fields to statement parameters and rebuilds entities from cursor rows. Column order
 * is shared by Properties, createTable, both bindValues overloads and both readEntity overloads,
 * so a column change must be made in all of them together. Dates travel as epoch-millisecond
 * integers and the Long _id is the key that greenDAO tracks for inserts and updates.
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
 * DAO for table "MY_PERSON_GROUP".
*/
public class MyPersonGroupDao extends AbstractDao<MyPersonGroup, Long> {

    /**
     * Unquoted name of the table, matching the quoted name used in the SQL below.
     */
    public static final String TABLENAME = "MY_PERSON_GROUP";

    /**
     * Properties of entity MyPersonGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the column order in
         * createTable and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property PersonIDs = new Property(3, String.class, "personIDs", false, "PERSON_IDS");
        public final static Property Created = new Property(4, Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(5, Date.class, "updated", false, "UPDATED");
    }


    public MyPersonGroupDao(DaoConfig config) {
        super(config);
    }
    
    public MyPersonGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement runs without error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are declared INTEGER because bindValues writes Date.getTime() and readEntity
        // rebuilds a Date from a long.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PERSON_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"PERSON_IDS\" TEXT," + // 3: personIDs
                "\"CREATED\" INTEGER," + // 4: created
                "\"UPDATED\" INTEGER);"); // 5: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PERSON_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyPersonGroup entity) {
        // Statements are reused between rows, so old bindings are cleared first; any field skipped
        // below for being null is then written as SQL NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above the Property ordinal. An unbound id lets
            // SQLite assign the INTEGER PRIMARY KEY row id.
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String personIDs = entity.getPersonIDs();
        if (personIDs != null) {
            stmt.bindString(4, personIDs);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            // Stored as milliseconds since the epoch; a Date of 1000 ms is written as 1000.
            stmt.bindLong(5, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyPersonGroup entity) {
        // Same bindings as the DatabaseStatement overload for the platform SQLiteStatement type;
        // both must list identical columns and indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String personIDs = entity.getPersonIDs();
        if (personIDs != null) {
            stmt.bindString(4, personIDs);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(5, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is nonzero when the
        // row also carries other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyPersonGroup readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, so a row with NULL CREATED yields getCreated() ==
        // null instead of the epoch.
        MyPersonGroup entity = new MyPersonGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // personIDs
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyPersonGroup entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPersonIDs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyPersonGroup entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyPersonGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyPersonGroup entity) {
        // An entity counts as stored exactly when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update rows of this table in place.
        return true;
    }
    
}
