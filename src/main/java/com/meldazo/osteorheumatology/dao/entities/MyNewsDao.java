/*
 * Maps MyNews objects to rows of the MY_NEWS SQLite table for the greenDAO AbstractDao base, with
 * the Long id as the key in the "_id" column. Three parallel orderings must agree: the Properties
 * ordinals, the column list in createTable, and the positions used by bindValues (ordinal plus
 * one) and readEntity (offset plus ordinal). Dates travel as epoch milliseconds in INTEGER columns
 * and the Boolean read flag as 0 or 1. Any null field is left unbound, so it lands as SQL NULL and
 * reads back as null. The base class calls these hooks for inserts, updates and loads.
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
 * DAO for table "MY_NEWS".
*/
public class MyNewsDao extends AbstractDao<MyNews, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out rather
     * than using this constant.
     */
    public static final String TABLENAME = "MY_NEWS";

    /**
     * Properties of entity MyNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag. The column is named "_id", the name Android
         * cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property MediaIDs = new Property(4, String.class, "mediaIDs", false, "MEDIA_IDS");
        public final static Property MeetingIDs = new Property(5, String.class, "meetingIDs", false, "MEETING_IDS");
        public final static Property Links = new Property(6, String.class, "links", false, "LINKS");
        /**
         * Date properties such as this one are stored as INTEGER milliseconds rather than text, so
         * comparisons on the column are numeric.
         */
        public final static Property PublishDate = new Property(7, Date.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        /**
         * A Boolean mapped to an INTEGER column holding 0 or 1, or NULL when unset.
         */
        public final static Property Read = new Property(9, Boolean.class, "read", false, "READ");
        public final static Property Created = new Property(10, Date.class, "created", false, "CREATED");
        public final static Property Updated = new Property(11, Date.class, "updated", false, "UPDATED");
    }


    public MyNewsDao(DaoConfig config) {
        super(config);
    }
    
    public MyNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table instead of
        // failing. With false, creating the table twice fails in execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that leaves the id
        // unbound is assigned a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_NEWS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"MEDIA_IDS\" TEXT," + // 4: mediaIDs
                "\"MEETING_IDS\" TEXT," + // 5: meetingIDs
                "\"LINKS\" TEXT," + // 6: links
                "\"PUBLISH_DATE\" INTEGER," + // 7: publishDate
                "\"STATUS\" TEXT," + // 8: status
                "\"READ\" INTEGER," + // 9: read
                "\"CREATED\" INTEGER," + // 10: created
                "\"UPDATED\" INTEGER);"); // 11: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyNews entity) {
        // Statements are reused across entities and a null field skips its bind. Clearing first
        // makes every skipped slot NULL; without it, a null title would inherit the previous
        // entity's title.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based: property ordinal n binds at n + 1. So id at ordinal 0
            // goes to position 1, and updated at ordinal 11 goes to position 12.
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            stmt.bindString(5, mediaIDs);
        }
 
        String meetingIDs = entity.getMeetingIDs();
        if (meetingIDs != null) {
            stmt.bindString(6, meetingIDs);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(7, links);
        }
 
        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            // getTime gives milliseconds since the epoch, and readEntity rebuilds the Date with
            // new Date(long), so the round trip is exact to the millisecond.
            stmt.bindLong(8, publishDate.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            // true becomes 1 and false becomes 0; readEntity treats any nonzero value as true.
            stmt.bindLong(10, read ? 1L: 0L);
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyNews entity) {
        // The same mapping for the Android SQLiteStatement overload. Both overloads must be edited
        // together, or the two statement paths will write different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            stmt.bindString(5, mediaIDs);
        }
 
        String meetingIDs = entity.getMeetingIDs();
        if (meetingIDs != null) {
            stmt.bindString(6, meetingIDs);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(7, links);
        }
 
        java.util.Date publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindLong(8, publishDate.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(10, read ? 1L: 0L);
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row, so the key sits
        // at offset + 0. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyNews readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes Java null instead of a
        // default such as 0 or a Date at the epoch start. The arguments go positionally to the
        // twelve-argument MyNews constructor in ordinal order.
        MyNews entity = new MyNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaIDs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meetingIDs
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // links
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // publishDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // read
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // created
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyNews entity, int offset) {
        // Overwrites every field of an existing instance, writing nulls for NULL columns, so no
        // value from its earlier state survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaIDs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeetingIDs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublishDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 turns 1 into true and 0 into false, and any other nonzero value also
        // becomes true.
        entity.setRead(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCreated(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setUpdated(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyNews entity, long rowId) {
        // Copies the insert's row id back into the entity. After a new item is inserted as row 7,
        // getId() returns 7 and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyNews entity) {
        // Returns null both for a null entity and for one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyNews entity) {
        // True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on this table.
        return true;
    }
    
}
