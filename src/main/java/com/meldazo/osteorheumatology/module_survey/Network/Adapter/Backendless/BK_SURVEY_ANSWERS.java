/*
 * Represents one stored answer row: the Value given to the question named by QuestionID, tagged
 * with UserID, SessionID and SurveyID strings. These tags let answers be grouped per user, session
 * or survey through DataQueryBuilder where clauses. save, remove and the static finders delegate
 * to the Backendless data store for this class, each in a blocking form and an Async form that
 * reports through an AsyncCallback. There is no setter for objectId, so an instance created with
 * new always saves as a new row. To update a row, start from an object returned by a find or save
 * call.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * Entity
 */
public class BK_SURVEY_ANSWERS
{
  private String objectId;
  private java.util.Date created;
  private String ownerId;
  private java.util.Date updated;
  private String QuestionID;
  private String UserID;
  /**
   * The answer is held as a string whatever the question, so any non-text answer has to be turned
   * into a string before saving.
   */
  private String Value;
  private String SessionID;
  private String SurveyID;
  public String getObjectId()
  {
    return objectId;
  }

  public String getQuestionID()
  {
    return QuestionID;
  }

  public void setQuestionID( String QuestionID )
  {
    this.QuestionID = QuestionID;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getUserID()
  {
    return UserID;
  }

  public void setUserID( String UserID )
  {
    this.UserID = UserID;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getValue()
  {
    return Value;
  }

  public void setValue( String Value )
  {
    this.Value = Value;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getSessionID()
  {
    return SessionID;
  }

  public void setSessionID( String SessionID )
  {
    this.SessionID = SessionID;
  }

  public String getSurveyID()
  {
    return SurveyID;
  }

  public void setSurveyID( String SurveyID )
  {
    this.SurveyID = SurveyID;
  }

  /**
   * Blocking call. It inserts when objectId is null and updates otherwise, and returns the stored
   * object carrying the server-set id and timestamps.
   */
  public BK_SURVEY_ANSWERS save()
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_SURVEY_ANSWERS> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).save( this, callback );
  }

  /**
   * Needs objectId to be set, so call it only on an object that came back from the server. It
   * returns the Long the data store reports for the deletion.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).remove( this, callback );
  }

  public static BK_SURVEY_ANSWERS findById( String id )
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_SURVEY_ANSWERS> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findById( id, callback );
  }

  public static BK_SURVEY_ANSWERS findFirst()
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_SURVEY_ANSWERS> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findFirst( callback );
  }

  public static BK_SURVEY_ANSWERS findLast()
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_SURVEY_ANSWERS> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).findLast( callback );
  }

  /**
   * Returns only the page selected by the query builder's page size and offset. Large result sets
   * therefore need repeated calls with the offset moved forward.
   */
  public static List<BK_SURVEY_ANSWERS> find(DataQueryBuilder query )
  {
    return Backendless.Data.of( BK_SURVEY_ANSWERS.class ).find( query );
  }

  public static void findAsync( DataQueryBuilder query, AsyncCallback<List<BK_SURVEY_ANSWERS>> callback )
  {
    Backendless.Data.of( BK_SURVEY_ANSWERS.class ).find( query, callback );
  }
}
