/*
 * Holds one row of MY_MEETING_FAVORITE, with a Long row key plus three strings, that
 * MyMeetingFavoriteDao fills and reads through the constructors, getters and setters; the class
 * has no logic of its own.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;

/**
 * A meeting marked as favorite on this device. favoriteID holds the meeting's entityID and status
 * is "ENABLED" or "DISABLED".
 */
public class MyMeetingFavorite extends Entity {

    /**
     * Local row key, assigned by the DAO after insert and distinct from the string entityID.
     */
    private Long id;
    private String entityID;
    private String favoriteID;
    private String status;

    public MyMeetingFavorite() {
    }

    public MyMeetingFavorite(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, which MyMeetingFavoriteDao.readEntity
     * depends on when passing cursor values positionally.
     */
    public MyMeetingFavorite(Long id, String entityID, String favoriteID, String status) {
        this.id = id;
        this.entityID = entityID;
        this.favoriteID = favoriteID;
        this.status = status;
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
     * Implements a setter declared by Entity, so code holding an Entity can set this value too.
     */
    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getFavoriteID() {
        return favoriteID;
    }

    public void setFavoriteID(String favoriteID) {
        this.favoriteID = favoriteID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
