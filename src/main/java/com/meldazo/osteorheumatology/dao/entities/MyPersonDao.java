/*
 * Maps MyPerson objects to rows of the MY_PERSON SQLite table for the greenDAO AbstractDao base,
 * keyed by a Long id in "_id". Twenty-three columns are kept in step across the Properties
 * ordinals 0 to 22, the createTable column list, the bindValues positions 1 to 23 and the
 * readEntity offsets 0 to 22. Apart from the id, the four Date fields are INTEGER epoch
 * milliseconds and the other eighteen fields are TEXT. Null fields stay unbound and read back as
 * null. Unlike MyNewsDao, updated comes before created here, at ordinals 21 and 22.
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
 * DAO for table "MY_PERSON".
*/
public class MyPersonDao extends AbstractDao<MyPerson, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_PERSON";

    /**
     * Properties of entity MyPerson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key at ordinal 0, in the "_id" column that Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property CvData = new Property(2, String.class, "cvData", false, "CV_DATA");
        public final static Property CvUrl = new Property(3, String.class, "cvUrl", false, "CV_URL");
        /**
         * DESC is also an SQL keyword. createTable double-quotes every identifier, which is what
         * lets this column be created, so any hand-written SQL against it must quote it as well.
         */
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        /**
         * image and imageUrl are two independent TEXT columns; nothing in this DAO derives one
         * from the other.
         */
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Links = new Property(8, String.class, "links", false, "LINKS");
        /**
         * Stored as one TEXT value; this DAO does no splitting of it.
         */
        public final static Property MediaIDs = new Property(9, String.class, "mediaIDs", false, "MEDIA_IDS");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        /**
         * nameVisualized is its own stored column at ordinal 11, not computed from name and
         * surname here.
         */
        public final static Property NameVisualized = new Property(11, String.class, "nameVisualized", false, "NAME_VISUALIZED");
        public final static Property Profession = new Property(12, String.class, "profession", false, "PROFESSION");
        public final static Property Surname = new Property(13, String.class, "surname", false, "SURNAME");
        public final static Property Specialization = new Property(14, String.class, "specialization", false, "SPECIALIZATION");
        public final static Property Affiliation = new Property(15, String.class, "affiliation", false, "AFFILIATION");
        public final static Property BirthPlace = new Property(16, String.class, "birthPlace", false, "BIRTH_PLACE");
        public final static Property DegreeDesc = new Property(17, String.class, "degreeDesc", false, "DEGREE_DESC");
        /**
         * Dates before 1970 have negative getTime values. An SQLite INTEGER holds them, and new
         * Date(long) restores them unchanged.
         */
        public final static Property BirthDate = new Property(18, Date.class, "birthDate", false, "BIRTH_DATE");
        public final static Property DegreeDate = new Property(19, Date.class, "degreeDate", false, "DEGREE_DATE");
        public final static Property Status = new Property(20, String.class, "status", false, "STATUS");
        /**
         * Updated precedes Created here, the reverse of MyNewsDao, so index-based code must not be
         * copied between the two DAOs.
         */
        public final static Property Updated = new Property(21, Date.class, "updated", false, "UPDATED");
        public final static Property Created = new Property(22, Date.class, "created", false, "CREATED");
    }


    public MyPersonDao(DaoConfig config) {
        super(config);
    }
    
    public MyPersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation does nothing. With false, the call fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the ordinal order. A new column belongs at the end of this list, of
        // Properties, and of both bindValues and both readEntity methods, with the next index;
        // otherwise every later index shifts. With IF NOT EXISTS, an existing table keeps its old
        // columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PERSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"CV_DATA\" TEXT," + // 2: cvData
                "\"CV_URL\" TEXT," + // 3: cvUrl
                "\"DESC\" TEXT," + // 4: desc
                "\"EMAIL\" TEXT," + // 5: email
                "\"IMAGE\" TEXT," + // 6: image
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"LINKS\" TEXT," + // 8: links
                "\"MEDIA_IDS\" TEXT," + // 9: mediaIDs
                "\"NAME\" TEXT," + // 10: name
                "\"NAME_VISUALIZED\" TEXT," + // 11: nameVisualized
                "\"PROFESSION\" TEXT," + // 12: profession
                "\"SURNAME\" TEXT," + // 13: surname
                "\"SPECIALIZATION\" TEXT," + // 14: specialization
                "\"AFFILIATION\" TEXT," + // 15: affiliation
                "\"BIRTH_PLACE\" TEXT," + // 16: birthPlace
                "\"DEGREE_DESC\" TEXT," + // 17: degreeDesc
                "\"BIRTH_DATE\" INTEGER," + // 18: birthDate
                "\"DEGREE_DATE\" INTEGER," + // 19: degreeDate
                "\"STATUS\" TEXT," + // 20: status
                "\"UPDATED\" INTEGER," + // 21: updated
                "\"CREATED\" INTEGER);"); // 22: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the call fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PERSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyPerson entity) {
        // Clears the bindings left by the previous entity on a reused statement, so a null field
        // here binds as NULL instead of the earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions run one above the ordinal: id at ordinal 0 binds at position 1, through
            // created at ordinal 22, which binds at position 23.
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String cvData = entity.getCvData();
        if (cvData != null) {
            stmt.bindString(3, cvData);
        }
 
        String cvUrl = entity.getCvUrl();
        if (cvUrl != null) {
            stmt.bindString(4, cvUrl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            // desc binds at position 5, matching ordinal 4 of the quoted DESC column.
            stmt.bindString(5, desc);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(9, links);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            // mediaIDs at ordinal 9 binds at position 10, right after links at position 9.
            stmt.bindString(10, mediaIDs);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String nameVisualized = entity.getNameVisualized();
        if (nameVisualized != null) {
            stmt.bindString(12, nameVisualized);
        }
 
        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(13, profession);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(14, surname);
        }
 
        String specialization = entity.getSpecialization();
        if (specialization != null) {
            stmt.bindString(15, specialization);
        }
 
        String affiliation = entity.getAffiliation();
        if (affiliation != null) {
            stmt.bindString(16, affiliation);
        }
 
        String birthPlace = entity.getBirthPlace();
        if (birthPlace != null) {
            stmt.bindString(17, birthPlace);
        }
 
        String degreeDesc = entity.getDegreeDesc();
        if (degreeDesc != null) {
            stmt.bindString(18, degreeDesc);
        }
 
        java.util.Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            // birthDate and degreeDate bind as epoch milliseconds at positions 19 and 20.
            stmt.bindLong(19, birthDate.getTime());
        }
 
        java.util.Date degreeDate = entity.getDegreeDate();
        if (degreeDate != null) {
            stmt.bindLong(20, degreeDate.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            // updated binds at 22 and created at 23, matching their ordinals 21 and 22.
            stmt.bindLong(22, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(23, created.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyPerson entity) {
        // The Android SQLiteStatement variant with the identical mapping. Edit both overloads
        // together so that writes through either statement type agree.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
 
        String cvData = entity.getCvData();
        if (cvData != null) {
            stmt.bindString(3, cvData);
        }
 
        String cvUrl = entity.getCvUrl();
        if (cvUrl != null) {
            stmt.bindString(4, cvUrl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(9, links);
        }
 
        String mediaIDs = entity.getMediaIDs();
        if (mediaIDs != null) {
            stmt.bindString(10, mediaIDs);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String nameVisualized = entity.getNameVisualized();
        if (nameVisualized != null) {
            stmt.bindString(12, nameVisualized);
        }
 
        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(13, profession);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(14, surname);
        }
 
        String specialization = entity.getSpecialization();
        if (specialization != null) {
            stmt.bindString(15, specialization);
        }
 
        String affiliation = entity.getAffiliation();
        if (affiliation != null) {
            stmt.bindString(16, affiliation);
        }
 
        String birthPlace = entity.getBirthPlace();
        if (birthPlace != null) {
            stmt.bindString(17, birthPlace);
        }
 
        String degreeDesc = entity.getDegreeDesc();
        if (degreeDesc != null) {
            stmt.bindString(18, degreeDesc);
        }
 
        java.util.Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindLong(19, birthDate.getTime());
        }
 
        java.util.Date degreeDate = entity.getDegreeDate();
        if (degreeDate != null) {
            stmt.bindLong(20, degreeDate.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }
 
        java.util.Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(22, updated.getTime());
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(23, created.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column in the cursor row. A NULL key reads as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyPerson readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to MyPerson's twenty-three-argument constructor. Eighteen of
        // them are Strings, so a misordered argument still compiles and silently swaps fields such
        // as name and surname.
        MyPerson entity = new MyPerson(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cvData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cvUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // links
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaIDs
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nameVisualized
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // profession
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // surname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // specialization
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // affiliation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // birthPlace
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // degreeDesc
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // birthDate
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // degreeDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // status
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // updated
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)) // created
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyPerson entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including id, with
        // nulls where the columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCvData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCvUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLinks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaIDs(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNameVisualized(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProfession(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSurname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpecialization(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAffiliation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBirthPlace(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDegreeDesc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Dates are rebuilt from epoch milliseconds. The isNull check keeps a missing date null
        // rather than turning it into the epoch start.
        entity.setBirthDate(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setDegreeDate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // updated is read at offset 21 and created at offset 22, the reverse of MyNewsDao's order.
        entity.setUpdated(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setCreated(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyPerson entity, long rowId) {
        // Stores the insert's row id on the entity, so later updates and hasKey see it. A person
        // inserted as row 12 has getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyPerson entity) {
        // Null for a null entity or one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyPerson entity) {
        // True once id is non-null, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class perform updates on MY_PERSON rows.
        return true;
    }
    
}
