/*
 * Maps one row of a Backendless data table onto a plain Java object with getter and setter pairs,
 * and wraps the data store calls that save, delete and look up such rows. Instance methods act on
 * this object and static methods query the whole table. Each comes as a blocking call and as an
 * Async variant that returns at once and reports its result or error through an AsyncCallback. The
 * server fills objectId, created, updated and ownerId, and of these only objectId has a setter
 * here.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * Entity
 */
public class BK_SURVEY
{
  private String Status;
  private String Name;
  private String Description;
  /**
   * Null until the first save or a load. Once it is set, save updates the existing row instead of
   * inserting a new one.
   */
  private String objectId;
  private java.util.Date created;
  private String ownerId;
  /**
   * This is a separate string from objectId. The other entities in this package carry a field with
   * the same name and type, so rows across tables are matched by comparing these strings.
   */
  private String SurveyID;
  private java.util.Date updated;
  public String getSurveyID()
  {
    return this.SurveyID;
  }

  public void setSurveyID(String SurveyID)
  {
    this.SurveyID = SurveyID;
  }
  public void setObjectId( String objectId )
  {
    this.objectId = objectId;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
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

  /**
   * Blocks until the server answers and returns the stored object with its server-set fields. A
   * failure surfaces as an exception rather than as a null return.
   */
  public BK_SURVEY save()
  {
    return Backendless.Data.of( BK_SURVEY.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_SURVEY> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_SURVEY.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).remove( this, callback );
  }

  public static BK_SURVEY findById( String id )
  {
    return Backendless.Data.of( BK_SURVEY.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_SURVEY> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).findById( id, callback );
  }

  /**
   * Picks the first row by creation order across the whole table. No condition can be applied
   * here, so use find with a query builder to narrow the search.
   */
  public static BK_SURVEY findFirst()
  {
    return Backendless.Data.of( BK_SURVEY.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_SURVEY> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).findFirst( callback );
  }

  public static BK_SURVEY findLast()
  {
    return Backendless.Data.of( BK_SURVEY.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_SURVEY> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).findLast( callback );
  }

  public static List<BK_SURVEY> find(DataQueryBuilder query )
  {
    return Backendless.Data.of( BK_SURVEY.class ).find( query );
  }

  public static void findAsync( DataQueryBuilder query, AsyncCallback<List<BK_SURVEY>> callback )
  {
    Backendless.Data.of( BK_SURVEY.class ).find( query, callback );
  }
}
