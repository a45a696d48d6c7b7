/*
 * Represents one session record in a Backendless table: its topic, type, description, start and
 * end times, sequence, status, room and the people attached to it. ParentSessionID is a plain
 * String column, so any nesting of sessions it expresses is followed by the caller rather than
 * enforced as a Backendless relation. The accessors expose each column to the library. The save,
 * remove and find methods exchange the object with the server in blocking and callback forms.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

@SuppressWarnings( "unused" )
public class BK_MEETING_SESSION 
{
  private java.util.Date created;
  /**
   * Relators, Moderators and the two PersonsExtra fields are single strings; how several people
   * are packed into each is up to the writer.
   */
  private String Relators;
  private String RoomID;
  /**
   * Start and End are independent Date columns; nothing in this class keeps End after Start, and
   * either may be null.
   */
  private java.util.Date Start;
  private java.util.Date updated;
  private String PersonsExtra02;
  /**
   * Sequence is a boxed Integer that is null when unset, so unboxing it before a value exists
   * throws NullPointerException.
   */
  private Integer Sequence;
  private String Description;
  private String objectId;
  private String PersonsExtra01;
  /**
   * ParentSessionID is a String, not a relation, so records that share a value are found with find
   * and a where clause on this column.
   */
  private String ParentSessionID;
  private String Topic;
  private String ownerId;
  private String Moderators;
  private String SessionType;
  private String Status;
  private java.util.Date End;
  public String getSessionType()
  {
    return SessionType;
  }

  public void setSessionType( String SessionType )
  {
    this.SessionType = SessionType;
  }

  /**
   * objectId, created, updated and ownerId have getters only and are null on an instance that has
   * not come back from the server.
   */
  public String getObjectId()
  {
    return objectId;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getRelators()
  {
    return Relators;
  }

  public void setRelators( String Relators )
  {
    this.Relators = Relators;
  }

  public String getRoomID()
  {
    return RoomID;
  }

  public void setRoomID( String RoomID )
  {
    this.RoomID = RoomID;
  }

  public java.util.Date getStart()
  {
    return Start;
  }

  public void setStart( java.util.Date Start )
  {
    this.Start = Start;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getPersonsExtra02()
  {
    return PersonsExtra02;
  }

  public void setPersonsExtra02( String PersonsExtra02 )
  {
    this.PersonsExtra02 = PersonsExtra02;
  }

  public Integer getSequence()
  {
    return Sequence;
  }

  public void setSequence( Integer Sequence )
  {
    this.Sequence = Sequence;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getPersonsExtra01()
  {
    return PersonsExtra01;
  }

  public void setPersonsExtra01( String PersonsExtra01 )
  {
    this.PersonsExtra01 = PersonsExtra01;
  }

  public String getParentSessionID()
  {
    return ParentSessionID;
  }

  public void setParentSessionID( String ParentSessionID )
  {
    this.ParentSessionID = ParentSessionID;
  }

  public String getTopic()
  {
    return Topic;
  }

  public void setTopic( String Topic )
  {
    this.Topic = Topic;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getModerators()
  {
    return Moderators;
  }

  public void setModerators( String Moderators )
  {
    this.Moderators = Moderators;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getEnd()
  {
    return End;
  }

  public void setEnd( java.util.Date End )
  {
    this.End = End;
  }

  /**
   * Inserts or updates depending on whether objectId is set, blocking the calling thread until the
   * server answers; saveAsync returns at once and reports through the callback.
   */
  public BK_MEETING_SESSION save()
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEETING_SESSION> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).remove( this, callback );
  }

  public static BK_MEETING_SESSION findById( String id )
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEETING_SESSION> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).findById( id, callback );
  }

  /**
   * findFirst and findLast return a single record from either end of the table's default order;
   * use find with a sort clause when a specific column must decide the order.
   */
  public static BK_MEETING_SESSION findFirst()
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEETING_SESSION> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).findFirst( callback );
  }

  public static BK_MEETING_SESSION findLast()
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEETING_SESSION> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).findLast( callback );
  }

  public static List<BK_MEETING_SESSION> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEETING_SESSION.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEETING_SESSION>> callback )
  {
    Backendless.Data.of( BK_MEETING_SESSION.class ).find( queryBuilder, callback );
  }
}
