/*
 * Maps one record of the questions table to a Java object and wraps the Backendless Data calls for
 * that table. A record holds a question text, ten answer slots, a description, status, type and an
 * answer limit. Instance methods save or delete this record, and static methods fetch records.
 * Each call comes in a blocking form that returns its result and an Async form that passes the
 * result to an AsyncCallback. Backendless binds properties to columns by name, so renaming a field
 * or accessor such as Answer_01 changes or breaks the column it binds to.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_INSTA_QUESTIONS
{
  /**
   * Unlike ownerId, which has only a getter, created and updated also have setters here.
   */
  private java.util.Date created;
  private String Description;
  private String ownerId;
  /**
   * Answer_01 to Answer_10 are ten separate String fields, not a list, each with its own getter
   * and setter pair; a slot that was never filled reads back as null.
   */
  private String Answer_07;
  private java.util.Date updated;
  private String Answer_09;
  private String Answer_06;
  private String Answer_03;
  private String Answer_10;
  private String objectId;
  private String Answer_01;
  private String Status;
  private String Answer_04;
  private String Answer_05;
  /**
   * Declared as Integer, not int, so it is null when unset; unboxing it without a null check
   * throws NullPointerException.
   */
  private Integer MaxAnswers;
  public String getDescription()
  {
    return Description;
  }

  public void setObjectId( String objectId )
  {
    this.objectId = objectId;
  }

  public void setCreated( java.util.Date created )
  {
    this.created = created;
  }

  public void setUpdated( java.util.Date updated )
  {
    this.updated = updated;
  }

  /**
   * The parameter is lower case and the field is capitalised, so this plain assignment targets the
   * field without needing this.
   */
  public void setDescription( String description )
  {
    Description = description;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getAnswer_07()
  {
    return Answer_07;
  }

  public void setAnswer_07( String Answer_07 )
  {
    this.Answer_07 = Answer_07;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getAnswer_06()
  {
    return Answer_06;
  }

  public void setAnswer_06( String Answer_06 )
  {
    this.Answer_06 = Answer_06;
  }

  public String getAnswer_09()
  {
    return Answer_09;
  }

  public void setAnswer_09( String Answer_09 )
  {
    this.Answer_09 = Answer_09;
  }

  public String getAnswer_03()
  {
    return Answer_03;
  }

  public void setAnswer_03( String Answer_03 )
  {
    this.Answer_03 = Answer_03;
  }

  public String getAnswer_10()
  {
    return Answer_10;
  }

  public void setAnswer_10( String Answer_10 )
  {
    this.Answer_10 = Answer_10;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getAnswer_01()
  {
    return Answer_01;
  }

  public void setAnswer_01( String Answer_01 )
  {
    this.Answer_01 = Answer_01;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getAnswer_04()
  {
    return Answer_04;
  }

  public void setAnswer_04( String Answer_04 )
  {
    this.Answer_04 = Answer_04;
  }

  public String getAnswer_05()
  {
    return Answer_05;
  }

  public void setAnswer_05( String Answer_05 )
  {
    this.Answer_05 = Answer_05;
  }

  public Integer getMaxAnswers()
  {
    return MaxAnswers;
  }

  public void setMaxAnswers( Integer MaxAnswers )
  {
    this.MaxAnswers = MaxAnswers;
  }
  /**
   * Declaration order does not matter for the mapping; these fields work like the ones declared at
   * the top.
   */
  private String Question;

  public String getQuestion()
  {
    return Question;
  }

  public void setQuestion( String Question )
  {
    this.Question = Question;
  }

  public String getAnswer_08()
  {
    return Answer_08;
  }

  public void setAnswer_08( String Answer_08 )
  {
    this.Answer_08 = Answer_08;
  }
  private String Answer_08;
  private String Type;

  public String getType()
  {
    return Type;
  }

  public void setType( String Type )
  {
    this.Type = Type;
  }

  public String getAnswer_02()
  {
    return Answer_02;
  }

  public void setAnswer_02( String Answer_02 )
  {
    this.Answer_02 = Answer_02;
  }
  private String Answer_02;


  /**
   * Blocks the calling thread; if objectId is null a new record is created, otherwise the stored
   * record with that id is updated, and the returned instance carries the stored values.
   */
  public BK_INSTA_QUESTIONS save()
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_INSTA_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).save( this, callback );
  }

  /**
   * Needs objectId to find the record to delete.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).remove( this, callback );
  }

  /**
   * id is the objectId string of the record to load.
   */
  public static BK_INSTA_QUESTIONS findById( String id )
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_INSTA_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findById( id, callback );
  }

  public static BK_INSTA_QUESTIONS findFirst()
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_INSTA_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findFirst( callback );
  }

  public static BK_INSTA_QUESTIONS findLast()
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_INSTA_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).findLast( callback );
  }

  /**
   * The builder supplies the where clause, sorting and paging; a bare builder returns only the
   * first page of rows.
   */
  public static List<BK_INSTA_QUESTIONS> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_INSTA_QUESTIONS.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_INSTA_QUESTIONS>> callback )
  {
    Backendless.Data.of( BK_INSTA_QUESTIONS.class ).find( queryBuilder, callback );
  }
}
