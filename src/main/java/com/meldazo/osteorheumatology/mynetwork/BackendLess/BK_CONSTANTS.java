/*
 * Mirrors a Backendless table of keyed settings: each record pairs a Key and a Status with a value
 * held in one of four typed columns, a Boolean, a Date, an Integer or a String. The accessors
 * expose these columns to the library. The same save, remove and find calls as the other table
 * classes move records to and from the server, each with a blocking and a callback form. Which
 * value column a given Key uses is not fixed here, so readers must already know it.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.Date;
import java.util.List;

@SuppressWarnings( "unused" )
public class BK_CONSTANTS 
{
  private String Key;
  private String Status;
  /**
   * created, updated, ownerId and objectId are only read here; they are filled from records the
   * server returns.
   */
  private java.util.Date created;
  private java.util.Date updated;
  private String ownerId;
  /**
   * The boxed value fields are null when their column is empty, so unboxing getValueBoolean or
   * getValueNumber into a primitive throws NullPointerException.
   */
  private Boolean ValueBoolean;
  private Date ValueDate;
  private String objectId;
  private Integer ValueNumber;
  private String ValueString;
  public String getKey()
  {
    return Key;
  }

  public void setKey( String Key )
  {
    this.Key = Key;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public Boolean getValueBoolean()
  {
    return ValueBoolean;
  }

  public void setValueBoolean( Boolean ValueBoolean )
  {
    this.ValueBoolean = ValueBoolean;
  }

  public Date getValueDate()
  {
    return ValueDate;
  }

  public void setValueDate( Date ValueDate )
  {
    this.ValueDate = ValueDate;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public Integer getValueNumber()
  {
    return ValueNumber;
  }

  public void setValueNumber( Integer ValueNumber )
  {
    this.ValueNumber = ValueNumber;
  }

  public String getValueString()
  {
    return ValueString;
  }

  public void setValueString( String ValueString )
  {
    this.ValueString = ValueString;
  }

  public BK_CONSTANTS save()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).save( this, callback );
  }

  public Long remove()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).remove( this, callback );
  }

  /**
   * Looks up a single constant by objectId, not by Key; finding by Key goes through find with a
   * where clause on the builder.
   */
  public static BK_CONSTANTS findById( String id )
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findById( id, callback );
  }

  public static BK_CONSTANTS findFirst()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findFirst( callback );
  }

  public static BK_CONSTANTS findLast()
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_CONSTANTS> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).findLast( callback );
  }

  public static List<BK_CONSTANTS> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_CONSTANTS.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_CONSTANTS>> callback )
  {
    Backendless.Data.of( BK_CONSTANTS.class ).find( queryBuilder, callback );
  }
}
