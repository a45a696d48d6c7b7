/*
 * Represents one question record in a Backendless table, carrying its text, author, like count,
 * status and a MeetingID string. The class only holds and exposes these columns. Reads and writes
 * go through the save, remove and find methods, each of which asks Backendless.Data.of for the
 * data store when called and comes in a blocking and an AsyncCallback form.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

@SuppressWarnings( "unused" )
public class BK_MEETING_QUESTIONS 
{
  private java.util.Date created;
  private String Author;
  /**
   * Likes is a boxed Integer that is null until set, so code that adds to getLikes() must handle
   * null first.
   */
  private Integer Likes;
  private String objectId;
  private String Status;
  private String ownerId;
  private java.util.Date updated;
  private String Question;
  /**
   * MeetingID is a plain String column rather than a Backendless relation; questions sharing a
   * value are fetched with find and a where clause on this column.
   */
  private String MeetingID;
  public java.util.Date getCreated()
  {
    return created;
  }

  public String getAuthor()
  {
    return Author;
  }

  public void setAuthor( String Author )
  {
    this.Author = Author;
  }

  public Integer getLikes()
  {
    return Likes;
  }

  public void setLikes( Integer Likes )
  {
    this.Likes = Likes;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getQuestion()
  {
    return Question;
  }

  public void setQuestion( String Question )
  {
    this.Question = Question;
  }

  public String getMeetingID()
  {
    return MeetingID;
  }

  public void setMeetingID( String MeetingID )
  {
    this.MeetingID = MeetingID;
  }

  /**
   * Creates the question when objectId is null and updates it otherwise; the returned object holds
   * the server-set objectId and timestamps.
   */
  public BK_MEETING_QUESTIONS save()
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEETING_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).save( this, callback );
  }

  /**
   * Needs the objectId of a stored question; an object that was never saved has none.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).remove( this, callback );
  }

  public static BK_MEETING_QUESTIONS findById( String id )
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEETING_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findById( id, callback );
  }

  public static BK_MEETING_QUESTIONS findFirst()
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEETING_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findFirst( callback );
  }

  public static BK_MEETING_QUESTIONS findLast()
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEETING_QUESTIONS> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).findLast( callback );
  }

  public static List<BK_MEETING_QUESTIONS> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEETING_QUESTIONS.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEETING_QUESTIONS>> callback )
  {
    Backendless.Data.of( BK_MEETING_QUESTIONS.class ).find( queryBuilder, callback );
  }
}
