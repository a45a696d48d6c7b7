/*
 * Maps one person record of a Backendless data table to a Java object and wraps that table's
 * data-store calls. Profile values move through getters and setters. save and remove send this
 * instance to the store, and the static find methods load records as BK_PERSON objects. Every
 * blocking call has an Async variant that returns at once and hands the result or fault to an
 * AsyncCallback, so the two styles can be mixed per call site.
 */
package com.meldazo.osteorheumatology.mynetwork.BackendLess;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.List;

public class BK_PERSON
{
  private String Description;
  private String Email;
  private String Specialization;
  /**
   * BirthDate and DegreeDate are stored as the java.util.Date objects passed in, with no range or
   * time-zone check here.
   */
  private java.util.Date BirthDate;
  private java.util.Date updated;
  private String Name;
  private String Status;
  /**
   * created, updated, ownerId and objectId have only getters; they are never set in this class and
   * get values when the library builds the object from a server reply.
   */
  private java.util.Date created;
  private String BirthPlace;
  private String ownerId;
  private String Links;
  /**
   * Name, Surname and NameVisualized are kept apart and nothing here derives one from the others,
   * so setting one leaves the other two unchanged.
   */
  private String NameVisualized;
  private String objectId;
  private String Surname;
  /**
   * MediaIDs and Links are single Strings with no parsing here; any format for several entries is
   * up to the callers.
   */
  private String MediaIDs;
  private String Profession;
  private java.util.Date DegreeDate;
  /**
   * CV and Image are plain Strings stored exactly as set, with no check on their content.
   */
  private String CV;
  private String Image;
  private String Affiliation;
  private String DegreeDescription;
  public String getDescription()
  {
    return this.Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getNameVisualized()
  {
    return this.NameVisualized;
  }

  public void setNameVisualized( String NameVisualized )
  {
    this.NameVisualized = NameVisualized;
  }

  public String getImage()
  {
    return this.Image;
  }

  public void setImage( String Image )
  {
    this.Image = Image;
  }

  public String getName()
  {
    return this.Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  public java.util.Date getCreated()
  {
    return this.created;
  }

  public String getAffiliation()
  {
    return this.Affiliation;
  }

  public void setAffiliation( String Affiliation )
  {
    this.Affiliation = Affiliation;
  }

  public String getCV()
  {
    return this.CV;
  }

  public void setCV( String CV )
  {
    this.CV = CV;
  }

  public String getObjectId()
  {
    return this.objectId;
  }

  public String getMediaIDs()
  {
    return this.MediaIDs;
  }

  public void setMediaIDs( String MediaIDs )
  {
    this.MediaIDs = MediaIDs;
  }

  public String getSurname()
  {
    return this.Surname;
  }

  public void setSurname( String Surname )
  {
    this.Surname = Surname;
  }

  public String getLinks()
  {
    return this.Links;
  }

  public void setLinks( String Links )
  {
    this.Links = Links;
  }

  public String getStatus()
  {
    return this.Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public String getOwnerId()
  {
    return this.ownerId;
  }

  public String getBirthPlace()
  {
    return this.BirthPlace;
  }

  public void setBirthPlace( String BirthPlace )
  {
    this.BirthPlace = BirthPlace;
  }

  public String getEmail()
  {
    return this.Email;
  }

  public void setEmail( String Email )
  {
    this.Email = Email;
  }

  public java.util.Date getBirthDate()
  {
    return this.BirthDate;
  }

  public void setBirthDate( java.util.Date BirthDate )
  {
    this.BirthDate = BirthDate;
  }

  public java.util.Date getUpdated()
  {
    return this.updated;
  }

  public String getSpecialization()
  {
    return this.Specialization;
  }

  public void setSpecialization( String Specialization )
  {
    this.Specialization = Specialization;
  }

  public java.util.Date getDegreeDate()
  {
    return this.DegreeDate;
  }

  public void setDegreeDate( java.util.Date DegreeDate )
  {
    this.DegreeDate = DegreeDate;
  }

  public String getDegreeDescription()
  {
    return this.DegreeDescription;
  }

  public void setDegreeDescription( String DegreeDescription )
  {
    this.DegreeDescription = DegreeDescription;
  }

  public String getProfession()
  {
    return this.Profession;
  }

  public void setProfession( String Profession )
  {
    this.Profession = Profession;
  }

  /**
   * Blocks until the server replies. A missing objectId makes the store create a record, otherwise
   * the stored record with that id is updated. Read server-set fields from the returned object.
   */
  public BK_PERSON save()
  {
    return Backendless.Data.of( BK_PERSON.class ).save( this );
  }

  public void saveAsync( AsyncCallback<BK_PERSON> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).save( this, callback );
  }

  /**
   * Needs an objectId to match a stored record, so call it only on an object that was saved or
   * loaded; the Long comes straight from the store.
   */
  public Long remove()
  {
    return Backendless.Data.of( BK_PERSON.class ).remove( this );
  }

  public void removeAsync( AsyncCallback<Long> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).remove( this, callback );
  }

  public static BK_PERSON findById( String id )
  {
    return Backendless.Data.of( BK_PERSON.class ).findById( id );
  }

  public static void findByIdAsync( String id, AsyncCallback<BK_PERSON> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).findById( id, callback );
  }

  public static BK_PERSON findFirst()
  {
    return Backendless.Data.of( BK_PERSON.class ).findFirst();
  }

  public static void findFirstAsync( AsyncCallback<BK_PERSON> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).findFirst( callback );
  }

  public static BK_PERSON findLast()
  {
    return Backendless.Data.of( BK_PERSON.class ).findLast();
  }

  public static void findLastAsync( AsyncCallback<BK_PERSON> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).findLast( callback );
  }

  /**
   * Blocks and returns only the page of matching records that the query's paging selects, not
   * necessarily all of them.
   */
  public static List<BK_PERSON> find( DataQueryBuilder dataQuery )
  {
    return Backendless.Data.of( BK_PERSON.class ).find( dataQuery );
  }

  /**
   * Returns at once; the list or the fault reaches the callback later, so code after this call
   * cannot rely on the results yet.
   */
  public static void findAsync( DataQueryBuilder dataQuery, AsyncCallback<List<BK_PERSON>> callback )
  {
    Backendless.Data.of( BK_PERSON.class ).find( dataQuery, callback );
  }
}
