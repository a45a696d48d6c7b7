/*
 * Maps each BK_VOTATION record in Backendless to a plain Java object whose fields line up with the
 * table's columns, and wraps the library's data-store calls for that table. Instance methods save
 * or remove this object, and static methods look records up. Each operation comes in two forms: a
 * blocking form that returns the result, and an Async form that delivers it to an AsyncCallback.
 * Backendless fills the fields through the getters and setters when it builds objects from server
 * data. updated, created and ownerId have no setter here, so their values come only from objects
 * the library returns.
 */
package com.meldazo.osteorheumatology.module_votation.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.Date;
import java.util.List;

public class BK_VOTATION
{
  private String UserID;
  private String Value;
  private Date updated;
  private String objectId;
  private Date created;
  private String Status;
  private String VotationID;
  private String ownerId;
  private Double serialVersionUID;
  public String getOwnerId()
  {
    return ownerId;
  }

  public String getValue()
  {
    return Value;
  }

  /**
   * When objectId is set, save and saveAsync write to that existing record instead of creating a
   * new one.
   */
  public void setObjectId( String objectId )
  {
    this.objectId = objectId;
  }

  public void setValue( String Value )
  {
    this.Value = Value;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public Double getSerialVersionUID()
  {
    return serialVersionUID;
  }

  public void setSerialVersionUID( Double serialVersionUID )
  {
    this.serialVersionUID = serialVersionUID;
  }

  public Date getUpdated()
  {
    return updated;
  }

  public String getUserID()
  {
    return UserID;
  }

  public void setUserID( String UserID )
  {
    this.UserID = UserID;
  }

  public Date getCreated()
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

  public String getVotationID()
  {
    return VotationID;
  }

  public void setVotationID( String VotationID )
  {
    this.VotationID = VotationID;
  }

  /**
   * Blocks the calling thread until the server answers, then returns the object as the server
   * saved it.
   */
  public BK_VOTATION save()
  {
    return Backendless.Data.of( BK_VOTATION.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_VOTATION> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).save( this, callback );
  }

  /**
   * Deletes the record this object's objectId points to and returns the library's Long result,
   * blocking until done.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_VOTATION.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).remove( this, callback );
  }

  public static BK_VOTATION findById( String id )
  {
    return Backendless.Data.of( BK_VOTATION.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_VOTATION> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).findById( id, callback );
  }

  public static BK_VOTATION findFirst()
  {
    return Backendless.Data.of( BK_VOTATION.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_VOTATION> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).findFirst( callback );
  }

  public static BK_VOTATION findLast()
  {
    return Backendless.Data.of( BK_VOTATION.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_VOTATION> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).findLast( callback );
  }

  /**
   * Returns only the page selected by the builder's page size and offset, not the whole table.
   */
  public static List<BK_VOTATION> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_VOTATION.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_VOTATION>> callback )
  {
    Backendless.Data.of( BK_VOTATION.class ).find( queryBuilder, callback );
  }
}
