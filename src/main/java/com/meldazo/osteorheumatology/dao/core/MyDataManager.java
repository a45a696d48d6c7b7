package com.meldazo.osteorheumatology.dao.core;

import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.dao.entities.MyConstantsDao;
import com.meldazo.osteorheumatology.dao.entities.MyMedia;
import com.meldazo.osteorheumatology.dao.entities.MyMeeting;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingDao;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingFavorite;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSession;
import com.meldazo.osteorheumatology.dao.entities.MyMeetingSessionDao;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.dao.entities.MyNewsDao;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;
import com.meldazo.osteorheumatology.dao.entities.MyPersonDao;
import com.meldazo.osteorheumatology.dao.entities.MyPersonGroup;
import com.meldazo.osteorheumatology.dao.entities.MyQuestion;
import com.meldazo.osteorheumatology.dao.entities.MyQuestionDao;
import com.meldazo.osteorheumatology.dao.entities.MyRoom;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Singleton wrapping entity-specific queries on DaoCore, so DaoCore.init must have run first.
 * Lists filtered in memory here keep the order of the query they come from.
 */
public class MyDataManager {

    private static MyDataManager instance;

    private MyDataManager() {}

    public static MyDataManager getInstance() {

        if (instance == null){
            instance = new MyDataManager();
        }
        return instance;
    }

    //-----------------
    // MyConstants
    //-----------------

    /**
     * Return all enabled constants
     * @return
     */

    public List<MyConstants> allConstants() {

        // Only rows whose Status is exactly "ENABLED" are returned; meetings, sessions and news
        // use the same filter.
        return DaoCore.fetchEntitiesWithProperty(MyConstants.class, MyConstantsDao.Properties.Status, "ENABLED");
    }

    /**
     * Return the MyConstants object for the given key
     * @param key
     * @return
     */

    public MyConstants getConstants(String key) {

        if (StringUtils.isBlank(key))
            return null;

        // If several constants share the key, the first row the query returns is used.
        List<MyConstants> constants = DaoCore.fetchEntitiesWithProperty(MyConstants.class, MyConstantsDao.Properties.Key, key);
        if (constants != null && constants.size() > 0)
            return constants.get(0);

        return null;
    }

    /**
     * Return a MyMedia object for the specified ID
     * @param ID
     * @return
     */
    public MyMedia getMedia(String ID){

        if (StringUtils.isBlank(ID))
            return null;

        MyMedia media = DaoCore.fetchEntityWithEntityID(MyMedia.class, ID);
        return media;
    }

    //---------------
    // MyMeeting
    //---------------

    /**
     * Return all enabled meetings sorted by starting date
     * @return
     */

    public List<MyMeeting> allMeetings() {

        // Meetings are sorted by Start ascending, and the day and session filters below keep this
        // order.
        return DaoCore.fetchEntitiesWithPropertyAndOrder(MyMeeting.class, MyMeetingDao.Properties.Start, DaoCore.ORDER_ASC, MyMeetingDao.Properties.Status, "ENABLED");
    }

    /**
     * Return the MyMeeting object for the given entityID
     * @param entityID
     * @return
     */

    public MyMeeting getMeeting(String entityID) {

        if (StringUtils.isBlank(entityID))
            return null;

        MyMeeting meeting = DaoCore.fetchEntityWithEntityID(MyMeeting.class, entityID);
        return meeting;
    }

    /**
     * Return all meetings (enabled only) in a given day, sorted by starting date
     * @param date
     * @return
     */

    public List<MyMeeting> allMeetingsOnDay(Date date) {

        List<MyMeeting> tmpList = allMeetings();
        List<MyMeeting> list = new ArrayList<MyMeeting>();

        for (MyMeeting meeting: tmpList) {
            // Filtering runs in memory over all enabled meetings; the day comparison is left to
            // MyUtils.isSameDay.
            if (MyUtils.isSameDay(date, meeting.getStart()))
                list.add(meeting);
        }

        return list;
    }

    /**
     * Return all meetings (enabled only) in a given session, ordered by starting date
     * @param sessionEntityID
     * @return
     */

    public List<MyMeeting> allMeetingsInSession(String sessionEntityID) {

        List<MyMeeting> tmpList = allMeetings();
        List<MyMeeting> list = new ArrayList<MyMeeting>();

        for (MyMeeting meeting: tmpList) {
            // Meetings without a sessionID are never returned, and a null sessionEntityID matches
            // nothing.
            String entityID = meeting.getSessionID();
            if (entityID != null && entityID.equals(sessionEntityID))
                list.add(meeting);
        }

        return list;
    }

    /**
     * Return all meetings for a given person
     *
     * @param personEntityID
     * @param searchSessions true to search through sessions (session moderators and all meeting person fields),
     *            false to search only the relators and secondary presenters of all meetings
     * @return
     */

    public List<MyMeeting> allMeetingsWithPersonId(String personEntityID, boolean searchSessions) {

        // Person fields are stored as text and searched with contains, so a person matches when
        // personEntityID appears anywhere in the field.
        List<MyMeeting> list = new ArrayList<>();

        if (searchSessions) {

            // Only enabled sessions are searched, so a meeting whose session is disabled or absent
            // is never found on this path.
            List<MyMeetingSession> meetingSession = allMeetingSessions();
                for(int i=0; i< meetingSession.size(); i++){
                    MyMeetingSession session = meetingSession.get(i);
                    // check if the person is in the session moderators field
                    String moderators = session.getModerators();
                    // A person listed as a session moderator gets every meeting of that session.
                    // Otherwise each meeting is checked field by field and added at most once on
                    // this path.
                    if (moderators != null && moderators.contains(personEntityID)){
                        list.addAll(allMeetingsInSession(session.getEntityID()));
                    }else{
                        //check if the person is in any of the relators, moderators or presenters fields of a meeting within the same session
                        List<MyMeeting> tmpList = allMeetingsInSession(session.getEntityID());
                        for (int j=0; j< tmpList.size(); j++){

                            MyMeeting meeting = tmpList.get(j);
                            String relators = meeting.getRelators();
                            if (relators != null && relators.contains(personEntityID))
                                list.add(meeting);
                            else {

                                moderators = meeting.getModerators();
                                if (moderators != null && moderators.contains(personEntityID))
                                    list.add(meeting);

                                else {

                                    String presenters = meeting.getPersonsExtra01();
                                    if (presenters != null && presenters.contains(personEntityID))
                                        list.add(meeting);

                                    else {

                                        String secondaryPresenters = meeting.getPersonsExtra02();
                                        if (secondaryPresenters != null && secondaryPresenters.contains(personEntityID))
                                            list.add(meeting);
                                    }
                                }
                            }
                        }
                } }

        } else {

            // This path checks only relators and PersonsExtra02 of every enabled meeting, whatever
            // its session.
            List<MyMeeting> tmpList = allMeetings();
            for (int i=0; i< tmpList.size(); i++){

                MyMeeting meeting = tmpList.get(i);
                String relators = meeting.getRelators();

                if (relators != null && relators.contains(personEntityID))
                    list.add(meeting);

                String secondaryPresenters = meeting.getPersonsExtra02();
                if (secondaryPresenters != null && secondaryPresenters.contains(personEntityID) && !list.contains(meeting))
                    list.add(meeting);
            }
        }

        return list;
    }

    /**
     * Return all meetings (enabled only) that contain the keyword in their topic or have one of the persons
     * that has the keyword in their name or surname, without duplicates.
     *
     * The keyword is matched with `contains`; the idea is that if we're passing `ahm` we will find
     * `ahmed` and `mohamad ahmed`
     * @param keyword
     * @return
     */
    public List<MyMeeting> meetingSearchWithKeyword(String keyword) {

        // LIKE in SQLite ignores ASCII case, so "AHM" finds the same rows as "ahm".
        List<MyMeeting> meetingsHavingTopicsWithKeywordQuery = DaoCore.fetchEntitiesWithPropertyLike(MyMeeting.class,
                                                                                              MyMeetingDao.Properties.Topic,
                                                                                              keyword);
        List<MyPerson> personsWithNameInQuery = DaoCore.fetchEntitiesWithPropertyLike(MyPerson.class,
                                                                                                      MyPersonDao.Properties.Name,
                                                                                                      keyword);
        List<MyPerson> personsWithSurnameInQuery = DaoCore.fetchEntitiesWithPropertyLike(MyPerson.class,
                                                                                                       MyPersonDao.Properties.Surname,
                                                                                                       keyword);

        // A person found by both name and surname contributes their meetings twice; the duplicates
        // are removed below.
        List<MyMeeting> tmpMeetings = new ArrayList<MyMeeting>();

        // for each person, get the meetings where that person is relator, moderator, presenter or secondary presenter
        for (int i = 0; i < personsWithNameInQuery.size(); i++)
            tmpMeetings.addAll(allMeetingsWithPersonId(personsWithNameInQuery.get(i).getEntityID(), true));

        for (int i = 0; i < personsWithSurnameInQuery.size(); i++)
            tmpMeetings.addAll(allMeetingsWithPersonId(personsWithSurnameInQuery.get(i).getEntityID(), true));

        //ELIMINA DUPLICATI
        List<MyMeeting> meetingsHavingKeyword = new ArrayList<>();

        // Deduplication compares entityIDs pairwise, so the cost grows with the square of the
        // collected meetings. The first occurrence is kept in its position.
        for (int i=0; i< tmpMeetings.size(); i++){

            MyMeeting currentMeeting = tmpMeetings.get(i);
            boolean trovato=false;
            for(int j=0; j< meetingsHavingKeyword.size(); j++)
                if (meetingsHavingKeyword.get(j).getEntityID().equals(currentMeeting.getEntityID())){
                    trovato=true;
                    break;
                }
            if(!trovato)
                meetingsHavingKeyword.add(currentMeeting);
        }

        // Topic matches are appended after the person matches and skip any meeting already
        // present or not enabled, so person-derived meetings come first.
        for (int i=0; i< meetingsHavingTopicsWithKeywordQuery.size(); i++){
            MyMeeting currentMeeting = meetingsHavingTopicsWithKeywordQuery.get(i);
            boolean trovato=false;
            for(int j=0; j< meetingsHavingKeyword.size(); j++)
                if (meetingsHavingKeyword.get(j).getEntityID().equals(currentMeeting.getEntityID())){
                    trovato=true;
                    break;
                }
            if(!trovato && "ENABLED".equals(currentMeeting.getStatus()))
                meetingsHavingKeyword.add(currentMeeting);
        }

        return meetingsHavingKeyword;
    }


    //---------------------
    // MyMeetingFavourite
    //---------------------

    /**
     * Return all MyMeetingFavourite objects
     * @return
     */

    public List<MyMeetingFavorite> allMeetingFavorites() {

        return DaoCore.fetchAllEntities(MyMeetingFavorite.class);
    }

    //--------------------
    // MyMeetingSession
    //--------------------

    /**
     * Return all enabled meeting sessions sorted by starting date
     * @return
     */

    public List<MyMeetingSession> allMeetingSessions() {

        // Sessions are sorted by Start ascending, and the session filters below keep this order.
        return DaoCore.fetchEntitiesWithPropertyAndOrder(MyMeetingSession.class, MyMeetingSessionDao.Properties.Start, DaoCore.ORDER_ASC, MyMeetingSessionDao.Properties.Status, "ENABLED");
    }

    /**
     * Return all enabled meeting sessions in a given day, sorted by starting date
     * @param date
     * @return
     */

    public List<MyMeetingSession> allMeetingSessionsOnDay(Date date) {

        List<MyMeetingSession> tmpList = allMeetingSessions();
        List<MyMeetingSession> list = new ArrayList<MyMeetingSession>();

        for (MyMeetingSession session : tmpList) {
            if (MyUtils.isSameDay(date, session.getStart()))
                    list.add(session );
        }

        return list;
    }

    /**
     * Return the sessions on the given day having the given entityID
     * @param entityID
     * @param date
     * @return
     */

    public List<MyMeetingSession> allMeetingSessionsInSessionOnDay(String entityID, Date date ) {

        List<MyMeetingSession> tmpList = allMeetingSessionsOnDay(date);
        List<MyMeetingSession> list = new ArrayList<MyMeetingSession>();

        for (MyMeetingSession session : tmpList) {
            // This keeps sessions whose own entityID equals the argument, not their children.
            if (session.getEntityID().equals( entityID))
                list.add( session );
        }

        return list;
    }

    /**
     * Return the children of the given session sorted by starting date
     * @param entityID
     * @return
     */

    public List<MyMeetingSession> allMeetingSessionsInSession(String entityID) {

        List<MyMeetingSession> tmpList = allMeetingSessions();
        List<MyMeetingSession> list = new ArrayList<MyMeetingSession>();

        for (MyMeetingSession session: tmpList) {

            String parentSession = session.getParentSessionID();
            // Top-level sessions have no parentSessionID and are never returned as children.
            if (parentSession != null && parentSession.equals(entityID))
                    list.add(session);
        }

        return list;
    }

    /**
     * Return a MyMeetingSession object for the given ID
     * @param ID
     * @return
     */

    public MyMeetingSession getMeetingSession(String ID) {

        if (StringUtils.isBlank(ID))
            return null;

        MyMeetingSession session = DaoCore.fetchEntityWithEntityID(MyMeetingSession.class, ID);

        return session;

    }

    //-------------
    // MyNews
    //-------------

    /**
     * Return all enabled news sorted by publish date, in descending order
     * @return
     */

    public List<MyNews> getAllNews() {

        // Newest publish date first.
        List<MyNews> news = DaoCore.fetchEntitiesWithPropertyAndOrder(MyNews.class, MyNewsDao.Properties.PublishDate, DaoCore.ORDER_DESC, MyNewsDao.Properties.Status, "ENABLED");

        return news;
    }

    /**
     * Return the news corresponding to the specified ID
     * @param ID
     * @return
     */

    public MyNews getNews(String ID) {

        MyNews news = DaoCore.fetchEntityWithEntityID(MyNews.class, ID);

        return news;
    }

    /**
     * Return the number of unread news
     * @return
     */

    public int unreadNews() {

        List<MyNews> tmpList = getAllNews();
        int unread = 0;

        for (MyNews news : tmpList) {
            // A null read flag counts as unread. Only enabled news are counted, because the list
            // comes from getAllNews.
            if (news != null && (news.getRead() == null || !news.getRead()))
                    unread += 1;
        }

        return unread;
    }



    //-------------
    // MyPerson
    //-------------

    /**
     * Return the MyPerson object for the given ID
     * @param ID
     * @return
     */

    public MyPerson getPerson(String ID) {

        if (StringUtils.isBlank(ID))
            return null;

        MyPerson person = DaoCore.fetchEntityWithEntityID(MyPerson.class, ID);

        return person;
    }

    /**
     * Return all persons sorted by surname
     * @return
     */

    public List<MyPerson> allPersonsSortedBySurname() {

        // No Status filter: all persons, sorted by surname ascending.
        List<MyPerson> list = DaoCore.fetchAllEntitiesWithOrder(MyPerson.class, MyPersonDao.Properties.Surname, DaoCore.ORDER_ASC);

        return list;
    }

    //------------------
    // MyPersonGroup
    //------------------

    /**
     * Return all the groups
     * @return
     */

    public List<MyPersonGroup> allPersonGroups() {

        return DaoCore.fetchAllEntities(MyPersonGroup.class);
    }

    /**
     * Return the MyPersonGroup object for the specified group
     * @param stringGroup
     * @return
     */

    public MyPersonGroup getPersonGroup(String stringGroup) {

        if (StringUtils.isBlank(stringGroup))
            return null;

        List<MyPersonGroup> tmpList = allPersonGroups();

        // Linear scan with an exact, case-sensitive name match; the first matching group is
        // returned.
        for (MyPersonGroup group: tmpList) {
            String groupName = group.getGroupName();
            if (!StringUtils.isBlank(groupName) && groupName.equals(stringGroup))
                return group;
        }

        return null;
    }

    //------------------
    // MyQuestion
    //------------------

    /**
     * Return all the questions for the given meeting
     * @param meetingID
     * @return
     */

    public List<MyQuestion> getAllQuestion(String meetingID) {

        // All questions for the meeting, in database order, with no Status filter.
        List<MyQuestion> questions = DaoCore.fetchEntitiesWithProperty(MyQuestion.class, MyQuestionDao.Properties.MeetingID, meetingID);

        return questions;
    }

    /**
     * Save a new question with the given entityID on local database.
     *
     * @param ID
     * @param eventID
     * @param question
     */

    public synchronized void saveQuestion(String ID, String eventID, String question) {

        // The method is synchronized on the singleton, so concurrent saves run one at a time. The
        // caller supplies the entityID.
        MyQuestion q = new MyQuestion();
        q.setMeetingID(eventID);
        q.setEntityID(ID);
        q.setQuestion(question);

        DaoCore.createEntity(q);
    }

    //-----------------
    // MyRoom
    //-----------------

    /**
     * Return the MyRoom object fo the given roomID
     * @param roomID
     * @return
     */

    public MyRoom getRoom(String roomID ) {

        if (StringUtils.isBlank(roomID))
            return null;

        MyRoom room = DaoCore.fetchEntityWithEntityID(MyRoom.class, roomID);

        return room;
    }

}
