/*
 * Maps one row of the BK_MEETING_REGISTRATION table in Backendless to a Java object and wraps the
 * Backendless data API for that table. Instances are filled either by Backendless, which matches
 * property names to column names, or by hand through the setters, as the adapter does when it
 * converts raw maps. Instance methods write or delete this row. Static methods read rows, each in
 * a blocking form and in an AsyncCallback form.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_MEETING_REGISTRATION
{
  /**
   * Field names keep their exact spelling and capitals because Backendless maps properties to
   * columns by name.
   */
  private String MeetingID;
  /**
   * ownerId, created and updated have no setters, so only Backendless fills them from a server
   * response; objects built by hand keep them null.
   */
  private String ownerId;
  private Integer MaxPlaces;
  private java.util.Date created;
  private String objectId;
  private java.util.Date updated;
  private String Status;

  public String getMeetingID()
  {
    return MeetingID;
  }

  public void setMeetingID( String MeetingID )
  {
    this.MeetingID = MeetingID;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public Integer getMaxPlaces()
  {
    return MaxPlaces;
  }

  public void setMaxPlaces( Integer MaxPlaces )
  {
    this.MaxPlaces = MaxPlaces;
  }

  public void setObjectId(String objectId) {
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

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

                                                    
  /**
   * Blocking call that returns the stored copy as the server sends it back, so read server-set
   * values such as objectId from the returned object.
   */
  public BK_MEETING_REGISTRATION save()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEETING_REGISTRATION> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).save( this, callback );
  }

  /**
   * Blocking call that returns the Long the server reports for the deletion; Backendless finds the
   * row by objectId.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).remove( this, callback );
  }

  public static BK_MEETING_REGISTRATION findById( String id )
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEETING_REGISTRATION> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findById( id, callback );
  }

  /**
   * By Backendless convention, first and last follow creation time, not any field of this class.
   */
  public static BK_MEETING_REGISTRATION findFirst()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEETING_REGISTRATION> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findFirst( callback );
  }

  public static BK_MEETING_REGISTRATION findLast()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEETING_REGISTRATION> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).findLast( callback );
  }

  /**
   * Returns only one page, sized by queryBuilder; moving through further pages is up to the
   * caller, as the adapter does.
   */
  public static List<BK_MEETING_REGISTRATION> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEETING_REGISTRATION>> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION.class ).find( queryBuilder, callback );
  }
}
