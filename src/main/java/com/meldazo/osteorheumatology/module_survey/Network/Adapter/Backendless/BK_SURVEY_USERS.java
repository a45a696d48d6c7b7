/*
 * Stores one survey participant as a Backendless data object. It holds a Name and Surname, a
 * DeviceID string and the SurveyID taken part in, plus the server-filled objectId, created,
 * updated and ownerId. save, remove and the static finders forward to the data store for this
 * class. Each comes as a blocking call and as an Async call whose result or error arrives through
 * an AsyncCallback.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * Entity
 */
public class BK_SURVEY_USERS {
  private java.util.Date updated;
  /**
   * A plain string with no uniqueness rule in this class. Saving two new objects with the same
   * value creates two rows unless the caller first looks for an existing one with find.
   */
  private String DeviceID;
  private String objectId;
  private String ownerId;
  private String Name;
  private java.util.Date created;
  private String Surname;
  private String SurveyID;

  public java.util.Date getUpdated() {
    return updated;
  }

  public String getDeviceID() {
    return DeviceID;
  }

  public void setDeviceID(String DeviceID) {
    this.DeviceID = DeviceID;
  }

  public String getObjectId() {
    return objectId;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public java.util.Date getCreated() {
    return created;
  }

  public String getSurname() {
    return Surname;
  }

  public void setSurname(String Surname) {
    this.Surname = Surname;
  }

  public String getSurveyID() {
    return SurveyID;
  }

  public void setSurveyID(String SurveyID) {
    this.SurveyID = SurveyID;
  }

  /**
   * A new instance has no objectId and is inserted. The returned object holds the server-given id,
   * which later saves need in order to update the row rather than duplicate it.
   */
  public BK_SURVEY_USERS save() {
    return Backendless.Data.of(BK_SURVEY_USERS.class).save(this);
  }

  public void saveAsync(AsyncCallback<BK_SURVEY_USERS> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).save(this, callback);
  }

  public Long remove() {
    return Backendless.Data.of(BK_SURVEY_USERS.class).remove(this);
  }

  public void removeAsync(AsyncCallback<Long> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).remove(this, callback);
  }

  public static BK_SURVEY_USERS findById(String id) {
    return Backendless.Data.of(BK_SURVEY_USERS.class).findById(id);
  }

  public static void findByIdAsync(String id, AsyncCallback<BK_SURVEY_USERS> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).findById(id, callback);
  }

  public static BK_SURVEY_USERS findFirst() {
    return Backendless.Data.of(BK_SURVEY_USERS.class).findFirst();
  }

  public static void findFirstAsync(AsyncCallback<BK_SURVEY_USERS> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).findFirst(callback);
  }

  public static BK_SURVEY_USERS findLast() {
    return Backendless.Data.of(BK_SURVEY_USERS.class).findLast();
  }

  public static void findLastAsync(AsyncCallback<BK_SURVEY_USERS> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).findLast(callback);
  }

  /**
   * Returns a single page as set on the query builder. For example, a where clause on DeviceID
   * finds an existing participant before a new one is saved.
   */
  public static List<BK_SURVEY_USERS> find(DataQueryBuilder query) {
    return Backendless.Data.of(BK_SURVEY_USERS.class).find(query);
  }

  public static void findAsync(DataQueryBuilder query, AsyncCallback<List<BK_SURVEY_USERS>> callback) {
    Backendless.Data.of(BK_SURVEY_USERS.class).find(query, callback);
  }
}
