/*
 * Holds one meeting record whose person, media and link fields are comma-separated ID lists, and
 * turns those lists into objects through the MyDataManager singleton on every call, with no
 * caching. Person lookups come in two kinds: the "Meeting" variants return only the IDs stored on
 * this meeting, while allPersonsExtra01 and allModerators also climb the meeting's session chain
 * and append inherited people not already present by entityID. Each all...String method joins its
 * matching list's shortString values with ", ". The room-name and start-time helpers return an
 * empty string when the room is absent or start is null, so callers can render them directly.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyMeeting extends Entity
{
    /**
     * Numeric key, kept separate from the string entityID that the person lists are de-duplicated
     * on.
     */
    private Long id;
    private String entityID;
    private String desc;
    /**
     * Resolved through getMeetingSession, and the starting point of the session walk in
     * allPersonsExtra01 and allModerators.
     */
    private String sessionID;
    /**
     * Comma-separated values that allLinks returns as raw pieces, with no lookup.
     */
    private String links;
    /**
     * Comma-separated media IDs that allMedia resolves one by one.
     */
    private String mediaIDs;
    /**
     * Comma-separated person IDs; allMeetingModerators reads only these, while allModerators also
     * adds moderators inherited from the session chain.
     */
    private String moderators;
    /**
     * Comma-separated person IDs with no session inheritance, read by allRelators.
     */
    private String relators;
    /**
     * Looked up by room() only when not blank.
     */
    private String roomID;
    private String topic;
    /**
     * When null, all three time-string helpers return an empty string instead of formatting.
     */
    private Date start;

    private String status;
    private Long sequence;
    /**
     * Comma-separated person IDs, merged with session-inherited persons by allPersonsExtra01.
     */
    private String personsExtra01;
    /**
     * Comma-separated person IDs, resolved by allPersonsExtra02 with no session inheritance.
     */
    private String personsExtra02;
    private String meetingType;
    private Boolean forcedAlert;
    private Date updated;
    private Date created;

    public MyMeeting() {
    }

    public MyMeeting(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field exactly as passed, without parsing or checking, so the ID-list fields
     * stay raw strings until one of the all... methods splits them.
     */
    public MyMeeting(Long id, String entityID, String desc, String sessionID, String links, String mediaIDs,
                     String moderators, String relators, String roomID, String topic, Date start,
                     String status, Long sequence, String personsExtra01, String personsExtra02,
                     String meetingType, Boolean forcedAlert, Date updated, Date created) {
        this.id = id;
        this.entityID = entityID;
        this.desc = desc;
        this.sessionID = sessionID;
        this.links = links;
        this.mediaIDs = mediaIDs;
        this.moderators = moderators;
        this.relators = relators;
        this.roomID = roomID;
        this.topic = topic;
        this.start = start;

        this.status = status;
        this.sequence = sequence;
        this.personsExtra01 = personsExtra01;
        this.personsExtra02 = personsExtra02;
        this.meetingType = meetingType;
        this.forcedAlert = forcedAlert;
        this.updated = updated;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    /**
     * Overrides the Entity setter and simply stores the value.
     */
    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getMediaIDs() {
        return mediaIDs;
    }

    public void setMediaIDs(String mediaIDs) {
        this.mediaIDs = mediaIDs;
    }

    public String getModerators() {
        return moderators;
    }

    public void setModerators(String moderators) {
        this.moderators = moderators;
    }

    public String getRelators() {
        return relators;
    }

    public void setRelators(String relators) {
        this.relators = relators;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getTopic() {
        return topic;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getPersonsExtra01() {
        return personsExtra01;
    }

    public void setPersonsExtra01(String personsExtra01) {
        this.personsExtra01 = personsExtra01;
    }

    public String getPersonsExtra02() {
        return personsExtra02;
    }

    public void setPersonsExtra02(String personsExtra02) {
        this.personsExtra02 = personsExtra02;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public Boolean getForcedAlert() {
        return forcedAlert;
    }

    public void setForcedAlert(Boolean forcedAlert) {
        this.forcedAlert = forcedAlert;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Joins the meeting-only persons with ", ", using hasOne to avoid a leading separator; persons
     * A and B give "A, B", and an empty list gives "".
     */
    public String allMeetingPersonsExtra01String() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allMeetingPersonsExtra01();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            // The first non-null person replaces the empty result, and each later one is appended
            // after a comma.
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Same joining as above, but over allPersonsExtra01, so session-inherited persons appear after
     * the meeting's own.
     */
    public String allPersonsExtra01String() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allPersonsExtra01();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Joins allPersonsExtra02 the same way; with a blank ID list the result is "".
     */
    public String allPersonsExtra02String() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allPersonsExtra02();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Returns only the persons listed on this meeting, in stored order, without walking the
     * session chain.
     */
    public List<MyPerson> allMeetingPersonsExtra01() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String personsIDs = getPersonsExtra01();
        if (!StringUtils.isBlank(personsIDs)) {
            // Each piece goes to getPerson exactly as split, so spaces around commas stay part of
            // the ID.
            String[] ids = personsIDs.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                MyPerson person = MyDataManager.getInstance().getPerson(id);
                // IDs that resolve to null are dropped silently; for "7,8,9" with 8 unknown, the
                // list holds persons 7 and 9 in that order.
                if (person != null) {
                    result.add(person);
                }
            }
        }
        return result;
    }

    /**
     * Builds the meeting's own list first, then merges in persons from each session up the chain.
     */
    public List<MyPerson> allPersonsExtra01() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String personsIDs = getPersonsExtra01();
        if (!StringUtils.isBlank(personsIDs)) {
            String[] ids = personsIDs.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                MyPerson person = MyDataManager.getInstance().getPerson(id);
                if (person != null) {
                    result.add(person);
                }
            }
        }
        // Walk up the session hierarchy, adding persons not already listed
        MyMeetingSession currSession = MyDataManager.getInstance().getMeetingSession(getSessionID());
        // Walks from the meeting's session up through its parents, adding session persons whose
        // entityID is not already in the result. The meeting's own entries stay first and keep any
        // repeats, and the first session to list an ID wins. The walk stops at a session whose
        // depth() is 0 or whose parent ID is blank, or at a session ID that resolves to nothing.
        while (currSession != null) {
            List<MyPerson> sessionPersons = currSession.allPersonsExtra01();
            for (MyPerson sessionPerson : sessionPersons) {
                boolean exists = false;
                Iterator<MyPerson> iterator = result.iterator();
                while (iterator.hasNext()) {
                    // Each candidate is checked against the whole result, including session
                    // persons added earlier, so a repeat within one session's list is also added
                    // only once; the cost grows with result size times candidates.
                    if (iterator.next().getEntityID().equals(sessionPerson.getEntityID())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    result.add(sessionPerson);
                }
            }
            if (currSession.depth() > 0 && !StringUtils.isBlank(currSession.getParentSessionID())) {
                currSession = MyDataManager.getInstance().getMeetingSession(currSession.getParentSessionID());
            } else
                break;
        }
        return result;
    }

    /**
     * Unlike allPersonsExtra01, this returns only this meeting's IDs, and exits early with an
     * empty list when the field is blank.
     */
    public List<MyPerson> allPersonsExtra02() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String personsIDs = getPersonsExtra02();
        if (StringUtils.isBlank(personsIDs)) {
            return result;
        }
        String[] ids = personsIDs.split(",");
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            MyPerson person = MyDataManager.getInstance().getPerson(id);
            if (person != null) {
                result.add(person);
            }
        }
        return result;
    }

    /**
     * Joins the meeting-only moderators with ", "; no moderators gives "".
     */
    public String allMeetingModeratorsString() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allMeetingModerators();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Joins allModerators, so moderators inherited from the session chain follow the meeting's
     * own.
     */
    public String allModeratorsString() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allModerators();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Joins the relators with ", " in stored order, or gives "" when there are none.
     */
    public String allRelatorsString() {
        String result = "";
        boolean hasOne = false;
        List<MyPerson> persons = allRelators();
        for (MyPerson person : persons) {
            if (person == null)
                continue;
            if (!hasOne) {
                hasOne = true;
                result = person.shortString();
            } else {
                result += ", " + person.shortString();
            }
        }
        return result;
    }

    /**
     * Resolves only this meeting's moderator IDs, keeping order and repeats and dropping IDs that
     * resolve to null.
     */
    public List<MyPerson> allMeetingModerators() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String personsIDs = getModerators();
        if (!StringUtils.isBlank(personsIDs)) {
            String[] ids = personsIDs.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                MyPerson person = MyDataManager.getInstance().getPerson(id);
                if (person != null) {
                    result.add(person);
                }
            }
        }
        return result;
    }

    /**
     * Starts from the meeting's own moderators, then walks the session chain with the same rules
     * as allPersonsExtra01.
     */
    public List<MyPerson> allModerators() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String personsIDs = getModerators();
        if (!StringUtils.isBlank(personsIDs)) {
            String[] ids = personsIDs.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                MyPerson person = MyDataManager.getInstance().getPerson(id);
                if (person != null) {
                    result.add(person);
                }
            }
        }
        // Walk up the session hierarchy, adding moderators not already listed
        MyMeetingSession currSession = MyDataManager.getInstance().getMeetingSession(getSessionID());
        // Ends when the session lookup yields null, or through the break below at a session with
        // depth() 0 or a blank parent ID.
        while (currSession != null) {
            List<MyPerson> sessionModerators = currSession.allModerators();
            for (MyPerson moder : sessionModerators) {
                boolean exists = false;
                Iterator<MyPerson> iterator = result.iterator();
                while (iterator.hasNext()) {
                    // Matching is by entityID, so a session moderator already listed on the
                    // meeting or on a lower session is skipped.
                    if (iterator.next().getEntityID().equals(moder.getEntityID())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    result.add(moder);
                }
            }
            // Both conditions must hold to climb: a top-level session (depth 0) stops the walk
            // even if it names a parent.
            if (currSession.depth() > 0 && !StringUtils.isBlank(currSession.getParentSessionID())) {
                currSession = MyDataManager.getInstance().getMeetingSession(currSession.getParentSessionID());
            } else
                break;
        }
        return result;
    }

    /**
     * Relators are not inherited from sessions; a blank field gives an empty list before any
     * lookup.
     */
    public List<MyPerson> allRelators() {
        List<MyPerson> result = new ArrayList<MyPerson>();
        String relatorIDs = getRelators();
        if (StringUtils.isBlank(relatorIDs)) {
            return result;
        }
        String[] ids = relatorIDs.split(",");
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            MyPerson relator = MyDataManager.getInstance().getPerson(id);
            if (relator != null) {
                result.add(relator);
            }
        }
        return result;
    }

    /**
     * Returns null without a lookup when roomID is blank; otherwise returns whatever getRoom
     * yields for it.
     */
    public MyRoom room() {
        if (!StringUtils.isBlank(this.getRoomID())) {
            return MyDataManager.getInstance().getRoom(this.getRoomID());
        }
        return null;
    }

    /**
     * Falls back to "" when room() gives null, so a missing or unknown room renders as empty text.
     */
    public String roomString() {
        MyRoom room = this.room();
        if (room != null) {
            return room.getName();
        }
        return "";
    }

    /**
     * Formatting is delegated to MyUtils.minutesHours; the null check keeps a missing start from
     * reaching it.
     */
    public String timeString() {
        if (this.getStart() == null) {
            return "";
        }
         return MyUtils.minutesHours(this.getStart());
    }

    /**
     * Same guard as timeString, formatted through MyUtils.dayLongMinutesHours.
     */
    public String longTimeStringperPersonLinks() {
        if (this.getStart() == null) {
            return "";
        }
        return MyUtils.dayLongMinutesHours(this.getStart());
    }

    /**
     * Same guard again, formatted through MyUtils.dayLongMinutesHoursS.
     */
    public String longTimeStringperSearchLinks() {
        if (this.getStart() == null) {
            return "";
        }
        return MyUtils.dayLongMinutesHoursS(this.getStart());
    }

    /**
     * Resolves each media ID in stored order, dropping any that getMedia returns as null.
     */
    public List<MyMedia> allMedia() {
        List<MyMedia> result = new ArrayList<MyMedia>();
        String mediaIDs = getMediaIDs();
        if (StringUtils.isBlank(mediaIDs)) {
            return result;
        }
        String[] ids = mediaIDs.split(",");
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            MyMedia media = MyDataManager.getInstance().getMedia(id);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    /**
     * Returns a fresh empty array for a blank field, so callers can loop without a null check.
     */
    public String[] allLinks() {
        String linkIDs = getLinks();
        if (StringUtils.isBlank(linkIDs)) {
            return new String[0];
        }
        // String.split keeps inner empty pieces but drops trailing ones, so "a,,b," gives ["a",
        // "", "b"].
        String[] ids = linkIDs.split(",");
        return ids;
    }

}
