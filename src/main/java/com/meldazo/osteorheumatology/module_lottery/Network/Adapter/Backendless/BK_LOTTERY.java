/*
 * Maps a lottery record stored in a Backendless data table onto plain Java fields, and wraps that
 * table's Backendless Data calls: save, remove, lookup by id, first, last and query. Each call
 * comes in a blocking form that returns the result and an Async form that hands it to an
 * AsyncCallback. objectId, created, updated and ownerId have getters but no setters, so this class
 * never assigns them; they hold values only on instances the service has returned.
 */
package com.meldazo.osteorheumatology.module_lottery.Network.Adapter.Backendless;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.util.Date;
import java.util.List;

public class BK_LOTTERY {
	private String LotteryID;
	private String UserEmail;
	private String TicketID;
	private String UserSurname;
	/**
	 * An ordinary instance property read and written through its accessors like the other fields,
	 * not a static constant.
	 */
	private Double serialVersionUID;
	private String Status;
	private String UserName;
	private String objectId;
	private java.util.Date updated;
	private Date created;
	private String ownerId;
	private String UserID;
	private String UserPhone;
	
	
	public String getUserID(){
		return this.UserID;
	}
	
	public void setUserID( String UserID ){
		this.UserID = UserID;
	}
	
	public String getLotteryID(){
		return this.LotteryID;
	}
	
	public void setLotteryID( String LotteryID ){
		this.LotteryID = LotteryID;
	}

	public String getOwnerId(){
		return this.ownerId;
	}

	public String getTicketID(){
		return this.TicketID;
	}

	public void setTicketID( String TicketID ){
		this.TicketID = TicketID;
	}

	public java.util.Date getUpdated(){
		return this.updated;
	}

	public String getUserSurname(){
		return this.UserSurname;
	}

	public void setUserSurname( String UserSurname ){
		this.UserSurname = UserSurname;
	}

	public Date getCreated(){
		return this.created;
	}

	public String getUserEmail(){
		return this.UserEmail;
	}

	public void setUserEmail( String UserEmail ){
		this.UserEmail = UserEmail;
	}

	public Double getSerialVersionUID(){
		return this.serialVersionUID;
	}

	public void setSerialVersionUID( Double serialVersionUID ){
		this.serialVersionUID = serialVersionUID;
	}

	public String getUserPhone(){
		return this.UserPhone;
	}

	public void setUserPhone( String UserPhone ){
		this.UserPhone = UserPhone;
	}

	public String getStatus(){
		return this.Status;
	}

	public void setStatus( String Status ){
		this.Status = Status;
	}

	public String getUserName(){
		return this.UserName;
	}

	public void setUserName( String UserName ){
		this.UserName = UserName;
	}

	public String getObjectId(){
		return this.objectId;
	}

	/**
	 * Blocks the calling thread until the service replies, so it must not run on the Android main
	 * thread; the result is the record the service sends back, so use the returned object rather
	 * than this one.
	 */
	public BK_LOTTERY save(){
		return Backendless.Data.of( BK_LOTTERY.class ).save( this );
	}
	
	/**
	 * Returns at once and reports the stored record or the failure through the callback.
	 */
	public void saveAsync(AsyncCallback<BK_LOTTERY> callback)
	{
		Backendless.Data.of( BK_LOTTERY.class ).save( this, callback);
	}

	/**
	 * Blocks until the service answers and returns the Long it replies with.
	 */
	public Long remove(){
		return Backendless.Data.of( BK_LOTTERY.class ).remove( this );
	}

	public void removeAsync(AsyncCallback<Long> callback)
	{
		Backendless.Data.of( BK_LOTTERY.class ).remove( this, callback);
	}


	public static BK_LOTTERY findById( String id ){
		return Backendless.Data.of( BK_LOTTERY.class ).findById( id );
	}

	public static void findByIdAsync( String id, AsyncCallback<BK_LOTTERY> callback )
	{
		Backendless.Data.of( BK_LOTTERY.class ).findById( id, callback );
	}

	/**
	 * Both findFirst and findLast take the table's ordering from the service; no query is sent
	 * with them.
	 */
	public static BK_LOTTERY findFirst(){
		return Backendless.Data.of( BK_LOTTERY.class ).findFirst();
	}

	public static void findFirstAsync( AsyncCallback<BK_LOTTERY> callback )
	{
		Backendless.Data.of( BK_LOTTERY.class ).findFirst( callback );
	}

	public static BK_LOTTERY findLast(){
		return Backendless.Data.of( BK_LOTTERY.class ).findLast();
	}

	public static void findLastAsync( AsyncCallback<BK_LOTTERY> callback )
	{
		Backendless.Data.of( BK_LOTTERY.class ).findLast( callback );
	}

	/**
	 * Returns only the page of results selected by the builder's paging settings, so larger tables
	 * need repeated calls with later pages.
	 */
	public static List<BK_LOTTERY> find( DataQueryBuilder queryBuilder ){
		return Backendless.Data.of( BK_LOTTERY.class ).find( queryBuilder );
	}

	public static void findAsync( DataQueryBuilder queryBuilder, AsyncCallback<List<BK_LOTTERY>> callback )
	{
		Backendless.Data.of( BK_LOTTERY.class ).find( queryBuilder, callback );
	}
	
	
}
