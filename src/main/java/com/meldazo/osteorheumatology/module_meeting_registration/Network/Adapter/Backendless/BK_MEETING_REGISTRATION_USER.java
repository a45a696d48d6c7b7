/*
 * Maps one row of the BK_MEETING_REGISTRATION_USER table in Backendless, a single reservation
 * holding a name, a device id, a meeting id and a status, and wraps the Backendless data API for
 * that table. Objects come either from Backendless itself or from setters called by the adapter,
 * which copies columns out of raw maps. Instance methods save or delete this row. Static methods
 * read rows, both blocking and through an AsyncCallback.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_MEETING_REGISTRATION_USER
{
  /**
   * updated, created and ownerId have no setters, so only Backendless fills them; objects built by
   * hand or by the adapter's map conversion keep them null.
   */
  private java.util.Date updated;
  private String Name;
  /**
   * When the row is written by sendMeetingReservation, DeviceID holds MySystem.getUUID(), which
   * ties the reservation to the device that made it.
   */
  private String DeviceID;
  /**
   * MeetingID links this reservation to a BK_MEETING_REGISTRATION row through an equal column
   * value; nothing here checks that such a row exists.
   */
  private String MeetingID;
  private java.util.Date created;

  private String objectId;
  private String Status;
  private String ownerId;

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getMeetingID()
  {
    return MeetingID;
  }

  public void setMeetingID( String MeetingID )
  {
    this.MeetingID = MeetingID;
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

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }
  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }
  public String getObjectId()
  {
    return objectId;
  }
  public String getDeviceID()
  {
    return DeviceID;
  }

  public void setDeviceID( String DeviceID )
  {
    this.DeviceID = DeviceID;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

                                                    
  /**
   * With objectId null, as in sendMeetingReservation, Backendless inserts a new row; with an
   * objectId set, it updates that row. This call blocks and returns the stored copy.
   */
  public BK_MEETING_REGISTRATION_USER save()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEETING_REGISTRATION_USER> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).save( this, callback );
  }

  /**
   * Blocking delete of the row identified by objectId, returning the Long the server reports.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).remove( this, callback );
  }

  public static BK_MEETING_REGISTRATION_USER findById( String id )
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEETING_REGISTRATION_USER> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findById( id, callback );
  }

  public static BK_MEETING_REGISTRATION_USER findFirst()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEETING_REGISTRATION_USER> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findFirst( callback );
  }

  public static BK_MEETING_REGISTRATION_USER findLast()
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEETING_REGISTRATION_USER> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).findLast( callback );
  }

  /**
   * Returns one page only, of the size set on queryBuilder; further pages need prepareNextPage and
   * another call.
   */
  public static List<BK_MEETING_REGISTRATION_USER> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEETING_REGISTRATION_USER>> callback )
  {
    Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).find( queryBuilder, callback );
  }
}
