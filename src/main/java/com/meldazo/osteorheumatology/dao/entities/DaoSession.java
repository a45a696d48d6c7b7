/*
 * Builds, for one unit of work, a DAO for each of the ten entity types from the configs registered
 * in DaoMaster. The constructor copies each DaoConfig, gives the copy an identity scope of the
 * requested type, builds the DAO on that copy and registers the DAO under its entity class. The
 * getters then hand out the DAOs, and clear empties every scope. Because the configs are copies,
 * each session caches its own entities, and one session's clear leaves other sessions untouched.
 */
package com.meldazo.osteorheumatology.dao.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, registered by entity class so that insert, update, delete and
 * queryBuilder find the DAO for an entity.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs; they hold this session's identity scopes,
     * which clear resets.
     */
    private final DaoConfig myConstantsDaoConfig;
    private final DaoConfig myMediaDaoConfig;
    private final DaoConfig myMeetingDaoConfig;
    private final DaoConfig myMeetingFavoriteDaoConfig;
    private final DaoConfig myMeetingSessionDaoConfig;
    private final DaoConfig myNewsDaoConfig;
    private final DaoConfig myPersonDaoConfig;
    private final DaoConfig myPersonGroupDaoConfig;
    private final DaoConfig myQuestionDaoConfig;
    private final DaoConfig myRoomDaoConfig;

    /**
     * Each DAO is built once, on its config copy and this session, and the same instance serves
     * the session's whole lifetime.
     */
    private final MyConstantsDao myConstantsDao;
    private final MyMediaDao myMediaDao;
    private final MyMeetingDao myMeetingDao;
    private final MyMeetingFavoriteDao myMeetingFavoriteDao;
    private final MyMeetingSessionDao myMeetingSessionDao;
    private final MyNewsDao myNewsDao;
    private final MyPersonDao myPersonDao;
    private final MyPersonGroupDao myPersonGroupDao;
    private final MyQuestionDao myQuestionDao;
    private final MyRoomDao myRoomDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone keeps the master's table metadata but gives the session its own copy, so
        // initIdentityScope on the next line does not touch the shared map; a DAO class not
        // registered in DaoMaster returns null here and the clone call throws.
        myConstantsDaoConfig = daoConfigMap.get(MyConstantsDao.class).clone();
        // With IdentityScopeType.Session, rows loaded again by key return the cached object; with
        // None, every load builds a new one.
        myConstantsDaoConfig.initIdentityScope(type);

        myMediaDaoConfig = daoConfigMap.get(MyMediaDao.class).clone();
        myMediaDaoConfig.initIdentityScope(type);

        myMeetingDaoConfig = daoConfigMap.get(MyMeetingDao.class).clone();
        myMeetingDaoConfig.initIdentityScope(type);

        myMeetingFavoriteDaoConfig = daoConfigMap.get(MyMeetingFavoriteDao.class).clone();
        myMeetingFavoriteDaoConfig.initIdentityScope(type);

        myMeetingSessionDaoConfig = daoConfigMap.get(MyMeetingSessionDao.class).clone();
        myMeetingSessionDaoConfig.initIdentityScope(type);

        myNewsDaoConfig = daoConfigMap.get(MyNewsDao.class).clone();
        myNewsDaoConfig.initIdentityScope(type);

        myPersonDaoConfig = daoConfigMap.get(MyPersonDao.class).clone();
        myPersonDaoConfig.initIdentityScope(type);

        myPersonGroupDaoConfig = daoConfigMap.get(MyPersonGroupDao.class).clone();
        myPersonGroupDaoConfig.initIdentityScope(type);

        myQuestionDaoConfig = daoConfigMap.get(MyQuestionDao.class).clone();
        myQuestionDaoConfig.initIdentityScope(type);

        myRoomDaoConfig = daoConfigMap.get(MyRoomDao.class).clone();
        myRoomDaoConfig.initIdentityScope(type);

        // DAOs are made only after all configs have their identity scope, since each DAO takes its
        // scope from the config it is given.
        myConstantsDao = new MyConstantsDao(myConstantsDaoConfig, this);
        myMediaDao = new MyMediaDao(myMediaDaoConfig, this);
        myMeetingDao = new MyMeetingDao(myMeetingDaoConfig, this);
        myMeetingFavoriteDao = new MyMeetingFavoriteDao(myMeetingFavoriteDaoConfig, this);
        myMeetingSessionDao = new MyMeetingSessionDao(myMeetingSessionDaoConfig, this);
        myNewsDao = new MyNewsDao(myNewsDaoConfig, this);
        myPersonDao = new MyPersonDao(myPersonDaoConfig, this);
        myPersonGroupDao = new MyPersonGroupDao(myPersonGroupDaoConfig, this);
        myQuestionDao = new MyQuestionDao(myQuestionDaoConfig, this);
        myRoomDao = new MyRoomDao(myRoomDaoConfig, this);

        // Lookup later uses the exact class of the object passed in, so a subclass of one of these
        // entities is not found through this registration.
        registerDao(MyConstants.class, myConstantsDao);
        registerDao(MyMedia.class, myMediaDao);
        registerDao(MyMeeting.class, myMeetingDao);
        registerDao(MyMeetingFavorite.class, myMeetingFavoriteDao);
        registerDao(MyMeetingSession.class, myMeetingSessionDao);
        registerDao(MyNews.class, myNewsDao);
        registerDao(MyPerson.class, myPersonDao);
        registerDao(MyPersonGroup.class, myPersonGroupDao);
        registerDao(MyQuestion.class, myQuestionDao);
        registerDao(MyRoom.class, myRoomDao);
    }
    
    /**
     * Empties the ten identity scopes, so later loads read fresh rows from the database; objects
     * already handed out keep their field values.
     */
    public void clear() {
        myConstantsDaoConfig.clearIdentityScope();
        myMediaDaoConfig.clearIdentityScope();
        myMeetingDaoConfig.clearIdentityScope();
        myMeetingFavoriteDaoConfig.clearIdentityScope();
        myMeetingSessionDaoConfig.clearIdentityScope();
        myNewsDaoConfig.clearIdentityScope();
        myPersonDaoConfig.clearIdentityScope();
        myPersonGroupDaoConfig.clearIdentityScope();
        myQuestionDaoConfig.clearIdentityScope();
        myRoomDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; every call gives the same instance.
     */
    public MyConstantsDao getMyConstantsDao() {
        return myConstantsDao;
    }

    public MyMediaDao getMyMediaDao() {
        return myMediaDao;
    }

    public MyMeetingDao getMyMeetingDao() {
        return myMeetingDao;
    }

    public MyMeetingFavoriteDao getMyMeetingFavoriteDao() {
        return myMeetingFavoriteDao;
    }

    public MyMeetingSessionDao getMyMeetingSessionDao() {
        return myMeetingSessionDao;
    }

    public MyNewsDao getMyNewsDao() {
        return myNewsDao;
    }

    public MyPersonDao getMyPersonDao() {
        return myPersonDao;
    }

    public MyPersonGroupDao getMyPersonGroupDao() {
        return myPersonGroupDao;
    }

    public MyQuestionDao getMyQuestionDao() {
        return myQuestionDao;
    }

    public MyRoomDao getMyRoomDao() {
        return myRoomDao;
    }

}
