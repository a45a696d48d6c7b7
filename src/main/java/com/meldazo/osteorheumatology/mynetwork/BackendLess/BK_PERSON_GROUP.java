/*
 * Maps one person-group record of a Backendless table to a Java object holding a group name and a
 * person-ID string, and wraps that table's data-store calls. save and remove send this instance to
 * the store, and the static finders load records back. Each blocking call has an Async twin that
 * reports to an AsyncCallback.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_PERSON_GROUP
{
  /**
   * updated, objectId, created and ownerId have only getters; they get values when the library
   * builds the object from a server reply.
   */
  private java.util.Date updated;
  private String GroupName;
  private String objectId;
  /**
   * PersonIDs is one String. No method edits it in place, so changing the group's members means
   * replacing the whole value with setPersonIDs and saving again.
   */
  private String PersonIDs;
  private java.util.Date created;
  private String ownerId;
  public java.util.Date getUpdated()
  {
    return this.updated;
  }

  public String getObjectId()
  {
    return this.objectId;
  }

  public String getGroupName()
  {
    return this.GroupName;
  }

  public void setGroupName( String GroupName )
  {
    this.GroupName = GroupName;
  }

  public String getOwnerId()
  {
    return this.ownerId;
  }

  public String getPersonIDs()
  {
    return this.PersonIDs;
  }

  public void setPersonIDs( String PersonIDs )
  {
    this.PersonIDs = PersonIDs;
  }

  public java.util.Date getCreated()
  {
    return this.created;
  }

  /**
   * Blocks until the server answers. It creates a record when objectId is unset and updates the
   * stored one otherwise.
   */
  public BK_PERSON_GROUP save()
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_PERSON_GROUP> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).remove( this, callback );
  }

  public static BK_PERSON_GROUP findById( String id )
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_PERSON_GROUP> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).findById( id, callback );
  }

  public static BK_PERSON_GROUP findFirst()
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_PERSON_GROUP> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).findFirst( callback );
  }

  public static BK_PERSON_GROUP findLast()
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_PERSON_GROUP> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).findLast( callback );
  }

  /**
   * Returns the page of matching groups that the query's paging selects.
   */
  public static List<BK_PERSON_GROUP> find( DataQueryBuilder dataQuery )
  {
    return Backendless.Data.of( BK_PERSON_GROUP.class ).find( dataQuery );
  }

  public static void findAsync( DataQueryBuilder dataQuery, AsyncCallback<List<BK_PERSON_GROUP>> callback )
  {
    Backendless.Data.of( BK_PERSON_GROUP.class ).find( dataQuery, callback );
  }
}
