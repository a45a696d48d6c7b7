/*
 * Holds one meeting session row and derives display text and related records from it. Moderators,
 * relators and the two extra person fields are comma-separated person ID strings. The all* list
 * methods resolve each ID through the MyDataManager singleton, and the matching *String methods
 * join the resolved people's shortString values with ", ". Child sessions and meetings are fetched
 * by this session's entityID, and the two counting methods recurse down through those children.
 * The depth method walks upward through parentSessionID lookups. The time methods format start and
 * end through MyUtils and return an empty string when start is unset.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyMeetingSession extends Entity {

    /**
     * Primary key of the table row; it is null until inserted, when
     * MyMeetingSessionDao.updateKeyAfterInsert copies the SQLite row ID into it.
     */
    private Long id;
    /**
     * String key passed to MyDataManager when fetching this session's child sessions and meetings.
     */
    private String entityID;

    private String desc;
    /**
     * Comma-separated person IDs, resolved by allModerators; relators, personsExtra01 and
     * personsExtra02 use the same format.
     */
    private String moderators;
    private String parentSessionID;
    private String relators;

    private String roomID;
    private String topic;

    /**
     * The DAO stores these as epoch milliseconds; a null start makes every time string empty.
     */
    private Date start;
    private Date end;
    private String status;
    private Long sequence;
    private String personsExtra01;
    private String personsExtra02;
    private String sessionType;
    private java.util.Date updated;
    private java.util.Date created;

    public MyMeetingSession() {
    }

    public MyMeetingSession(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that MyMeetingSessionDao.readEntity passes in, from
     * index 0 for id through 16 for created, so the two must change together.
     */
    public MyMeetingSession(Long id, String entityID, String desc,
            String moderators, String parentSessionID, String relators,
            String roomID, String topic, Date start, Date end, String status,
            Long sequence, String personsExtra01, String personsExtra02,
            String sessionType, java.util.Date updated, java.util.Date created) {
        this.id = id;
        this.entityID = entityID;
        this.desc = desc;
        this.moderators = moderators;
        this.parentSessionID = parentSessionID;
        this.relators = relators;
        this.roomID = roomID;
        this.topic = topic;
        this.start = start;
        this.end = end;
        this.status = status;
        this.sequence = sequence;
        this.personsExtra01 = personsExtra01;
        this.personsExtra02 = personsExtra02;
        this.sessionType = sessionType;
        this.updated = updated;
        this.created = created;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return this.entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getModerators() {
        return this.moderators;
    }

    public void setModerators(String moderators) {
        this.moderators = moderators;
    }

    public String getParentSessionID() {
        return this.parentSessionID;
    }

    public void setParentSessionID(String parentSessionID) {
        this.parentSessionID = parentSessionID;
    }

    public String getRelators() {
        return this.relators;
    }

    public void setRelators(String relators) {
        this.relators = relators;
    }

    public String getRoomID() {
        return this.roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSequence() {
        return this.sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getPersonsExtra01() {
        return this.personsExtra01;
    }

    public void setPersonsExtra01(String personsExtra01) {
        this.personsExtra01 = personsExtra01;
    }

    public String getPersonsExtra02() {
        return this.personsExtra02;
    }

    public void setPersonsExtra02(String personsExtra02) {
        this.personsExtra02 = personsExtra02;
    }

    public String getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public java.util.Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(java.util.Date updated) {
        this.updated = updated;
    }

    public java.util.Date getCreated() {
        return this.created;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    /**
     * Resolves personsExtra01 and joins each person's shortString with ", ", while the hasOne flag
     * keeps the separator off the front. For IDs "a,b" resolving to people whose shortString is
     * "A" and "B", the result is "A, B". With no resolvable IDs it is the empty string.
     */
    public String allPersonsExtra01String() {

        String allMentors = "";

        boolean hasOne = false;
        for (MyPerson perExtra01 : allPersonsExtra01()) {
            if (perExtra01 == null) {
                continue;
            }
            if (!hasOne) {
                allMentors = perExtra01.shortString();
                hasOne = true;
            } else {
                allMentors += ", " + perExtra01.shortString();
            }
        }

        return allMentors;
    }


    /**
     * Same joining as allPersonsExtra01String, applied to personsExtra02.
     */
    public String allPersonsExtra02String() {

        String allPersons02 = "";

        boolean hasOne = false;
        for (MyPerson mentor : allPersonsExtra02()) {
            if (mentor == null) {
                continue;
            }
            if (!hasOne) {
                allPersons02 = mentor.shortString();
                hasOne = true;
            } else {
                allPersons02 += ", " + mentor.shortString();
            }
        }

        return allPersons02;
    }

    /**
     * Resolves personsExtra01 into people in the order the IDs appear. IDs the data manager does
     * not find are dropped and duplicates are kept, so "a,a" yields the same person twice. A fresh
     * list is returned on each call; it is empty when the field is null, empty or whitespace.
     */
    public List<MyPerson> allPersonsExtra01() {

        List<MyPerson> allMentors = new ArrayList<>();

        String personIDs = getPersonsExtra01();
        if (StringUtils.isBlank(personIDs)) {
            return allMentors;
        }

        // Splits on the bare comma without trimming, so "a, b" looks up " b". String.split
        // discards trailing empty pieces, but an inner empty piece from "a,,b" is still looked up.
        String[] allIDs = personIDs.split(",");
        for (int ID_Index = 0; ID_Index < allIDs.length; ID_Index++) {

            // One MyDataManager lookup per ID; a null result means the ID is unknown and is
            // skipped below.
            MyPerson mentor = MyDataManager.getInstance().getPerson(allIDs[ID_Index]);
            if (mentor != null) {
                allMentors.add(mentor);
            }
        }

        return allMentors;
    }

    /**
     * Same resolution as allPersonsExtra01, reading personsExtra02.
     */
    public List<MyPerson> allPersonsExtra02() {

        List<MyPerson> allMentors = new ArrayList<>();

        String personIDs = getPersonsExtra02();
        if (StringUtils.isBlank(personIDs)) {
            return allMentors;
        }

        String[] allIDs = personIDs.split(",");
        for (int ID_Index = 0; ID_Index < allIDs.length; ID_Index++) {

            MyPerson mentor = MyDataManager.getInstance().getPerson(allIDs[ID_Index]);
            if (mentor != null) {
                allMentors.add(mentor);
            }
        }

        return allMentors;
    }


    /**
     * Joins the resolved moderators the same way as allPersonsExtra01String, giving an empty
     * string when none resolve.
     */
    public String allModeratorsString() {

        String allModerators = "";

        boolean hasOne = false;
        for (MyPerson mentor : allModerators()) {
            if (mentor == null) {
                continue;
            }
            if (!hasOne) {
                allModerators = mentor.shortString();
                hasOne = true;
            } else {
                allModerators += ", " + mentor.shortString();
            }
        }

        return allModerators;
    }

    public String allRelatorsString() {

        String allRelators = "";

        boolean hasOne = false;
        for (MyPerson mentor : allRelators()) {
            if (mentor == null) {
                continue;
            }
            if (!hasOne) {
                allRelators = mentor.shortString();
                hasOne = true;
            } else {
                allRelators += ", " + mentor.shortString();
            }
        }

        return allRelators;
    }

    /**
     * Resolves the moderators ID list with the same split-and-lookup rules as allPersonsExtra01;
     * allRelators does the same for relators.
     */
    public List<MyPerson> allModerators() {

        List<MyPerson> allMentors = new ArrayList<>();

        String personIDs = getModerators();
        if (StringUtils.isBlank(personIDs)) {
            return allMentors;
        }

        String[] allIDs = personIDs.split(",");
        for (int ID_Index = 0; ID_Index < allIDs.length; ID_Index++) {

            MyPerson mentor = MyDataManager.getInstance().getPerson(allIDs[ID_Index]);
            if (mentor != null) {
                allMentors.add(mentor);
            }
        }

        return allMentors;
    }

    public List<MyPerson> allRelators() {

        List<MyPerson> allMentors = new ArrayList<>();

        String personIDs = getRelators();
        if (StringUtils.isBlank(personIDs)) {
            return allMentors;
        }

        String[] allIDs = personIDs.split(",");
        for (int ID_Index = 0; ID_Index < allIDs.length; ID_Index++) {

            MyPerson mentor = MyDataManager.getInstance().getPerson(allIDs[ID_Index]);
            if (mentor != null) {
                allMentors.add(mentor);
            }
        }

        return allMentors;
    }


    /**
     * Returns direct child sessions only, as MyDataManager gives them for this entityID; the
     * recursive counts below build on it.
     */
    public List<MyMeetingSession> allSessions() {

        return MyDataManager.getInstance().allMeetingSessionsInSession(this.getEntityID());
    }
    public List<MyMeeting> allMeetings() {

        return MyDataManager.getInstance().allMeetingsInSession(this.getEntityID());
    }

    /**
     * Counts every descendant session: the direct children plus, recursively, each child's own
     * count. With two children where one has three children of its own and none have more, the
     * result is 2 + 3 = 5. The recursion ends only if no session appears among its own
     * descendants.
     */
    public int allSubGroupsNumber() {

        int subGroupsNumber = 0;

        List<MyMeetingSession> allSubSessions = allSessions();
        subGroupsNumber = allSubSessions.size();

        for (MyMeetingSession subSession: allSubSessions) {
            subGroupsNumber += subSession.allSubGroupsNumber();
        }

        return subGroupsNumber;
    }


    /**
     * Counts meetings in this session and in every descendant session. With four direct meetings,
     * and two children holding one and two meetings and no further children, the result is 4 + 1 +
     * 2 = 7. allChildsNR holds only the latest child's subtotal.
     */
    public int allSubMeetingsNumber() {

        int allMeetingsNR = 0;
        int allChildsNR = 0;

        List<MyMeetingSession> allChilds = allSessions();
        allMeetingsNR = allMeetings().size();

        for (MyMeetingSession subGroup: allChilds) {
            allChildsNR = subGroup.allSubMeetingsNumber();
            allMeetingsNR += allChildsNR;
        }

        return allMeetingsNR;
    }


    /**
     * Formats the start time only, through MyUtils.minutesHours; the end is ignored.
     */
    public String timeString() {
        if (this.getStart() == null) {
            return "";
        }

        return MyUtils.minutesHours(this.getStart());
    }


    /**
     * Three cases: no start gives "", a start without an end gives the start time alone, and both
     * give "start - end".
     */
    public String timeStartEndString() {
        if (this.getStart() == null) {
            return "";
        }
        if (this.getEnd() == null) {
            return MyUtils.minutesHours(this.getStart());
        }
        return MyUtils.minutesHours(this.getStart()) + " - " + MyUtils.minutesHours(this.getEnd());
    }

    public String timeStartEndStringWithDay() {
        if (this.getStart() == null) {
            return "";
        }
        // Without an end the day prefix is left out too, so the result matches timeStartEndString
        // in this case.
        if (this.getEnd() == null) {
            return MyUtils.minutesHours(this.getStart());
        }

        String day = MyUtils.dayLong(this.getStart());
        return day
                + " : " +
                MyUtils.minutesHours(this.getStart()) + " - " + MyUtils.minutesHours(this.getEnd());
    }


    /**
     * Nesting level: 0 when the parent ID is blank or "ROOT", otherwise one more than the parent's
     * depth, a parent that is not found counting as 0. The parent chain must end at a root or the
     * recursion never stops.
     */
    public int depth() {

        String parentID = this.getParentSessionID();
        if (StringUtils.isBlank(parentID)) {
            return 0;
        }

        // The "ROOT" comparison is exact and case-sensitive; any other non-blank value is treated
        // as a parent key.
        if (parentID.length() < 1 || parentID.equals("ROOT")) {
            return 0;
        }

        // Each level costs one MyDataManager lookup, so the work grows with nesting depth.
        MyMeetingSession parentSession = MyDataManager.getInstance().getMeetingSession(parentID);
        return 1+(parentSession != null ? parentSession.depth() : 0);
    }



}
