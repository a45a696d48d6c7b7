/*
 * Maps MyMeetingFavorite objects to the four-column MY_MEETING_FAVORITE table through greenDAO's
 * AbstractDao, keyed by a Long row id. The base class calls createTable and dropTable for the
 * schema, bindValues to write rows and readEntity to rebuild objects. It calls
 * updateKeyAfterInsert to store the id SQLite assigns. Properties, SQL, bind indexes and cursor
 * indexes share one column order.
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
 * DAO for table "MY_MEETING_FAVORITE".
*/
public class MyMeetingFavoriteDao extends AbstractDao<MyMeetingFavorite, Long> {

    /**
     * Table name for callers; the SQL below repeats it literally.
     */
    public static final String TABLENAME = "MY_MEETING_FAVORITE";

    /**
     * Properties of entity MyMeetingFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in _id. Bind index is ordinal + 1 and cursor index offset +
         * ordinal, so Status is bound at 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property FavoriteID = new Property(2, String.class, "favoriteID", false, "FAVORITE_ID");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
    }


    public MyMeetingFavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public MyMeetingFavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call harmless; without it, creating an existing table
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, and the other three columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MEETING_FAVORITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"FAVORITE_ID\" TEXT," + // 2: favoriteID
                "\"STATUS\" TEXT);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists only controls whether a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MEETING_FAVORITE\"";
        db.execSQL(sql);
    }

    /**
     * Binds id, entityID, favoriteID and status to parameters 1 to 4 for greenDAO's Database
     * wrapper, matching the SQLiteStatement overload below, which must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMeetingFavorite entity) {
        // The statement is reused, so clearing keeps a skipped null field from inheriting the
        // previous row's value.
        stmt.clearBindings();
 
        // A null id stays unbound, letting SQLite assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String favoriteID = entity.getFavoriteID();
        if (favoriteID != null) {
            stmt.bindString(3, favoriteID);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    /**
     * Android SQLiteStatement twin of the binding above; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMeetingFavorite entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String favoriteID = entity.getFavoriteID();
        if (favoriteID != null) {
            stmt.bindString(3, favoriteID);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    /**
     * Reads the key at offset + 0, giving null for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new favorite from the row starting at offset, passing columns in constructor order,
     * with NULL columns becoming null fields.
     */
    @Override
    public MyMeetingFavorite readEntity(Cursor cursor, int offset) {
        MyMeetingFavorite entity = new MyMeetingFavorite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // favoriteID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // status
        );
        return entity;
    }
     
    /**
     * Overwrites all four fields of an existing favorite, including with null, using the same
     * indexes.
     */
    @Override
    public void readEntity(Cursor cursor, MyMeetingFavorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFavoriteID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Stores SQLite's returned row id, which equals _id, as the entity key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyMeetingFavorite entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key.
     */
    @Override
    public Long getKey(MyMeetingFavorite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id; calls getId on the entity directly.
     */
    @Override
    public boolean hasKey(MyMeetingFavorite entity) {
        return entity.getId() != null;
    }

    /**
     * Marks favorites as changeable in place, as the setter-based reads above require.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
