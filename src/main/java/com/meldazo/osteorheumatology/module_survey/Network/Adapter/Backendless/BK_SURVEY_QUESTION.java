/*
 * Holds one survey question as a Backendless data object. It stores the Title and Question text,
 * Type and Status strings, the SurveyID it belongs to, and up to ten answer options in the fixed
 * slots Answer_01 to Answer_10. Columns are matched to fields by name, so the scattered
 * declaration order has no effect on storage. The instance methods save or delete this row and the
 * static methods look rows up, each as a blocking call and as an Async call that answers through
 * an AsyncCallback. Because setObjectId exists, a caller can target an existing row for update
 * without fetching it first.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * Entity
 */
public class BK_SURVEY_QUESTION {
  /**
   * The option slots run from 01 to 10 with no list or count field. A question can therefore offer
   * at most ten options, and unused slots stay null.
   */
  private String Answer_05;
  private String objectId;
  private java.util.Date created;
  private String ownerId;
  private String Title;
  private java.util.Date updated;
  private String Answer_04;
  private String Answer_02;
  private String Question;
  private String Answer_08;
  private String Type;
  private String SurveyID;
  private String Status;
  private String Answer_10;
  private String Answer_09;
  private String Answer_06;
  private String Answer_07;
  private String Answer_01;
  private String Answer_03;

  public String getTitle() {
    return this.Title;
  }

  /**
   * Setting an id makes the next save update the row with that id instead of inserting a new one.
   */
  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public java.util.Date getCreated() {
    return created;
  }

  public String getAnswer_05() {
    return Answer_05;
  }

  public void setAnswer_05(String Answer_05) {
    this.Answer_05 = Answer_05;
  }

  public String getAnswer_04() {
    return Answer_04;
  }

  public void setAnswer_04(String Answer_04) {
    this.Answer_04 = Answer_04;
  }

  public java.util.Date getUpdated() {
    return updated;
  }

  public String getAnswer_02() {
    return Answer_02;
  }

  public void setAnswer_02(String Answer_02) {
    this.Answer_02 = Answer_02;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public String getSurveyID() {
    return SurveyID;
  }

  public void setSurveyID(String SurveyID) {
    this.SurveyID = SurveyID;
  }

  public String getAnswer_08() {
    return Answer_08;
  }

  public void setAnswer_08(String Answer_08) {
    this.Answer_08 = Answer_08;
  }

  public String getAnswer_07() {
    return Answer_07;
  }

  public void setAnswer_07(String Answer_07) {
    this.Answer_07 = Answer_07;
  }

  public String getAnswer_10() {
    return Answer_10;
  }

  public void setAnswer_10(String Answer_10) {
    this.Answer_10 = Answer_10;
  }

  public String getType() {
    return Type;
  }

  public void setType(String Type) {
    this.Type = Type;
  }

  public String getObjectId() {
    return objectId;
  }

  public String getStatus() {
    return Status;
  }

  public void setStatus(String Status) {
    this.Status = Status;
  }

  public String getAnswer_09() {
    return Answer_09;
  }

  public void setAnswer_09(String Answer_09) {
    this.Answer_09 = Answer_09;
  }

  public String getAnswer_06() {
    return Answer_06;
  }

  public void setAnswer_06(String Answer_06) {
    this.Answer_06 = Answer_06;
  }

  public String getAnswer_01() {
    return Answer_01;
  }

  public void setAnswer_01(String Answer_01) {
    this.Answer_01 = Answer_01;
  }

  public String getAnswer_03() {
    return Answer_03;
  }

  public void setAnswer_03(String Answer_03) {
    this.Answer_03 = Answer_03;
  }

  public String getQuestion() {
    return Question;
  }

  public void setQuestion(String Question) {
    this.Question = Question;
  }

  /**
   * Blocks on the network. A save with a null objectId inserts, any other save updates, and the
   * returned object carries the server-set created and updated values.
   */
  public BK_SURVEY_QUESTION save() {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).save(this);
  }

  public void saveAsync(AsyncCallback<BK_SURVEY_QUESTION> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).save(this, callback);
  }

  public Long remove() {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).remove(this);
  }

  public void removeAsync(AsyncCallback<Long> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).remove(this, callback);
  }

  public static BK_SURVEY_QUESTION findById(String id) {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).findById(id);
  }

  public static void findByIdAsync(String id, AsyncCallback<BK_SURVEY_QUESTION> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).findById(id, callback);
  }

  public static BK_SURVEY_QUESTION findFirst() {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).findFirst();
  }

  public static void findFirstAsync(AsyncCallback<BK_SURVEY_QUESTION> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).findFirst(callback);
  }

  /**
   * findFirst and findLast pick a row by creation order across the whole table, not per survey. To
   * get the questions of one survey, filter by SurveyID through find.
   */
  public static BK_SURVEY_QUESTION findLast() {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).findLast();
  }

  public static void findLastAsync(AsyncCallback<BK_SURVEY_QUESTION> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).findLast(callback);
  }

  /**
   * Returns only the page selected by the query builder. To list every question of a survey, put a
   * SurveyID condition in the where clause and page through the results.
   */
  public static List<BK_SURVEY_QUESTION> find(DataQueryBuilder query) {
    return Backendless.Data.of(BK_SURVEY_QUESTION.class).find(query);
  }

  public static void findAsync(DataQueryBuilder query, AsyncCallback<List<BK_SURVEY_QUESTION>> callback) {
    Backendless.Data.of(BK_SURVEY_QUESTION.class).find(query, callback);
  }
}
