package com.meldazo.osteorheumatology.dao.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldazo.osteorheumatology.dao.entities.DaoMaster;
import com.meldazo.osteorheumatology.dao.entities.DaoSession;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyConstantsDao;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMediaDao;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingDao;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingFavorite;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingFavoriteDao;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSessionDao;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.dao.entities.MyNewsDao;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.dao.entities.MyPersonDao;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroup;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroupDao;
import com.meldazo.osteorheumatology.dao.entities.MyQuestion;
import com.meldazo.osteorheumatology.dao.entities.MyQuestionDao;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.dao.entities.MyRoomDao;

import java.math.BigInteger;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Static access point to a single greenDAO database. init must run before any fetch method,
 * because those methods use daoSession directly.
 */
public class DaoCore {

    private static String dbName;
    private static DaoMaster.DevOpenHelper helper;
    private static SQLiteDatabase db;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public static AsyncSession asyncSession;
    private static Context context;
    /**
     * Default database file name, used by init(Context).
     */
    private static final String DB_NAME = "mydatabase_2019";

    /**
     * Order codes accepted by the methods that take an order argument; -1 means no ordering.
     */
    public final static int ORDER_ASC = 0;
    public final static int ORDER_DESC = 1;

    /****************************************************************************************************************
     Database core functions
     ****************************************************************************************************************/
    
    public static void init(Context ctx) {

        dbName = DB_NAME;
        context = ctx;

        // Only the first init opens the database. Later calls replace context and dbName but keep
        // the connection already open.
        if (helper == null) {
            openDB();
        }
    }

    public static void init(Context ctx, String name) {

        context = ctx;
        dbName = name;

        // As in init(Context), a name passed after the database is open is stored but not used.
        if (helper == null) {
            openDB();
        }
    }

    private static void openDB() {

        // A null ctx passed to init fails here, before any database file is touched.
        if (context == null) {
            throw new NullPointerException("Context is null, Did you initialized DaoCore?");
        }

        // Each step needs the previous one: the helper opens or creates the file, the writable
        // database backs the DaoMaster, the master creates the session, and the session creates
        // the async session. greenDAO's DevOpenHelper drops and recreates all tables when the
        // schema version changes.
        helper = new DaoMaster.DevOpenHelper(context, dbName, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        asyncSession = daoSession.startAsyncSession();
    }

    public static String generateEntity() {

        // A random 130-bit number printed in base 32, which gives at most 26 digits (130 bits / 5
        // bits per digit). Leading zero digits are dropped, so the string can be shorter.
        return new BigInteger(130, new Random()).toString(32);
    }

    /**
     * Return the entity with the matching entityID, null otherwise
     * @param entityClass
     * @param entityID
     * @param <T>
     * @return
     */
    public static <T extends Entity> T fetchEntityWithEntityID(Class entityClass, Object entityID) {

        // entityClass must be one of the classes listed here. Each entity DAO has its own EntityID
        // property object, so the property is chosen by class.
        final Property property = entityClass.equals(MyConstants.class) ? MyConstantsDao.Properties.EntityID :
                                  entityClass.equals(MyMedia.class) ? MyMediaDao.Properties.EntityID :
                                  entityClass.equals(MyMeeting.class) ? MyMeetingDao.Properties.EntityID :
                                  entityClass.equals(MyMeetingFavorite.class) ? MyMeetingFavoriteDao.Properties.EntityID :
                                  entityClass.equals(MyMeetingSession.class) ? MyMeetingSessionDao.Properties.EntityID :
                                  entityClass.equals(MyNews.class) ? MyNewsDao.Properties.EntityID :
                                  entityClass.equals(MyPerson.class) ? MyPersonDao.Properties.EntityID :
                                  entityClass.equals(MyPersonGroup.class) ? MyPersonGroupDao.Properties.EntityID :
                                  entityClass.equals(MyQuestion.class) ? MyQuestionDao.Properties.EntityID :
                                  entityClass.equals(MyRoom.class) ? MyRoomDao.Properties.EntityID :
                                  null;

        return fetchEntityWithProperty(entityClass, property, entityID);
    }

    /**
     * Fetch the entity with the given value on the given property.
     * Remember to pass a Value with the same type of the property!
     * For example for a String Property, pass a String value!
     * @param entityClass
     * @param property
     * @param value
     * @param <T>
     * @return If found return the Entity, null oterwise
     */
    public static <T extends Entity> T fetchEntityWithProperty(Class entityClass, Property property, Object value) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);
        qb.where(property.eq(value));
        List list = qb.list();

        // If several rows match, the first one the query returns is used; no ordering is applied.
        if (list == null || list.size() == 0) return null;
        return (T)list.get(0);
    }

    /**
     * Return the list of entities with the given value on the given property.
     *
     * @param entityClass
     * @param property
     * @param value
     * @param <T>
     * @return
     */
    public static <T extends Entity> List<T> fetchEntitiesWithProperty(Class entityClass, Property property, Object value) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);
        qb.where(property.eq(value));
        // Returns every matching row; the list is empty when nothing matches.
        return qb.list();
    }

    /**
     * Return the list of entities whose given property contains the given value.
     *
     * @param entityClass
     * @param property
     * @param value
     * @param <T>
     * @return
     */
    public static <T extends Entity> List<T> fetchEntitiesWithPropertyLike(Class entityClass, Property property, String value) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);
        // The value is wrapped in % wildcards for a substring match. A % or _ inside value also
        // acts as a wildcard, and SQLite LIKE ignores ASCII case by default.
        qb.where(property.like("%" + value + "%"));
        return qb.list();
    }

    public static void printEntity(final Entity entity) {
    }


    /**
     * Return a list of all the elements contain in the table for the entity
     * @param entityClass
     * @param <T>
     * @return
     */
    public static <T extends Entity> List<T> fetchAllEntities(Class entityClass) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);
        // No condition: every row of the entity's table, in database order.
        return qb.list();
    }

    /**
     * Fetch or Create a new one
     * @param entityClass
     * @param entityID
     * @param <T>
     * @return
     */
    static public <T extends Entity> T fetchOrCreateEntityWithEntityID(Class entityClass, String entityID) {

        // fetch the entity
        Entity entity = fetchEntityWithEntityID(entityClass, entityID);

        // if not found, create a new one
        if (entity == null) {

            // create a new entity
            Entity myEntity = getEntityForClass(entityClass);
            // The entity class needs a public no-argument constructor for getEntityForClass to
            // build it. The new row is inserted with only its entityID set.
            myEntity.setEntityID(entityID);
            entity = createEntity(myEntity);
        }

        return (T) entity;
    }


    /**
     * Create new entry in his table, using the "entity" object that must be already filled
     * @param entity
     * @param <T>
     * @return
     */
    static public <T extends Entity> T createEntity(T entity) {

        if (entity == null) return null;

        daoSession.insert(entity);
        return entity;
    }

    /**
     * Delete the entity from its table and clear the session cache
     *
     * @param entity
     * @param <T>
     * @return
     */
    public static <T extends Entity> T deleteEntity(T entity) {

        daoSession.delete(entity);
        // clear() empties the session's identity cache, so later queries build fresh objects from
        // the database instead of reusing cached instances.
        daoSession.clear();
        return entity;
    }


    public static <T extends Entity> T updateEntity(T entity) {

        if(entity == null) return entity;

        daoSession.update(entity);

        return entity;
    }

    /**
     * Return an Instance of the class for the given entity
     * Ex. if asked for the Message entity the function will return a Message object initialized
     *
     * @param entityClass         The Class of the entity
     * @return instance of the entity with nil attributes
     */
    private static Entity getEntityForClass(Class entityClass) {

        Object entity = null;

        // Any reflection failure, such as a missing public no-argument constructor, is printed,
        // and null is returned.
        try {
            entity  = Class.forName(entityClass.getName()).getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // cast the object to Entity
        return (Entity)entity;
    }

    /**
     * Return the list of entities with the given value on the given property, in the given order on the given order property
     * Ordering will be avoided when passing null orderProperty or -1 order.
     * @param entityClass
     * @param orderProperty
     * @param order
     * @param property
     * @param values
     * @param <T>
     * @return
     */
    public static <T extends Entity> List<T> fetchEntitiesWithPropertiesAndOrder(Class entityClass,
                                                                                 Property orderProperty,
                                                                                 int order,
                                                                                 Property[] property,
                                                                                 Object... values) {
        // values is null only when a caller passes an explicit null for the varargs. Both arrays
        // must also hold at least one element, because property[0] is read below.
        if (values == null || property == null)
            throw new NullPointerException("You must have at least one value and one property");
        if (values.length != property.length)
            throw new IllegalArgumentException("Values size should match properties size");

        QueryBuilder qb = daoSession.queryBuilder(entityClass);

        qb.where(property[0].eq(values[0]));
        // Each where call adds a condition that is combined with AND, so a row must match every
        // property/value pair.
        for (int i = 0; i < values.length; i++)
            qb.where(property[i].eq(values[i]));

        // A null orderProperty or order -1 leaves rows in database order. Any order other than
        // ORDER_ASC, ORDER_DESC or -1 also falls through the switch unsorted.
        if (orderProperty != null && order != -1) {
            switch (order) {
                case ORDER_ASC:
                    qb.orderAsc(orderProperty);
                    break;
                case ORDER_DESC:
                    qb.orderDesc(orderProperty);
                    break;
            }
        }

        return qb.list();
    }

    public static <T extends Entity> List<T> fetchEntitiesWithPropertyAndOrder(Class entityClass,
                                                                               Property orderProperty,
                                                                               int order,
                                                                               Property property,
                                                                               Object value) {
        // Wraps the single property and value in one-element arrays, so the same null and length
        // checks apply.
        return DaoCore.fetchEntitiesWithPropertiesAndOrder(entityClass, orderProperty, order, new Property[]{property}, value);
    }

    /**
     * Return the list of entities whose given property contains the given value, in the given order on the given order property
     * A limitCount of -1 applies no limit.
     * @param entityClass
     * @param property
     * @param value
     * @param orderProperty
     * @param order
     * @param limitCount
     * @param <T>
     * @return
     */
    public static <T extends Entity> List<T> fetchEntitiesWithPropertyLikeAndOrderAndLimit(Class entityClass,
                                                                                           final Property property,
                                                                                           String value,
                                                                                           final Property orderProperty,
                                                                                           int order,
                                                                                           int limitCount) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);
        qb.where(property.like("%" + value + "%"));

        if (orderProperty != null && order != -1) {
            switch (order) {
                case ORDER_ASC:
                    qb.orderAsc(orderProperty);
                    break;
                case ORDER_DESC:
                    qb.orderDesc(orderProperty);
                    break;
            }
        }

        // Any value other than -1 is passed to the query as its row limit.
        if (limitCount != -1)
            qb.limit(limitCount);
        return qb.list();
    }

    public static <T extends Entity> List<T> fetchAllEntitiesWithOrder(Class entityClass,
                                                                       Property orderProperty,
                                                                       int order) {

        QueryBuilder qb = daoSession.queryBuilder(entityClass);

        if (orderProperty != null && order != -1) {
            switch (order) {
                case ORDER_ASC:
                    qb.orderAsc(orderProperty);
                    break;
                case ORDER_DESC:
                    qb.orderDesc(orderProperty);
                    break;
            }
        }

        return qb.list();
    }

}
