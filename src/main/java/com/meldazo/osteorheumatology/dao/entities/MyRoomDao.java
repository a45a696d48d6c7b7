/*
 * Maps MyRoom to the MY_ROOM table for greenDAO: it creates and drops the table, binds the nine
 * fields into insert and update statements and reads them back from cursor rows. The column order
 * in Properties fixes the CREATE column list, the 1-based bind indexes and the cursor offsets, so
 * all of them must change together. Dates are stored as epoch milliseconds in INTEGER columns.
 * greenDAO uses the Long _id as the key and writes it back onto the entity after an insert.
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
 * DAO for table "MY_ROOM".
*/
public class MyRoomDao extends AbstractDao<MyRoom, Long> {

    /**
     * Table name without quotes; the SQL statements quote it.
     */
    public static final String TABLENAME = "MY_ROOM";

    /**
     * Properties of entity MyRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        /**
         * DESC is an SQL keyword; it works as a column name only because every identifier in
         * createTable is double-quoted.
         */
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Map = new Property(3, String.class, "map", false, "MAP");
        public final static Property MapUrl = new Property(4, String.class, "mapUrl", false, "MAP_URL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Created = new Property(7, Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(8, Date.class, "updated", false, "UPDATED");
    }


    public MyRoomDao(DaoConfig config) {
        super(config);
    }
    
    public MyRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoting all names keeps the DESC column legal; removing the quotes would make this
        // CREATE statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"DESC\" TEXT," + // 2: desc
                "\"MAP\" TEXT," + // 3: map
                "\"MAP_URL\" TEXT," + // 4: mapUrl
                "\"NAME\" TEXT," + // 5: name
                "\"STATUS\" TEXT," + // 6: status
                "\"CREATED\" INTEGER," + // 7: created
                "\"UPDATED\" INTEGER);"); // 8: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_ROOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyRoom entity) {
        // Clearing first makes each null field below leave its parameter unbound, so it is stored
        // as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index equals Property ordinal plus one, so status (ordinal 6) binds at 7 and
            // updated (ordinal 8) at 9.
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
 
        String map = entity.getMap();
        if (map != null) {
            // The local map path is persisted like any other text, which is how
            // DaoCore.updateEntity saves it after a download.
            stmt.bindString(4, map);
        }
 
        String mapUrl = entity.getMapUrl();
        if (mapUrl != null) {
            stmt.bindString(5, mapUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            // Date.getTime() gives epoch milliseconds; readEntity turns the stored long back into
            // a Date.
            stmt.bindLong(8, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(9, updated.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyRoom entity) {
        // Same mapping for the platform SQLiteStatement type; the two overloads must stay
        // identical.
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
 
        String map = entity.getMap();
        if (map != null) {
            stmt.bindString(4, map);
        }
 
        String mapUrl = entity.getMapUrl();
        if (mapUrl != null) {
            stmt.bindString(5, mapUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(8, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(9, updated.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0; offset is where this table's columns begin in a
        // possibly joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyRoom readEntity(Cursor cursor, int offset) {
        // A NULL cell yields a null field, so a room whose map was never downloaded comes back
        // with getMap() == null.
        MyRoom entity = new MyRoom(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // map
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // created
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyRoom entity, int offset) {
        // Refills an existing object, overwriting all nine fields, id included, with the row's
        // values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMap(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreated(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setUpdated(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyRoom entity, long rowId) {
        // Stores the row id SQLite assigned, so later updates address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyRoom entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyRoom entity) {
        // Presence of a key is judged solely by a non-null id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this table may be updated in place.
        return true;
    }
    
}
