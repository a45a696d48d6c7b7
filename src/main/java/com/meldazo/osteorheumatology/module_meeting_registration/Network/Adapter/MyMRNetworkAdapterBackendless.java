/*
 * Implements the meeting-registration backend operations on Backendless: it fetches every
 * registration, fetches every reservation, and stores a new reservation. The two fetch methods
 * read rows as raw maps one page at a time, copy the needed columns into BK_ objects, and give the
 * caller a single array only after an empty page ends the chain. Results and failures reach the
 * caller only through the listener, and a null listener drops them. Each call builds its own list
 * and query, so the calls share no state beyond PAGE_SIZE.
 */
package com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.Adapter.Backendless.BK_MEETING_REGISTRATION_USER;
import com.meldazo.osteorheumatology.module_meeting_registration.Network.MyMRNetworkAdapter;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMRNetworkAdapterBackendless extends MyMRNetworkAdapter {

    /**
     * Rows per request. Paging stops at the first empty page, so N rows take ceil(N/99)+1
     * requests: 150 rows take 3 (99, 51, empty), and 99 rows take 2.
     */
    private static final int PAGE_SIZE =99;




    @Override
    public void getAllMeetingReg(final CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION[], String> completion) {
        try{
            // Because the table is read as maps rather than as BK_MEETING_REGISTRATION, only the
            // four columns copied below reach each object; created, updated and ownerId stay null.
            final IDataStore<Map> registrationStore = Backendless.Data.of( "BK_MEETING_REGISTRATION" );
            // Collects rows from all pages and lives for the whole callback chain; it becomes the
            // result array only when the chain ends.
            final List<BK_MEETING_REGISTRATION> _list = new ArrayList<>();

            DataQueryBuilder dataQuery = DataQueryBuilder.create();
            dataQuery.setPageSize( PAGE_SIZE );

            // Pages through the table until an empty page is returned
            registrationStore.find( dataQuery, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse( List<Map> foundRegistrations )
                {
                    // An empty page ends paging. With no rows at all, the first page is already
                    // empty and the caller gets an array of length zero, not null.
                    if( foundRegistrations.size() == 0 )
                    {
                        BK_MEETING_REGISTRATION[] items = new BK_MEETING_REGISTRATION[_list.size()];
                        for (int i = 0; i < _list.size(); i++) {
                            items[i] = _list.get(i);
                        }
                        if(completion!=null) completion.onDone(items);
                    }
                    else
                    {
                        // How a missing or wrongly typed column turns out depends on
                        // MyUtils.getMapString and getMapInt.
                        for( Map foundRegistration : foundRegistrations ) {

                            String objectId = MyUtils.getMapString(foundRegistration,"objectId");
                            String MeetingID = MyUtils.getMapString(foundRegistration,"MeetingID");
                            Integer MaxPlaces = MyUtils.getMapInt(foundRegistration,"MaxPlaces");
                            String Status = MyUtils.getMapString(foundRegistration,"Status");
                            BK_MEETING_REGISTRATION obj = new BK_MEETING_REGISTRATION();
                            obj.setMeetingID(MeetingID);
                            obj.setMaxPlaces(MaxPlaces);
                            obj.setObjectId(objectId);
                            obj.setStatus(Status);
                            _list.add(obj);


                        }
                        // prepareNextPage moves the same builder's offset forward by one page, and
                        // passing this reuses the same callback, so each response re-enters
                        // handleResponse until a page comes back empty.
                        dataQuery.prepareNextPage();
                        registrationStore.find( dataQuery, this );
                    }
                }

                @Override
                public void handleFault( BackendlessFault fault )
                {
                    // A fault on any page reports only this fixed text; rows already in _list are
                    // dropped and the fault details are not passed on.
                    if(completion!=null) completion.onDoneWithError(null,"Generic Error");
                }
            } );

        }catch(Exception e){
            // Catches only exceptions thrown while starting the first request; faults on this or
            // later pages arrive through handleFault instead.
            if(completion!=null) completion.onDoneWithError(null,"Generic Error");

        }
    }

    @Override
    public void getAllMeetingReservations(final CompletionListenerWithDataAndError<BK_MEETING_REGISTRATION_USER[], String> completion) {
        try{
            // Uses the same page-by-page scheme as getAllMeetingReg over the reservation table,
            // copying five columns per row; created, updated and ownerId stay null.
            final IDataStore<Map> reservationStore = Backendless.Data.of( "BK_MEETING_REGISTRATION_USER" );
            final List<BK_MEETING_REGISTRATION_USER> _list = new ArrayList<>();

            DataQueryBuilder dataQuery = DataQueryBuilder.create();
            dataQuery.setPageSize( PAGE_SIZE );

            // Pages through the table until an empty page is returned
            reservationStore.find( dataQuery, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse( List<Map> foundReservations )
                {
                    // Zero reservations give an empty array rather than null.
                    if( foundReservations.size() == 0 )
                    {
                        BK_MEETING_REGISTRATION_USER[] items = new BK_MEETING_REGISTRATION_USER[_list.size()];
                        for (int i = 0; i < _list.size(); i++) {
                            items[i] = _list.get(i);
                        }
                        if(completion!=null) completion.onDone(items);
                    }
                    else
                    {
                        for( Map foundReservation : foundReservations ) {

                            String objectId = MyUtils.getMapString(foundReservation,"objectId");

                            String MeetingID = MyUtils.getMapString(foundReservation,"MeetingID");
                            String DeviceID = MyUtils.getMapString(foundReservation,"DeviceID");
                            String Name = MyUtils.getMapString(foundReservation,"Name");

                            String Status = MyUtils.getMapString(foundReservation,"Status");


                            BK_MEETING_REGISTRATION_USER obj = new BK_MEETING_REGISTRATION_USER();
                            obj.setMeetingID(MeetingID);
                            obj.setDeviceID(DeviceID);
                            obj.setName(Name);
                            obj.setObjectId(objectId);
                            obj.setStatus(Status);

                            _list.add(obj);


                        }
                        dataQuery.prepareNextPage();
                        reservationStore.find( dataQuery, this );
                    }
                }

                @Override
                public void handleFault( BackendlessFault fault )
                {
                    // Any fault, on any page, discards the reservations gathered so far.
                    if(completion!=null) completion.onDoneWithError(null,"Generic Error");
                }
            } );

        }catch(Exception e){
            if(completion!=null) completion.onDoneWithError(null,"Generic Error");

        }
    }

    @Override
    public void sendMeetingReservation(String name, String mrID, final CompletionListener completion) {
        try{

                // The new object has no objectId, so the save inserts a new reservation row;
                // Status is left unset.
                BK_MEETING_REGISTRATION_USER obj = new BK_MEETING_REGISTRATION_USER();
                obj.setName(name);
                obj.setMeetingID(mrID);
                obj.setDeviceID(MySystem.getUUID());

                Backendless.Data.of( BK_MEETING_REGISTRATION_USER.class ).save(obj, new AsyncCallback<BK_MEETING_REGISTRATION_USER>() {
                    @Override
                    public void handleResponse(BK_MEETING_REGISTRATION_USER response) {
                        // The stored row returned by the server is not passed on, so the caller
                        // learns only that the save succeeded.
                        if(completion!=null) completion.onDone();
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        if(completion!=null) completion.onDoneWithError("Generic Error");
                    }
                });




        }catch(Exception e){
            // Reached only if building the object or starting the save throws; server-side faults
            // go to handleFault above.
            if(completion!=null) completion.onDoneWithError("Generic Error");

        }
    }



}
