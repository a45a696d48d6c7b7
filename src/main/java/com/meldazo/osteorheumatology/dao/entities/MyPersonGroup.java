/*
 * Holds one group row (database key, string identifier, name, a comma-joined list of person
 * identifiers and two timestamps) and turns that list into person identifiers ordered by surname.
 * MyPersonGroupDao fills the fields through the full constructor or the setters.
 * allPersonsIdsSortedBySurname reads the whole person list from the shared MyDataManager on each
 * call and keeps the persons whose identifiers appear in the stored list.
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
 * A named group of persons. personIDs holds a comma-separated list of person entityIDs.
 */
public class MyPersonGroup extends Entity {

    /**
     * Database row key; it stays null until the DAO inserts the row and writes the new row id
     * back.
     */
    private Long id;
    private String entityID;
    private String groupName;
    /**
     * Stored as one TEXT column, so membership changes mean rewriting the whole string.
     */
    private String personIDs;
    /**
     * Persisted by the DAO as epoch milliseconds; null is stored as SQL NULL.
     */
    private Date created;
    private Date updated;

    public MyPersonGroup() {
    }

    public MyPersonGroup(Long id) {
        this.id = id;
    }

    public MyPersonGroup(Long id, String entityID, String groupName, String personIDs, Date created, Date updated) {
        this.id = id;
        this.entityID = entityID;
        this.groupName = groupName;
        this.personIDs = personIDs;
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

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPersonIDs() {
        return personIDs;
    }

    public void setPersonIDs(String personIDs) {
        this.personIDs = personIDs;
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
     * The entityIDs of the group's persons, in surname order. IDs are split on commas with no
     * trimming; IDs with no stored person are dropped, so every returned ID resolves through
     * getPerson.
     */
    public List<String> allPersonsIdsSortedBySurname() {
        List<String> result = new ArrayList<>();
        String allIds = this.getPersonIDs();
        // A null, empty or whitespace-only list returns the empty list without asking the data
        // manager for persons.
        if (StringUtils.isBlank(allIds)) {
            return result;
        }
        // String.split drops trailing empty pieces, so "a,,b," gives ["a","","b"]; contains is a
        // linear scan, run once per person.
        List<String> groupIds = Arrays.asList(allIds.split(","));
        // Output order comes from this loop, not from the stored string: for "p2,p1" with persons
        // sorted p1, p2, p3 the result is [p1, p2]. A repeated ID in the string adds one entry per
        // matching person, not one per repetition.
        for (MyPerson person : MyDataManager.getInstance().allPersonsSortedBySurname()) {
            if (groupIds.contains(person.getEntityID())) {
                result.add(person.getEntityID());
            }
        }
        return result;
    }

}
