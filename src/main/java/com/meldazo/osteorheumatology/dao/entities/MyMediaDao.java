/*
 * Maps MyMedia objects to rows of the MY_MEDIA SQLite table through greenDAO's AbstractDao, keyed
 * by a Long row id. The base class drives the calls. createTable and dropTable manage the schema.
 * bindValues fills the statements that write a row, and readKey and readEntity turn cursor rows
 * back into objects. updateKeyAfterInsert writes the new row id back into the object. Properties,
 * the CREATE TABLE column list, the bind indexes and the cursor indexes all share one column
 * order, so a column added or moved must change in all of them together.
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
 * DAO for table "MY_MEDIA".
*/
public class MyMediaDao extends AbstractDao<MyMedia, Long> {

    /**
     * Table name for callers; the SQL strings below spell MY_MEDIA out themselves, so a rename has
     * to change them too.
     */
    public static final String TABLENAME = "MY_MEDIA";

    /**
     * Properties of entity MyMedia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) stored in column _id. Each
         * Property's ordinal equals its column position, so its bind index is ordinal + 1 and its
         * cursor index is offset + ordinal. For example, Created is ordinal 10, bound at 11 and
         * read at offset + 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property DataType = new Property(4, String.class, "dataType", false, "DATA_TYPE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property Thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property ThumbnailUrl = new Property(7, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property Data = new Property(8, String.class, "data", false, "DATA");
        public final static Property DataUrl = new Property(9, String.class, "dataUrl", false, "DATA_URL");
        /**
         * Both dates are stored as INTEGER milliseconds from Date.getTime(), so conditions on
         * Created or Updated compare millisecond numbers, not text.
         */
        public final static Property Created = new Property(10, Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(11, Date.class, "updated", false, "UPDATED");
    }


    /**
     * For a DAO built from a DaoConfig alone; the two-argument form also hands the base class a
     * DaoSession.
     */
    public MyMediaDao(DaoConfig config) {
        super(config);
    }
    
    public MyMediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, a second call fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert with no id
        // gets one assigned. The other columns have no NOT NULL constraint, which matches the
        // binding code that leaves null fields unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MEDIA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"DATA_TYPE\" TEXT," + // 4: dataType
                "\"STATUS\" TEXT," + // 5: status
                "\"THUMBNAIL\" TEXT," + // 6: thumbnail
                "\"THUMBNAIL_URL\" TEXT," + // 7: thumbnailUrl
                "\"DATA\" TEXT," + // 8: data
                "\"DATA_URL\" TEXT," + // 9: dataUrl
                "\"CREATED\" INTEGER," + // 10: created
                "\"UPDATED\" INTEGER);"); // 11: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping an absent table is silent or an error; either way
        // every stored row is gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MEDIA\"";
        db.execSQL(sql);
    }

    /**
     * Binds one MyMedia into a statement prepared by the base class, with parameter n holding
     * property n - 1. This overload serves greenDAO's Database wrapper; the SQLiteStatement
     * overload below must keep exactly the same indexes and null checks.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMedia entity) {
        // The statement is reused and a null field is simply not bound, so without clearing, that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(5, dataType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(9, data);
        }
 
        String dataUrl = entity.getDataUrl();
        if (dataUrl != null) {
            stmt.bindString(10, dataUrl);
        }
 
        // Stored as getTime() milliseconds and rebuilt by readEntity from that number: 1500 goes
        // in, and a Date whose getTime() is 1500 comes back.
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(11, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(12, updated.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement directly; a
     * change to one overload must be repeated in the other, or the two paths will write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMedia entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(5, dataType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(9, data);
        }
 
        String dataUrl = entity.getDataUrl();
        if (dataUrl != null) {
            stmt.bindString(10, dataUrl);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(11, created.getTime());
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(12, updated.getTime());
        }
    }

    /**
     * Reads only the key at offset + 0 and checks isNull first, so a NULL key comes back as null
     * instead of depending on what getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new MyMedia from the row whose columns start at offset, which is 0 for a plain
     * query or higher when these columns follow others in the cursor. Each NULL column becomes a
     * null field, and argument order must match the MyMedia constructor's parameter order.
     */
    @Override
    public MyMedia readEntity(Cursor cursor, int offset) {
        MyMedia entity = new MyMedia(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnailUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // data
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dataUrl
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // created
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // updated
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same indexes
     * as the creating readEntity. Fields are set even when the column is NULL, so no old value
     * survives the refresh.
     */
    @Override
    public void readEntity(Cursor cursor, MyMedia entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnailUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setUpdated(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }
    
    /**
     * The base class passes the row id SQLite gave the insert. Since _id aliases the row id, this
     * is the entity's key, and it is stored so later updates and deletes can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyMedia entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity by returning a null key instead of failing.
     */
    @Override
    public Long getKey(MyMedia entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or written back by
     * updateKeyAfterInsert; unlike getKey, it calls getId on the entity directly.
     */
    @Override
    public boolean hasKey(MyMedia entity) {
        return entity.getId() != null;
    }

    /**
     * Marks MyMedia objects as changeable in place, in line with the in-place readEntity and
     * updateKeyAfterInsert, which both write through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
