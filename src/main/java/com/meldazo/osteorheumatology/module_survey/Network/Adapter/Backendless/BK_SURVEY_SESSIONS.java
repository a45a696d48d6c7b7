/*
 * Describes one survey session row, holding only a Status and the SurveyID it belongs to. Besides
 * these it has the system columns objectId, created, updated and ownerId, which the server fills.
 * save, remove and the static finders forward to the Backendless data store for this class. Each
 * is offered as a blocking call and as an Async call that reports through an AsyncCallback.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * Entity
 */
public class BK_SURVEY_SESSIONS {
  private String Status;
  private String objectId;
  private java.util.Date created;
  private String ownerId;
  private java.util.Date updated;
  private String SurveyID;

  public String getOwnerId() {
    return ownerId;
  }

  /**
   * Null until the first save or a load. There is no setter, so the id comes only from the server.
   */
  public String getObjectId() {
    return objectId;
  }

  public String getStatus() {
    return Status;
  }

  public void setStatus(String Status) {
    this.Status = Status;
  }

  public String getSurveyID() {
    return SurveyID;
  }

  public void setSurveyID(String SurveyID) {
    this.SurveyID = SurveyID;
  }

  public java.util.Date getCreated() {
    return created;
  }

  public java.util.Date getUpdated() {
    return updated;
  }

  /**
   * Blocking call. With objectId null the row is inserted, so keep the returned object to learn
   * the new id and to update the same row later instead of adding another.
   */
  public BK_SURVEY_SESSIONS save() {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).save(this);
  }

  public void saveAsync(AsyncCallback<BK_SURVEY_SESSIONS> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).save(this, callback);
  }

  /**
   * Needs an objectId, so call it on an object returned by save or a find.
   */
  public Long remove() {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).remove(this);
  }

  public void removeAsync(AsyncCallback<Long> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).remove(this, callback);
  }

  public static BK_SURVEY_SESSIONS findById(String id) {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).findById(id);
  }

  public static void findByIdAsync(String id, AsyncCallback<BK_SURVEY_SESSIONS> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).findById(id, callback);
  }

  /**
   * Picks a row by creation order across every session in the table, whatever its SurveyID.
   */
  public static BK_SURVEY_SESSIONS findFirst() {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).findFirst();
  }

  public static void findFirstAsync(AsyncCallback<BK_SURVEY_SESSIONS> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).findFirst(callback);
  }

  public static BK_SURVEY_SESSIONS findLast() {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).findLast();
  }

  public static void findLastAsync(AsyncCallback<BK_SURVEY_SESSIONS> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).findLast(callback);
  }

  public static List<BK_SURVEY_SESSIONS> find(DataQueryBuilder query) {
    return Backendless.Data.of(BK_SURVEY_SESSIONS.class).find(query);
  }

  public static void findAsync(DataQueryBuilder query, AsyncCallback<List<BK_SURVEY_SESSIONS>> callback) {
    Backendless.Data.of(BK_SURVEY_SESSIONS.class).find(query, callback);
  }
}
