/*
 * Stores and loads votes in the Backendless BK_VOTATION table. getMyVote and getAllVotes query the
 * table as untyped maps with a where clause built from quote-escaped values, and turn each row
 * into a MyVotationVote through getVoteFromServerData. sendMyVote instead builds a typed
 * BK_VOTATION and saves it. A thrown exception and a server fault are both reported as the same
 * "Generic Error" string, and each listener call is skipped when completion is null.
 */
package com.meldazo.osteorheumatology.module_votation.Network.Adapter;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_votation.Constants.MyVotationSystem;
import com.meldazo.osteorheumatology.module_votation.Data.MyVotationVote;
import com.meldazo.osteorheumatology.module_votation.Network.Adapter.Backendless.BK_VOTATION;
import com.meldazo.osteorheumatology.module_votation.Network.MyVotationNetworkAdapter;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyVotationNetworkAdapterBackendLess extends MyVotationNetworkAdapter {
    /**
     * Rows asked for per query; getAllVotes also advances by this step from one page to the next.
     */
    private static final int PAGE_SIZE = 99;


    /**
     * Finds the current user's vote, using the id from MyVotationSystem.getUUID, for one votation.
     * Finding no vote is reported the same way as a failure: null data and "Generic Error".
     */
    @Override
    public void getMyVote(final String votationID, final CompletionListenerWithDataAndError<MyVotationVote, String> completion) {
        try {
            final String userID = MyVotationSystem.getUUID();

            IDataStore<Map> dataStore =  Backendless.Data.of( "BK_VOTATION" );

            DataQueryBuilder dataQuery = DataQueryBuilder.create();
            dataQuery.setPageSize(PAGE_SIZE);
            // Each value is escaped before quoting; for example a votationID of a'b becomes
            // VotationID = 'a''b'.
            String whereClause = " VotationID = '" + escapeWhereValue(votationID) + "' AND UserID = '" + escapeWhereValue(userID) + "' ";
            dataQuery.setWhereClause(whereClause);

            dataStore.find(dataQuery, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {

                    MyVotationVote vote;

                    if (response.size() <= 0) {
                        // no vote found
                        if (completion != null) {
                            completion.onDoneWithError(null, "Generic Error");
                        }
                        return;
                    }

                    // The loop stops after the first row, so onDone runs at most once. If several
                    // rows match, the server's order decides which one is used.
                    for (Map row : response) {
                        vote  = getVoteFromServerData(row);

                        if (completion != null) {
                            completion.onDone(vote);
                        }
                        break;
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown before the request starts, such as one from getUUID or from
            // building the query.
            if (completion != null) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Copies the user id, value and votation id into a new record; the vote's status is not sent.
     */
    @Override
    public void sendMyVote(final String votationID, final MyVotationVote vote, final CompletionListener completion) {

        try {
            BK_VOTATION bkVotation = new BK_VOTATION();
            bkVotation.setUserID(MyVotationSystem.getUUID());
            bkVotation.setValue(vote.votationValue);
            bkVotation.setVotationID(votationID);

            // A vote that came from getMyVote carries its objectId, so it updates its record; a
            // vote without one creates a new record.
            if (!MyUtils.isStringEmptyOrNull(vote.objectID)) {
                bkVotation.setObjectId(vote.objectID);
            }

            Backendless.Data.of( BK_VOTATION.class ).save( bkVotation, new AsyncCallback<BK_VOTATION>() {
                @Override
                public void handleResponse( BK_VOTATION response ) {
                    if (completion != null) {
                        // The saved object the server sends back is not used; the caller only
                        // learns that the save succeeded.
                        completion.onDone();
                    }
                }
                @Override
                public void handleFault( BackendlessFault e )
                {
                    if (completion != null) {
                        completion.onDoneWithError("Generic Error");
                    }
                }
            });
        } catch (Exception e) {
            // A null vote throws at setValue and ends up here, so it is reported as an error
            // rather than a crash.
            if (completion != null) {
                completion.onDoneWithError("Generic Error");
            }
        }
    }

    /**
     * Reads the column names from MyVotationVote's constants, plus Backendless's own objectId
     * column, which lets sendMyVote later update the same record.
     */
    private MyVotationVote getVoteFromServerData(Map row) {

        String votationID;
        String votationValue;
        String userID;
        String status;
        String objectId;

        votationID = MyUtils.getMapString(row, MyVotationVote.SERVER_KEY_VOTATION_ID);
        votationValue = MyUtils.getMapString(row, MyVotationVote.SERVER_KEY_VOTATION_VOTE_VALUE);
        userID = MyUtils.getMapString(row, MyVotationVote.SERVER_KEY_VOTATION_VOTE_USER_ID);
        status = MyUtils.getMapString(row, MyVotationVote.SERVER_KEY_VOTATION_VOTE_STATUS);
        objectId = MyUtils.getMapString(row, "objectId");

        MyVotationVote vote = new MyVotationVote();
        vote.votationID = votationID;
        vote.votationValue = votationValue;
        vote.userID = userID;
        vote.status = status;
        vote.objectID = objectId;

        return vote;
    }

    /**
     * Pages through every vote of the votation. The callback re-issues the query by passing
     * itself, reusing one query builder and one list across pages. completion fires once, either
     * when a page comes back empty or on the first fault; a fault drops the rows already
     * collected. For example, 150 votes come back as pages of 99, 51 and 0 rows, and onDone then
     * gets all 150.
     */
    @Override
    public void getAllVotes(final String votationID, final CompletionListenerWithDataAndError<List<MyVotationVote>, String> completion) {

        try {

            final IDataStore<Map> dataStore =  Backendless.Data.of( "BK_VOTATION" );
            // Shared by every page request, so it collects rows from all pages.
            final List<MyVotationVote> _list = new ArrayList<MyVotationVote>();

            final DataQueryBuilder dataQuery = DataQueryBuilder.create();
            dataQuery.setPageSize(PAGE_SIZE);
            String whereClause = " VotationID = '" + escapeWhereValue(votationID) + "' ";
            dataQuery.setWhereClause( whereClause );

            dataStore.find( dataQuery, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse( List<Map> response )
                {
                    MyVotationVote vote;

                    for ( Map row : response) {
                        vote  = getVoteFromServerData(row);
                        _list.add(vote);
                    }

                    // keep paging until an empty page is returned
                    if (response.size() > 0) {
                        // Moves the offset forward by the page size, so the next find call fetches
                        // the following rows.
                        dataQuery.prepareNextPage();
                        dataStore.find( dataQuery, this );
                    } else {
                        if (completion != null) {
                            completion.onDone(_list);
                        }
                    }
                }

                @Override
                public void handleFault( BackendlessFault fault )
                {
                    if (completion != null) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            } );
        } catch (Exception e) {
            if (completion != null) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    // doubles single quotes so a value cannot break out of its quoted literal in a where clause
    private static String escapeWhereValue(String value) {
        // For example, O'Neil becomes O''Neil, while null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
