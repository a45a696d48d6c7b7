/*
 * Represents one record of a Backendless media table, pairing a name, description, status and data
 * type with two string references, DataUrl and Thumbnail. The class stores only these strings;
 * nothing here fetches or uploads the content they point to. Records move to and from the server
 * through save, remove and the find family, each offered in a blocking form and an AsyncCallback
 * form. Every call resolves the data store through Backendless.Data.of when it runs.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

@SuppressWarnings( "unused" )
public class BK_MEDIA 
{
  /**
   * DataUrl and Thumbnail are plain strings, so their format is whatever the writer stored; no
   * check is made here.
   */
  private String DataUrl;
  private String objectId;
  private java.util.Date updated;
  private String Name;
  private java.util.Date created;
  private String Description;
  private String ownerId;
  private String Status;
  private String Thumbnail;
  private String DataType;
  /**
   * ownerId, objectId, created and updated have only getters and stay null until the instance
   * comes back from the server.
   */
  public String getOwnerId()
  {
    return ownerId;
  }

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getThumbnail()
  {
    return Thumbnail;
  }

  public void setThumbnail( String Thumbnail )
  {
    this.Thumbnail = Thumbnail;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getDataType()
  {
    return DataType;
  }

  public void setDataType( String DataType )
  {
    this.DataType = DataType;
  }

  public String getDataUrl()
  {
    return DataUrl;
  }

  public void setDataUrl( String DataUrl )
  {
    this.DataUrl = DataUrl;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public BK_MEDIA save()
  {
    return Backendless.Data.of( BK_MEDIA.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_MEDIA> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).save( this, callback );
  }

  /**
   * Needs the objectId of a stored record, so call it on an object returned by save or a find.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_MEDIA.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).remove( this, callback );
  }

  public static BK_MEDIA findById( String id )
  {
    return Backendless.Data.of( BK_MEDIA.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_MEDIA> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).findById( id, callback );
  }

  public static BK_MEDIA findFirst()
  {
    return Backendless.Data.of( BK_MEDIA.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_MEDIA> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).findFirst( callback );
  }

  public static BK_MEDIA findLast()
  {
    return Backendless.Data.of( BK_MEDIA.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_MEDIA> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).findLast( callback );
  }

  /**
   * Returns the page of rows selected by the builder, which carries the where clause, sort order
   * and page size.
   */
  public static List<BK_MEDIA> find( DataQueryBuilder queryBuilder )
  {
    return Backendless.Data.of( BK_MEDIA.class ).find( queryBuilder );
  }

  public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_MEDIA>> callback )
  {
    Backendless.Data.of( BK_MEDIA.class ).find( queryBuilder, callback );
  }
}
