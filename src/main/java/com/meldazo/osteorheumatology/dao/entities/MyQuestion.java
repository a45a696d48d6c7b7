/*
 * Holds one question row: database key, string identifier, the meeting it belongs to and the
 * question text. MyQuestionDao reads and writes these four fields and no other logic is attached.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;

/**
 * A question sent from this device about a meeting, kept locally under the server's objectId.
 */
public class MyQuestion extends Entity {

    private Long id;
    private String entityID;
    /**
     * Holds the meeting's string identifier; nothing here checks that such a meeting exists.
     */
    private String meetingID;
    private String question;

    public MyQuestion() {
    }

    public MyQuestion(Long id) {
        this.id = id;
    }

    public MyQuestion(Long id, String entityID, String meetingID, String question) {
        this.id = id;
        this.entityID = entityID;
        this.meetingID = meetingID;
        this.question = question;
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

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
