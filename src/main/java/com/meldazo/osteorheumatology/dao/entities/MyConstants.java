/*
 * Plain data holder for one row of the MY_CONSTANTS table, read and written through
 * MyConstantsDao. A row can carry a value in any of the four typed value fields; a null field is
 * stored as SQL NULL and read back as null.
 */
package com.meldazo.osteorheumatology.dao.entities;

import com.meldazo.osteorheumatology.dao.core.Entity;

import java.util.Date;

/**
 * One backend constant, looked up by key. The same table also keeps the local sync dates, which
 * have a key and a valueDate but no entityID.
 */
public class MyConstants extends Entity {

    /**
     * Local row id, null until the first insert, when MyConstantsDao stores the generated row id
     * here.
     */
    private Long id;
    private String entityID;
    private String key;
    private Long valueNumber;
    private String valueString;
    /**
     * Persisted as milliseconds since the epoch in an INTEGER column.
     */
    private Date valueDate;
    /**
     * Stored as 1 or 0; any nonzero stored value is read back as true.
     */
    private Boolean valueBoolean;
    private String status;
    private Date created;
    private Date updated;

    public MyConstants() {
    }

    public MyConstants(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which MyConstantsDao.readEntity relies on
     * when it builds an entity from a cursor row.
     */
    public MyConstants(Long id, String entityID, String key, Long valueNumber, String valueString, Date valueDate, Boolean valueBoolean, String status, Date created, Date updated) {
        this.id = id;
        this.entityID = entityID;
        this.key = key;
        this.valueNumber = valueNumber;
        this.valueString = valueString;
        this.valueDate = valueDate;
        this.valueBoolean = valueBoolean;
        this.status = status;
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
     * Implements Entity's setter, so code that works with any Entity can assign the identifier
     * here.
     */
    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getValueNumber() {
        return valueNumber;
    }

    public void setValueNumber(Long valueNumber) {
        this.valueNumber = valueNumber;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public Boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(Boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

}
