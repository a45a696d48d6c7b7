/*
 * Represents one meeting record in a Backendless table: its topic, type, description, start time,
 * sequence number, status and the people attached to it. The columns SessionID, RoomID and
 * MediaIDs are kept as strings, so they are not Backendless relations and any join is done by the
 * caller. The accessors expose every column to the library. The save, remove and find methods send
 * the object to the server or build it from a returned row, each in a blocking and a callback
 * form.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

@SuppressWarnings( "unused" )
public class BK_MEETING 
{
  private java.util.Date created;
  /**
   * Relators, Moderators and the two PersonsExtra fields are single strings; how several people
   * are packed into one is decided by whoever writes them.
   */
  private String Relators;
  private String objectId;
  private String ownerId;
  private String PersonsExtra02;
  private String PersonsExtra01;
  /**
   * SessionID, MediaIDs and RoomID are plain String columns rather than relation fields, so this
   * class enforces no link between records.
   */
  private String SessionID;
  private String Status;
  private String Moderators;
  private String MediaIDs;
  /**
   * Sequence is a boxed Integer that is null when unset, so unboxing it into an int before a value
   * exists throws NullPointerException.
   */
  private Integer Sequence;
  private String MeetingType;
  /**
   * Start is a java.util.Date, an instant with no time zone of its own; a zone applies only when
   * it is formatted for display.
   */
  private java.util.Date Start;
  private String Links;
  private String Description;
  private String Topic;
  private String RoomID;
  private java.util.Date updated;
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

  public String getObjectId()
  {
    return objectId;
  }

  public String getModerators()
  {
    return Moderators;
  }

  public void setModerators( String Moderators )
  {
    this.Moderators = Moderators;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getPersonsExtra02()
  {
    return PersonsExtra02;
  }

  public void setPersonsExtra02( String PersonsExtra02 )
  {
    this.PersonsExtra02 = PersonsExtra02;
  }

  public String getPersonsExtra01()
  {
    return PersonsExtra01;
  }

  public void setPersonsExtra01( String PersonsExtra01 )
  {
    this.PersonsExtra01 = PersonsExtra01;
  }

  public String getSessionID()
  {
    return SessionID;
  }

  public void setSessionID( String SessionID )
  {
    this.SessionID = SessionID;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getMediaIDs()
  {
    return MediaIDs;
  }

  public void setMediaIDs( String MediaIDs )
  {
    this.MediaIDs = MediaIDs;
  }

  public Integer getSequence()
  {
    return Sequence;
  }

  public void setSequence( Integer Sequence )
  {
    this.Sequence = Sequence;
  }

  public String getMeetingType()
  {
    return MeetingType;
  }

  public void setMeetingType( String MeetingType )
  {
    this.MeetingType = MeetingType;
  }

  public String getLinks()
  {
    return Links;
  }

  public void setLinks( String Links )
  {
    this.Links = Links;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getTopic()
  {
    return Topic;
  }

  public void setTopic( String Topic )
  {
    this.Topic = Topic;
  }

  public String getRoomID()
  {
    return RoomID;
  }

  public void setRoomID( String RoomID )
  {
    this.RoomID = RoomID;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public java.util.Date getStart()
  {
    return Start;
  }

  public void setStart( java.util.Date Start )
  {
    this.Start = Start;
  }

  /**
   * Inserts when objectId is null and updates otherwise; the returned object is the stored
   * version, with objectId, created and updated filled in.
   */
  public BK_MEETING save()
  {
    return Backendless.Data.of( BK_MEETING.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEETING> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).save( this, callback );
  }

  /**
   * Removes by this object's objectId, so call it only on an instance that came from the server.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_MEETING.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).remove( this, callback );
  }

  public static BK_MEETING findById( String id )
  {
    return Backendless.Data.of( BK_MEETING.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEETING> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).findById( id, callback );
  }

  public static BK_MEETING findFirst()
  {
    return Backendless.Data.of( BK_MEETING.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEETING> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).findFirst( callback );
  }

  public static BK_MEETING findLast()
  {
    return Backendless.Data.of( BK_MEETING.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEETING> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).findLast( callback );
  }

  public static List<BK_MEETING> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEETING.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEETING>> callback )
  {
    Backendless.Data.of( BK_MEETING.class ).find( queryBuilder, callback );
  }
}
