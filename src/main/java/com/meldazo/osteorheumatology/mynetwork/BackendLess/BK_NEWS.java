/*
 * Maps one news record of a Backendless data table to a plain Java object and wraps the library's
 * data-store calls for that table. Values move in and out through getters and setters. save and
 * remove send this instance to the store, and the static find methods load records back as BK_NEWS
 * objects. Each blocking method has an Async twin that returns at once and passes the result or
 * the fault to an AsyncCallback.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_NEWS
{
  private String Description;
  private String Status;
  /**
   * created, updated, ownerId and objectId have getters but no setters, so nothing in this class
   * assigns them; they get values when the library builds the object from a server reply.
   */
  private java.util.Date created;
  private String ownerId;
  /**
   * Links, MeetingIDs and MediaIDs each hold a single String that is never split or checked here,
   * so any list format inside it is up to the callers.
   */
  private String Links;
  private java.util.Date updated;
  private java.util.Date PublishDate;
  private String objectId;
  private String MeetingIDs;
  private String Title;
  private String MediaIDs;
  public String getMediaIDs()
  {
    return this.MediaIDs;
  }

  public void setMediaIDs( String MediaIDs )
  {
    this.MediaIDs = MediaIDs;
  }

  public String getDescription()
  {
    return this.Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getStatus()
  {
    return this.Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getCreated()
  {
    return this.created;
  }

  public String getOwnerId()
  {
    return this.ownerId;
  }

  public String getLinks()
  {
    return this.Links;
  }

  public void setLinks( String Links )
  {
    this.Links = Links;
  }

  public java.util.Date getUpdated()
  {
    return this.updated;
  }

  public java.util.Date getPublishDate()
  {
    return this.PublishDate;
  }

  public void setPublishDate( java.util.Date PublishDate )
  {
    this.PublishDate = PublishDate;
  }

  public String getObjectId()
  {
    return this.objectId;
  }

  public String getMeetingIDs()
  {
    return this.MeetingIDs;
  }

  public void setMeetingIDs( String MeetingIDs )
  {
    this.MeetingIDs = MeetingIDs;
  }

  public String getTitle()
  {
    return this.Title;
  }

  public void setTitle( String Title )
  {
    this.Title = Title;
  }

  /**
   * Blocks until the server answers. With no objectId the store creates a record, otherwise it
   * updates the record with that id. The returned object carries the server-set fields.
   */
  public BK_NEWS save()
  {
    return Backendless.Data.of( BK_NEWS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_NEWS> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).save( this, callback );
  }

  /**
   * Deletes the record matching this object's objectId, so the object must have been saved or
   * loaded first; the Long is whatever the store returns for the deletion.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_NEWS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).remove( this, callback );
  }

  public static BK_NEWS findById( String id )
  {
    return Backendless.Data.of( BK_NEWS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_NEWS> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).findById( id, callback );
  }

  public static BK_NEWS findFirst()
  {
    return Backendless.Data.of( BK_NEWS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_NEWS> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).findFirst( callback );
  }

  public static BK_NEWS findLast()
  {
    return Backendless.Data.of( BK_NEWS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_NEWS> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).findLast( callback );
  }

  /**
   * Runs the caller's query (where clause, sorting, paging) and returns one page of matches, which
   * need not be every matching record.
   */
  public static List<BK_NEWS> find( DataQueryBuilder dataQuery )
  {
    return Backendless.Data.of( BK_NEWS.class ).find( dataQuery );
  }

  public static void findAsync( DataQueryBuilder dataQuery, AsyncCallback<List<BK_NEWS>> callback )
  {
    Backendless.Data.of( BK_NEWS.class ).find( dataQuery, callback );
  }
}
