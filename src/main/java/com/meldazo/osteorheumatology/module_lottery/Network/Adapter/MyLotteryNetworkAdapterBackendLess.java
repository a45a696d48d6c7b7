/*
 * Network adapter that keeps lottery entries in the Backendless table BK_LOTTERY. getMyTicket
 * looks up this device's entry by lottery ID and device UUID, sendMyTicket saves a new entry
 * tagged with that UUID, and getAllTickets pages through every enabled entry of a lottery. Records
 * arrive as maps and are turned into MyLotteryTicket by getTicketFromServerData. Every failure
 * reaches the listener as onDoneWithError with a null payload and the message "Generic Error": a
 * thrown exception, a server fault, or, in getMyTicket, an empty result.
 */
package com.meldazo.osteorheumatology.module_lottery.Network.Adapter;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Constants.MyLotterySystem;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.Network.Adapter.Backendless.BK_LOTTERY;
import com.meldazo.osteorheumatology.module_lottery.Network.MyLotteryNetworkAdapter;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyLotteryNetworkAdapterBackendLess extends MyLotteryNetworkAdapter {

    /**
     * Number of records requested per page in each query.
     */
    private static final int PAGE_SIZE = 99;



    @Override
    public void getMyTicket(final String lotteryID, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion){

        try {
            // This is the same device ID that sendMyTicket writes into UserID, so the query finds
            // entries saved from this device.
            final String userID = MyLotterySystem.getUUID();

            IDataStore<Map> idataStore = Backendless.Data.of("BK_LOTTERY");
            DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);

            // Matches rows whose LotteryID is the given lottery and whose UserID is this device's
            // ID.
            String whereClause = " LotteryID = '"+lotteryID+"' AND UserID = '"+userID+"' ";
            queryBuilder.setWhereClause(whereClause);

            idataStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse( List<Map> response) {
                    // Finding no matching entry is reported as an error, not as a successful null
                    // ticket.
                    if (response.size() <= 0) {
                        if (completion != null)
                            completion.onDoneWithError(null, "Generic Error");
                        return;
                    }
                    // Only the first record is converted and reported; the break ends the loop
                    // after one pass.
                    for (Iterator<Map> iterator = response.iterator(); iterator.hasNext(); ) {
                        Map c = iterator.next();
                        MyLotteryTicket t = getTicketFromServerData(c);
                        if (completion != null) completion.onDone(t);
                        break;
                    }
                }
                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });
        }catch (Exception e){
            // Exceptions thrown while building or sending the query are reported in the same way
            // as server faults.
            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }

    }

    /**
     * Copies the record's objectId into ticketID and the SERVER_KEY columns into the matching
     * fields. How absent keys come out depends on MyUtils.getMapString.
     */
    private MyLotteryTicket getTicketFromServerData(Map m){
        String ticketID = MyUtils.getMapString(m, "objectId");
        String l_ID = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_ID);
        String u_ID = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_USER_ID);
        String u_name = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_USER_NAME);
        String u_surname = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_USER_SURNAME);
        String u_email = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_USER_EMAIL);
        String u_phone = MyUtils.getMapString(m, MyLotteryTicket.SERVER_KEY_LOTTERY_USER_PHONE);

        MyLotteryTicket t = new MyLotteryTicket();
        t.ticketID = ticketID;
        t.lotteryID = l_ID;
        t.userID = u_ID;
        t.name = u_name;
        t.surname = u_surname;
        t.email = u_email;
        t.phone = u_phone;

        return t;
    }

    @Override
    public void sendMyTicket(final String lottery_ID, final MyLotteryTicket ticket, final CompletionListenerWithDataAndError<MyLotteryTicket, String> completion){

        try {
            // The lottery ID comes from the argument and UserID from the device UUID. Only phone,
            // name, surname and email are taken from ticket.
            BK_LOTTERY ticketBackend = new BK_LOTTERY();
            ticketBackend.setUserID(MyLotterySystem.getUUID());
            ticketBackend.setLotteryID(lottery_ID);
            ticketBackend.setUserPhone(ticket.phone);
            ticketBackend.setUserName(ticket.name);
            ticketBackend.setUserSurname(ticket.surname);
            ticketBackend.setUserEmail(ticket.email);

            Backendless.Data.of(BK_LOTTERY.class).save( ticketBackend, new AsyncCallback<BK_LOTTERY>(){
                @Override
                public void handleResponse(BK_LOTTERY savedUser) {
                    MyLotteryTicket t = new MyLotteryTicket();
                    // The returned ticket carries only the new objectId; all its other fields
                    // remain null.
                    t.ticketID = savedUser.getObjectId();
                    if (completion != null)
                        completion.onDone(t);
                }
                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });
        }catch (Exception e){
            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    @Override
    public void getAllTickets(final String lotteryID, final CompletionListenerWithDataAndError<List<MyLotteryTicket>, String> completion){

        try{
            IDataStore<Map> idataStore = Backendless.Data.of("BK_LOTTERY");
            // Collects results across all pages and is reported to the listener once, after the
            // last page.
            final List<MyLotteryTicket> list = new ArrayList<>();
            DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            // Only rows whose Status is 'ENABLED' are included.
            String whereClause = " LotteryID = '"+lotteryID+"' AND Status = 'ENABLED' ";
            queryBuilder.setWhereClause(whereClause);

            // keeps requesting pages until an empty one is returned
            AsyncCallback<List<Map>> pageCallback = new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse( List<Map> response) {
                    for (Iterator<Map> iterator = response.iterator(); iterator.hasNext();) {
                        Map m = iterator.next();
                        MyLotteryTicket ticket = getTicketFromServerData(m);
                        list.add(ticket);
                    }
                    // A non-empty page advances the query and re-issues it with this same
                    // callback, and paging stops at the first empty page. For example, 99 tickets
                    // take two requests: one returning 99 rows and one returning none.
                    if (response.size() > 0) {
                        queryBuilder.prepareNextPage();
                        idataStore.find(queryBuilder, this);
                    }else{
                        if (completion != null)
                            completion.onDone(list);
                    }
                }
                @Override
                public void handleFault(BackendlessFault fault) {
                    // A fault on any page discards the tickets gathered so far and reports null.
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            };

            idataStore.find(queryBuilder, pageCallback);
        }catch (Exception e){
            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }
}
