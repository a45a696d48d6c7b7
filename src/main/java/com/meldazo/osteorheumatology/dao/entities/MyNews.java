/*
 * A news item that persists its scalar fields and keeps its related media, meetings and links as
 * single comma-joined strings. MyNewsDao fills an instance through the twelve-argument constructor
 * or the setters, and reads it back through the getters, so the field order and types here follow
 * the table columns. allMedia, allMeetings and allLinks re-split the current string on every call
 * and cache nothing, so a setter change shows up on the next call. The two ID expansions resolve
 * each piece through the MyDataManager singleton.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A news item. Media, meetings and links are stored as comma-separated strings and expanded on
 * demand; read is local only and is never sent back to the server.
 */
public class MyNews extends Entity {

    /**
     * Row key in the local table. It stays null until MyNewsDao.updateKeyAfterInsert copies the
     * generated row id in, and MyNewsDao.hasKey is true only once it is set.
     */
    private Long id;
    private String entityID;
    private String title;
    private String description;
    private String mediaIDs;
    private String meetingIDs;
    private String links;
    private Date publishDate;
    private String status;
    /**
     * Tri-state: MyNewsDao stores null as SQL NULL, true as 1 and false as 0, and reading any
     * nonzero column value gives true.
     */
    private Boolean read;
    private Date created;
    private Date updated;

    public MyNews() {
    }

    public MyNews(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column ordinals 0 to 11 as passed by MyNewsDao.readEntity. Six
     * neighbouring parameters from entityID to links are all Strings, so reordering them would
     * still compile and silently swap fields.
     */
    public MyNews(Long id, String entityID, String title, String description, String mediaIDs, String meetingIDs, String links, Date publishDate, String status, Boolean read, Date created, Date updated) {
        this.id = id;
        this.entityID = entityID;
        this.title = title;
        this.description = description;
        this.mediaIDs = mediaIDs;
        this.meetingIDs = meetingIDs;
        this.links = links;
        this.publishDate = publishDate;
        this.status = status;
        this.read = read;
        this.created = created;
        this.updated = updated;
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
     * Overrides the Entity base method, so callers typed against Entity reach this field too.
     */
    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMediaIDs() {
        return mediaIDs;
    }

    public void setMediaIDs(String mediaIDs) {
        this.mediaIDs = mediaIDs;
    }

    public String getMeetingIDs() {
        return meetingIDs;
    }

    public void setMeetingIDs(String meetingIDs) {
        this.meetingIDs = meetingIDs;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Media IDs are split on commas with no trimming; IDs that resolve to nothing are dropped.
     */
    public List<MyMedia> allMedia() {
        // A new ArrayList is built on each call, so a caller may modify the result without
        // affecting other callers or the entity.
        List<MyMedia> result = new ArrayList<>();
        String allIds = this.getMediaIDs();
        // isBlank catches null, empty and whitespace-only strings, so an unset field yields an
        // empty list rather than null or a lookup of a blank ID.
        if (StringUtils.isBlank(allIds)) {
            return result;
        }
        // String.split drops trailing empty pieces but keeps inner ones. For example, "a,,b" gives
        // three pieces, with an empty middle one passed to getMedia, while "a,b," gives two.
        String[] ids = allIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            MyMedia media = MyDataManager.getInstance().getMedia(ids[i]);
            // Skipping nulls keeps the stored order. With "x,y,z" where y resolves to nothing, the
            // result is [x, z].
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    /**
     * Same rule as allMedia, for the meeting IDs.
     */
    public List<MyMeeting> allMeetings() {
        List<MyMeeting> result = new ArrayList<>();
        String allIds = this.getMeetingIDs();
        if (StringUtils.isBlank(allIds)) {
            return result;
        }
        String[] ids = allIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            // Each piece costs one getMeeting call through getInstance, so a string of n IDs makes
            // n lookups per call.
            MyMeeting meeting = MyDataManager.getInstance().getMeeting(ids[i]);
            if (meeting != null) {
                result.add(meeting);
            }
        }
        return result;
    }

    /**
     * The raw comma-split links, not trimmed. A blank links string gives an empty list.
     */
    public List<String> allLinks() {
        String allLinks = this.getLinks();
        if (StringUtils.isBlank(allLinks)) {
            return new ArrayList<>();
        }
        // Arrays.asList gives a fixed-size list backed by the split array, so add or remove on it
        // throws UnsupportedOperationException. The blank branch returns a resizable ArrayList
        // instead.
        return Arrays.asList(allLinks.split(","));
    }

}
