/*
 * Maps one record of the Backendless table named after this class to a Java object: the private
 * fields hold its columns, and the getters and setters are the properties the library reads and
 * writes. Instance methods store or delete the record, and static methods load records by
 * objectId, by position or by a query. Each operation comes in a blocking form and an
 * AsyncCallback form. Nothing is cached: every call asks Backendless.Data.of for the class's data
 * store when it runs, so the Backendless app must be initialised before the first call.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

/**
 * The accessors are reached by the library through reflection rather than from code in this class,
 * which is why the unused warning is suppressed.
 */
@SuppressWarnings( "unused" )
public class BK_AUTOCERTIFICATION 
{
  /**
   * Field and accessor names are matched to column names, capitals included, so renaming one
   * changes which column it binds to.
   */
  private String Surname;
  private String Email;
  /**
   * created, updated, ownerId and objectId have getters but no setters, so their values only come
   * from records the server returns; on a new, unsaved instance they are null.
   */
  private java.util.Date created;
  private java.util.Date updated;
  private Double serialVersionUID;
  private String City;
  private String ownerId;
  private String objectId;
  private String Name;
  private String Specialization;
  private String Num_Iscrizione_Albo;
  private String DeviceID;
  public String getSurname()
  {
    return Surname;
  }

  public void setSurname( String Surname )
  {
    this.Surname = Surname;
  }

  public String getEmail()
  {
    return Email;
  }

  public void setEmail( String Email )
  {
    this.Email = Email;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public Double getSerialVersionUID()
  {
    return serialVersionUID;
  }

  public void setSerialVersionUID( Double serialVersionUID )
  {
    this.serialVersionUID = serialVersionUID;
  }

  public String getCity()
  {
    return City;
  }

  public void setCity( String City )
  {
    this.City = City;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public String getSpecialization()
  {
    return Specialization;
  }

  public void setSpecialization( String Specialization )
  {
    this.Specialization = Specialization;
  }

  public String getNum_Iscrizione_Albo()
  {
    return Num_Iscrizione_Albo;
  }

  public void setNum_Iscrizione_Albo( String Num_Iscrizione_Albo )
  {
    this.Num_Iscrizione_Albo = Num_Iscrizione_Albo;
  }

  public String getDeviceID()
  {
    return DeviceID;
  }

  public void setDeviceID( String DeviceID )
  {
    this.DeviceID = DeviceID;
  }

  /**
   * Creates the record when objectId is null and updates it otherwise, blocking until the server
   * answers; the returned object is the stored version, which carries the server-filled fields.
   */
  public BK_AUTOCERTIFICATION save()
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_AUTOCERTIFICATION> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).save( this, callback );
  }

  /**
   * Deletes the record identified by this instance's objectId, so it works only on an object that
   * came back from save or a find.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).remove( this, callback );
  }

  /**
   * Looks up by objectId; each async variant passes the same result, or the failure, to its
   * callback instead of returning or throwing.
   */
  public static BK_AUTOCERTIFICATION findById( String id )
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_AUTOCERTIFICATION> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findById( id, callback );
  }

  public static BK_AUTOCERTIFICATION findFirst()
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_AUTOCERTIFICATION> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findFirst( callback );
  }

  public static BK_AUTOCERTIFICATION findLast()
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_AUTOCERTIFICATION> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).findLast( callback );
  }

  /**
   * Filtering, sorting and paging come from the builder; one call returns one page, not
   * necessarily every matching row.
   */
  public static List<BK_AUTOCERTIFICATION> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_AUTOCERTIFICATION.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_AUTOCERTIFICATION>> callback )
  {
    Backendless.Data.of( BK_AUTOCERTIFICATION.class ).find( queryBuilder, callback );
  }
}
