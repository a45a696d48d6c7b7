/*
 * Maps one record of the answer table to a Java object and wraps the Backendless Data calls for
 * that table. The instance methods save or delete this object and the static methods look records
 * up. Each call comes as a blocking version that returns its result and an Async version that
 * passes the result to an AsyncCallback. The objectId field ties them together, because
 * Backendless uses it to decide which stored record a save or remove acts on.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_INSTA_ANSWER
{
  /**
   * created, updated and ownerId have getters but no setters here, so their values are only read
   * from objects the library returns.
   */
  private java.util.Date created;
  private String AnswerValue;
  private String UserID;
  private String ownerId;
  private java.util.Date updated;
  public java.util.Date getUpdated()
  {
    return updated;
  }

  public void setObjectId( String objectId )
  {
    this.objectId = objectId;
  }

  public String getObjectId()
  {
    return objectId;
  }
  public java.util.Date getCreated()
  {
    return created;
  }

  public String getAnswerValue()
  {
    return AnswerValue;
  }

  public void setAnswerValue( String AnswerValue )
  {
    this.AnswerValue = AnswerValue;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getUserID()
  {
    return UserID;
  }

  public void setUserID( String UserID )
  {
    this.UserID = UserID;
  }
  /**
   * Stays null on a new object until it is saved; a save without it creates a record, and a save
   * with it updates the matching one.
   */
  private String objectId;
  private String QuestionID;

  public String getQuestionID()
  {
    return QuestionID;
  }

  public void setQuestionID( String QuestionID )
  {
    this.QuestionID = QuestionID;
  }




  /**
   * Blocks the calling thread; read server-set values such as objectId and created from the
   * returned instance.
   */
  public BK_INSTA_ANSWER save()
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_INSTA_ANSWER> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).save( this, callback );
  }

  /**
   * Needs objectId to identify the record to delete; the Long is whatever the library reports for
   * the removal.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).remove( this, callback );
  }

  public static BK_INSTA_ANSWER findById( String id )
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_INSTA_ANSWER> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).findById( id, callback );
  }

  public static BK_INSTA_ANSWER findFirst()
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_INSTA_ANSWER> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).findFirst( callback );
  }

  public static BK_INSTA_ANSWER findLast()
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_INSTA_ANSWER> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).findLast( callback );
  }

  /**
   * The builder supplies the where clause, sorting and paging, so a bare builder returns only the
   * library's first page of rows.
   */
  public static List<BK_INSTA_ANSWER> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_INSTA_ANSWER.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_INSTA_ANSWER>> callback )
  {
    Backendless.Data.of( BK_INSTA_ANSWER.class ).find( queryBuilder, callback );
  }
}
