/*
 * Reads and writes survey data in Backendless tables: surveys, their questions, sessions,
 * registered users and answers. Each list method sends a find request and pages through the
 * results by re-sending the same query from its own callback. It gathers rows into a list until an
 * empty page arrives, then hands an array to the listener. The session methods look only at the
 * first row matching a survey, and the register and answer methods each save one newly built typed
 * object. Results and failures go to the listener passed in, and failures carry only the fixed
 * text "Generic Error". Registration stores the id from MySurveySystem.getUUID(), which
 * getMyRegistrationForSurvey later matches on.
 */
package com.meldazo.osteorheumatology.module_survey.Network.Adapter;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveyConstants;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveySystem;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyUser;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_ANSWERS;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_QUESTION;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_USERS;
import com.meldazo.osteorheumatology.module_survey.Network.MySurveyNetworkAdapter;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the MySurveyNetworkAdapter operations on top of Backendless and holds no instance
 * state, so each call builds its own query, result list and callback.
 */
public class MySurveyNetworkAdapterBackendLess extends MySurveyNetworkAdapter {
    /**
     * Rows requested per find call. Paging stops only on an empty page, not on a short one: for
     * 150 matching rows the list methods fetch 99, then 51, then 0 rows (three requests in all)
     * before reporting.
     */
    private static final int PAGE_SIZE = 99;

    // Doubles single quotes so a value cannot break out of the quoted where-clause literal
    private static String escapeWhereValue(String value) {
        // A null value passes through as null, and the callers' string concatenation then places
        // the text null inside the quotes.
        if (value == null)
            return null;
        // Example: it's becomes it''s, which the where clause reads back as the single value it's.
        return value.replace("'", "''");
    }

    /**
     * Fetches every BK_SURVEY row with no where clause, so surveys of any Status are returned; the
     * Status text is copied into each item for the caller to judge.
     */
    @Override
    public void getAllSurveyWithCompletion(final CompletionListenerWithDataAndError<BK_SURVEY[], String> completion) {

        try {
            // The store is read as raw maps, so each column is pulled out by name below and copied
            // into a fresh BK_SURVEY rather than mapped by the library.
            final IDataStore<Map> bk_sys_objectStore = Backendless.Data.of("BK_SURVEY");
            final List<BK_SURVEY> resultData = new ArrayList<BK_SURVEY>();

            // queryBuilder is final and shared with the callback because prepareNextPage advances
            // the offset on this same instance; a new builder for each page would fetch the first
            // page again and again.
            final DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            // The anonymous callback re-issues the query with itself as the callback, so
            // resultData keeps growing across pages and the listener is called once at the end.
            bk_sys_objectStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> sys_objectsCompressed) {

                    for (Map data : sys_objectsCompressed) {

                        String surveyID = MyUtils.getMapString(data, "SurveyID");
                        String surveyDescription = MyUtils.getMapString(data, "Description");
                        String surveyName = MyUtils.getMapString(data, "Name");
                        String surveyStatus = MyUtils.getMapString(data, "Status");
                        String objectID = MyUtils.getMapString(data, "objectId");

                        BK_SURVEY bk_item = new BK_SURVEY();
                        bk_item.setName(surveyName);
                        bk_item.setDescription(surveyDescription);
                        bk_item.setObjectId(objectID);
                        bk_item.setSurveyID(surveyID);
                        bk_item.setStatus(surveyStatus);

                        resultData.add(bk_item);
                    }

                    // A non-empty page means more rows may follow, so the next page is requested.
                    // The listener is called only once a page comes back empty, which costs one
                    // extra round trip even when all rows fit on the first page.
                    if (sys_objectsCompressed.size() > 0) {
                        queryBuilder.prepareNextPage();
                        bk_sys_objectStore.find(queryBuilder, this);

                    } else {

                        //all data received
                        BK_SURVEY[] resultArray = new BK_SURVEY[resultData.size()];
                        // Copies the collected rows, in arrival order, into an array of the exact
                        // size; an empty table yields a zero-length array, not an error.
                        for (int i = 0; i < resultData.size(); i++) {
                            BK_SURVEY mydata = resultData.get(i);
                            resultArray[i] = mydata;
                        }

                        // With a null listener the whole paging chain still runs to the end; only
                        // the final report is skipped.
                        if (completion != null)
                            completion.onDone(resultArray);
                    }
                }

                // A fault on the first page or on a later one ends the chain; rows gathered so far
                // are dropped, and the listener gets a null result with the fixed message while
                // the fault's own details are not passed on.
                @Override
                public void handleFault(BackendlessFault backendlessFault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {

            // Covers exceptions thrown while the request is being set up and sent; errors from the
            // server arrive through handleFault instead.
            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Pages through the BK_SURVEY_QUESTION rows whose SurveyID equals surveyID, with the same
     * empty-page stop rule as the survey list.
     */
    @Override
    public void getAllQuestionsForSurvey(String surveyID, final CompletionListenerWithDataAndError<BK_SURVEY_QUESTION[], String> completion) {

        try {

            final IDataStore<Map> bk_sys_objectStore = Backendless.Data.of("BK_SURVEY_QUESTION");
            final List<BK_SURVEY_QUESTION> resultData = new ArrayList<BK_SURVEY_QUESTION>();

            final DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            // The id is escaped and wrapped in single quotes; with surveyID S1 the clause reads
            // SurveyID = 'S1', padded with spaces.
            queryBuilder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' ");
            bk_sys_objectStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> sys_objectsCompressed) {

                    for (Map data : sys_objectsCompressed) {

                        String objectID = MyUtils.getMapString(data, "objectId");
                        // This local surveyID shadows the method parameter inside the callback, so
                        // each item gets the SurveyID stored in its own row.
                        String surveyID = MyUtils.getMapString(data, "SurveyID");
                        String title = MyUtils.getMapString(data, "Title");
                        String question = MyUtils.getMapString(data, "Question");
                        String status = MyUtils.getMapString(data, "Status");
                        String type = MyUtils.getMapString(data, "Type");
                        // All ten answer columns are read; a missing column is passed to the
                        // setter as whatever getMapString returns for it.
                        String answer01 = MyUtils.getMapString(data, "Answer_01");
                        String answer02 = MyUtils.getMapString(data, "Answer_02");
                        String answer03 = MyUtils.getMapString(data, "Answer_03");
                        String answer04 = MyUtils.getMapString(data, "Answer_04");
                        String answer05 = MyUtils.getMapString(data, "Answer_05");
                        String answer06 = MyUtils.getMapString(data, "Answer_06");
                        String answer07 = MyUtils.getMapString(data, "Answer_07");
                        String answer08 = MyUtils.getMapString(data, "Answer_08");
                        String answer09 = MyUtils.getMapString(data, "Answer_09");
                        String answer10 = MyUtils.getMapString(data, "Answer_10");

                        BK_SURVEY_QUESTION bk_item = new BK_SURVEY_QUESTION();
                        bk_item.setObjectId(objectID);
                        bk_item.setSurveyID(surveyID);
                        bk_item.setTitle(title);
                        bk_item.setStatus(status);
                        bk_item.setQuestion(question);
                        bk_item.setType(type);
                        bk_item.setAnswer_01(answer01);
                        bk_item.setAnswer_02(answer02);
                        bk_item.setAnswer_03(answer03);
                        bk_item.setAnswer_04(answer04);
                        bk_item.setAnswer_05(answer05);
                        bk_item.setAnswer_06(answer06);
                        bk_item.setAnswer_07(answer07);
                        bk_item.setAnswer_08(answer08);
                        bk_item.setAnswer_09(answer09);
                        bk_item.setAnswer_10(answer10);

                        resultData.add(bk_item);
                    }

                    if (sys_objectsCompressed.size() > 0) {
                        queryBuilder.prepareNextPage();
                        bk_sys_objectStore.find(queryBuilder, this);

                    } else {

                        //all data received
                        BK_SURVEY_QUESTION[] resultArray = new BK_SURVEY_QUESTION[resultData.size()];
                        for (int i = 0; i < resultData.size(); i++) {
                            BK_SURVEY_QUESTION mydata = resultData.get(i);
                            resultArray[i] = mydata;
                        }

                        if (completion != null)
                            completion.onDone(resultArray);
                    }
                }

                @Override
                public void handleFault(BackendlessFault backendlessFault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Marks a survey's session open. It finds the BK_SURVEY_SESSIONS rows for surveyID, sets
     * Status on the first one to SESSION_OPEN and saves that map back, calling onDone only after
     * the save succeeds.
     */
    @Override
    public void openSurvey(String surveyID, final CompletionListener completion) {

        try {
            // Untyped store: the row map itself is edited and saved, keeping all its other
            // columns, objectId included.
            final IDataStore dataStore = Backendless.Data.of("BK_SURVEY_SESSIONS");

            DataQueryBuilder builder = DataQueryBuilder.create();
            // Only one page is requested here, and only the first returned row is used.
            builder.setPageSize(PAGE_SIZE);
            builder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' ");

            dataStore.find(builder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> mapList) {

                    // Having no session row for this survey counts as a failure, and the listener
                    // gets the same message as for a server fault, so callers cannot tell the two
                    // apart.
                    if (mapList.size() <= 0) {
                        if (completion != null)
                            completion.onDoneWithError("Generic Error");

                        return;
                    }

                    Iterator<Map> iterator = mapList.iterator();
                    // This is always true after the size check above. Only the first row is
                    // changed; any other sessions for the same survey keep their Status.
                    if (iterator.hasNext()) {
                        Map session = iterator.next();

                        session.put("Status", MySurveyConstants.SESSION_OPEN);

                        // The listener waits on this second request, so a successful find followed
                        // by a failed save still ends in onDoneWithError.
                        dataStore.save(session, new AsyncCallback<Map>() {
                            @Override
                            public void handleResponse(Map map) {
                                if (completion != null)
                                    completion.onDone();
                            }

                            @Override
                            public void handleFault(BackendlessFault backendlessFault) {
                                if (completion != null)
                                    completion.onDoneWithError("Generic Error");
                            }
                        });
                    }

                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError("Generic Error");
                }
            });
        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError("Generic Error");
        }

    }

    /**
     * Answers through the listener rather than a return value. onDone means the first session row
     * for surveyID has Status equal to SESSION_OPEN; onDoneWithError covers no row, any other
     * status and any failure alike.
     */
    @Override
    public void canOpenSurvey(String surveyID, final CompletionListener completion) {

        try {
            final IDataStore<Map> dataStore = Backendless.Data.of("BK_SURVEY_SESSIONS");

            DataQueryBuilder builder = DataQueryBuilder.create();
            builder.setPageSize(PAGE_SIZE);
            builder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' ");

            dataStore.find(builder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> mapList) {


                    if (mapList.size() <= 0) {
                        if (completion != null)
                            completion.onDoneWithError("Generic Error");

                        return;
                    }
                    Iterator<Map> iterator = mapList.iterator();
                    if (iterator.hasNext()) {
                        Map data = iterator.next();

                        boolean canOpen = false;
                        // Calling equals on the constant means a missing or null Status simply
                        // compares false instead of throwing.
                        String status = MyUtils.getMapString(data, "Status");

                        if (MySurveyConstants.SESSION_OPEN.equals(status)) {
                            canOpen = true;
                        }

                        if (canOpen) {

                            if (completion != null)
                                completion.onDone();

                        } else {
                            if (completion != null)
                                completion.onDoneWithError("Generic Error");
                        }
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError("Generic Error");
                }
            });
        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError("Generic Error");
        }

    }

    /**
     * Collects every answer row for one question of a survey across all users, matching both
     * SurveyID and QuestionID, paged the same way as the other list methods.
     */
    @Override
    public void getAllAnswersForSurvey(String surveyID,
                                       String questionID,
                                       final CompletionListenerWithDataAndError<MySurveyAnswerUser[], String> completion) {

        try {

            final IDataStore<Map> bk_sys_objectStore = Backendless.Data.of("BK_SURVEY_ANSWERS");
            final List<MySurveyAnswerUser> resultData = new ArrayList<MySurveyAnswerUser>();

            final DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            // Both ids are escaped separately; with S1 and Q2 the clause reads SurveyID = 'S1' AND
            // QuestionID = 'Q2'.
            queryBuilder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' AND QuestionID = '" + escapeWhereValue(questionID) + "' ");
            bk_sys_objectStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> sys_objectsCompressed) {

                    for (Map data : sys_objectsCompressed) {

                        String questionID = MyUtils.getMapString(data, "QuestionID");
                        String sessionID = MyUtils.getMapString(data, "SessionID");
                        String surveyID = MyUtils.getMapString(data, "SurveyID");
                        // Unlike getAnswersForSurvey, UserID is taken from each row, since rows
                        // from many users come back here.
                        String userID = MyUtils.getMapString(data, "UserID");
                        String value = MyUtils.getMapString(data, "Value");

                        MySurveyAnswerUser item = new MySurveyAnswerUser();
                        item.SurveyID = surveyID;
                        item.QuestionID = questionID;
                        item.Value = value;
                        item.SessionID = sessionID;
                        item.UserID = userID;

                        resultData.add(item);
                    }

                    if (sys_objectsCompressed.size() > 0) {
                        queryBuilder.prepareNextPage();
                        bk_sys_objectStore.find(queryBuilder, this);

                    } else {

                        //all data received
                        MySurveyAnswerUser[] resultArray = new MySurveyAnswerUser[resultData.size()];
                        for (int i = 0; i < resultData.size(); i++) {
                            MySurveyAnswerUser mydata = resultData.get(i);
                            resultArray[i] = mydata;
                        }

                        if (completion != null)
                            completion.onDone(resultArray);
                    }
                }

                @Override
                public void handleFault(BackendlessFault backendlessFault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Lists the users registered for a survey from BK_SURVEY_USERS; DeviceID is not read, so the
     * items carry only ids and names.
     */
    @Override
    public void getAllUsersForSurvey(String surveyID, final CompletionListenerWithDataAndError<MySurveyUser[], String> completion) {
        try {
            final IDataStore<Map> bk_sys_objectStore = Backendless.Data.of("BK_SURVEY_USERS");
            final List<MySurveyUser> resultData = new ArrayList<MySurveyUser>();

            final DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            queryBuilder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' ");
            bk_sys_objectStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> sys_objectsCompressed) {

                    for (Map data : sys_objectsCompressed) {

                        // The user id is the row's objectId, the same value registerForSurvey
                        // returns and getMyRegistrationForSurvey puts first in its array.
                        String userID = MyUtils.getMapString(data, "objectId");
                        String name = MyUtils.getMapString(data, "Name");
                        String surname = MyUtils.getMapString(data, "Surname");
                        String surveyID = MyUtils.getMapString(data, "SurveyID");

                        MySurveyUser item = new MySurveyUser();
                        item.SurveyID = surveyID;
                        item.UserID = userID;
                        item.Name = name;
                        item.Surname = surname;

                        resultData.add(item);
                    }

                    if (sys_objectsCompressed.size() > 0) {
                        queryBuilder.prepareNextPage();
                        bk_sys_objectStore.find(queryBuilder, this);

                    } else {

                        //all data received
                        MySurveyUser[] resultArray = new MySurveyUser[resultData.size()];
                        for (int i = 0; i < resultData.size(); i++) {
                            MySurveyUser mydata = resultData.get(i);
                            resultArray[i] = mydata;
                        }

                        if (completion != null)
                            completion.onDone(resultArray);
                    }
                }

                @Override
                public void handleFault(BackendlessFault backendlessFault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Looks up this device's registration for a survey by matching SurveyID and the DeviceID from
     * MySurveySystem.getUUID(), the same value registerForSurvey stores.
     */
    @Override
    public void getMyRegistrationForSurvey(String surveyID, final CompletionListenerWithDataAndError<String[], String> completion) {

        try {
            // The device id is read before any request, so an exception from getUUID is reported
            // through the catch below.
            String deviceID = MySurveySystem.getUUID();

            final IDataStore<Map> dataStore = Backendless.Data.of("BK_SURVEY_USERS");

            DataQueryBuilder builder = DataQueryBuilder.create();
            builder.setPageSize(PAGE_SIZE);
            builder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' AND DeviceID = '" + escapeWhereValue(deviceID) + "' ");

            dataStore.find(builder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> mapList) {

                    // Not being registered is reported as an error with a null result, the same
                    // way a server fault is.
                    if (mapList.size() <= 0) {
                        if (completion != null)
                            completion.onDoneWithError(null, "Generic Error");

                        return;
                    }

                    Iterator<Map> iterator = mapList.iterator();
                    // If several registrations match, only the first returned row is used.
                    if (iterator.hasNext()) {
                        Map data = iterator.next();

                        String userID = MyUtils.getMapString(data, "objectId");
                        String name = MyUtils.getMapString(data, "Name");
                        String surname = MyUtils.getMapString(data, "Surname");

                        // Fixed layout that the caller must index by position: 0 is the user id
                        // (objectId), 1 the name and 2 the surname; a missing column leaves
                        // whatever getMapString returned in that slot.
                        String[] values = new String[3];
                        values[0] = userID;
                        values[1] = name;
                        values[2] = surname;
                        if (completion != null)
                            completion.onDone(values);
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });
        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }

    }

    /**
     * Saves a new BK_SURVEY_USERS object tagged with this device's id and returns the id the
     * server assigned. It does not look for an existing registration first, so whether to call
     * getMyRegistrationForSurvey beforehand is left to the caller.
     */
    @Override
    public void registerForSurvey(final String surveyID, final String name, final String surname, final CompletionListenerWithDataAndError<String, String> completion) {
        try {

            final BK_SURVEY_USERS user = new BK_SURVEY_USERS();
            user.setSurveyID(surveyID);
            user.setName(name);
            user.setSurname(surname);
            String deviceID = MySurveySystem.getUUID();
            user.setDeviceID(deviceID);
            // Uses the typed store, so the library maps the BK_SURVEY_USERS fields to columns and
            // hands back the saved object.
            Backendless.Data.of(BK_SURVEY_USERS.class).save(user, new AsyncCallback<BK_SURVEY_USERS>() {
                @Override
                public void handleResponse(BK_SURVEY_USERS result) {
                    // The objectId of the saved object is what the other methods use as the user
                    // id.
                    if (completion != null)
                        completion.onDone(result.getObjectId());
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {
            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Collects one user's answers to a survey, matching SurveyID and UserID, paged like the other
     * list methods.
     */
    @Override
    public void getAnswersForSurvey(final String surveyID,
                                    final String userID,
                                    final CompletionListenerWithDataAndError<MySurveyAnswerUser[], String> completion) {

        try {

            final IDataStore<Map> bk_sys_objectStore = Backendless.Data.of("BK_SURVEY_ANSWERS");
            final List<MySurveyAnswerUser> resultData = new ArrayList<MySurveyAnswerUser>();

            final DataQueryBuilder queryBuilder = DataQueryBuilder.create();
            queryBuilder.setPageSize(PAGE_SIZE);
            queryBuilder.setWhereClause(" SurveyID = '" + escapeWhereValue(surveyID) + "' AND UserID = '" + escapeWhereValue(userID) + "' ");
            bk_sys_objectStore.find(queryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> sys_objectsCompressed) {

                    for (Map data : sys_objectsCompressed) {

                        String questionID = MyUtils.getMapString(data, "QuestionID");
                        String sessionID = MyUtils.getMapString(data, "SessionID");
                        // This local shadows the surveyID parameter, so each item takes SurveyID
                        // from its own row.
                        String surveyID = MyUtils.getMapString(data, "SurveyID");
                        String value = MyUtils.getMapString(data, "Value");

                        MySurveyAnswerUser item = new MySurveyAnswerUser();
                        item.SurveyID = surveyID;
                        item.QuestionID = questionID;
                        item.Value = value;
                        item.SessionID = sessionID;
                        // userID here is the captured method parameter, not a column; the where
                        // clause already limits rows to that user, so the values agree.
                        item.UserID = userID;

                        resultData.add(item);
                    }

                    if (sys_objectsCompressed.size() > 0) {
                        queryBuilder.prepareNextPage();
                        bk_sys_objectStore.find(queryBuilder, this);

                    } else {

                        //all data received
                        MySurveyAnswerUser[] resultArray = new MySurveyAnswerUser[resultData.size()];
                        for (int i = 0; i < resultData.size(); i++) {
                            MySurveyAnswerUser mydata = resultData.get(i);
                            resultArray[i] = mydata;
                        }

                        if (completion != null)
                            completion.onDone(resultArray);
                    }
                }

                @Override
                public void handleFault(BackendlessFault backendlessFault) {
                    if (completion != null)
                        completion.onDoneWithError(null, "Generic Error");
                }
            });

        } catch (Exception ex) {

            if (completion != null)
                completion.onDoneWithError(null, "Generic Error");
        }
    }

    /**
     * Stores one answer as a new BK_SURVEY_ANSWERS object; the listener learns only success or
     * failure, not the saved object or its id.
     */
    @Override
    public void answerForSurvey(final String surveyID,
                                final String questionID,
                                final String value,
                                final String userID,
                                final String sessionID,
                                final CompletionListener completion) {
        try {

            // No earlier answer is looked up; each call saves a freshly built object carrying the
            // five given values.
            final BK_SURVEY_ANSWERS answer = new BK_SURVEY_ANSWERS();
            answer.setUserID(userID);
            answer.setSurveyID(surveyID);
            answer.setQuestionID(questionID);
            answer.setSessionID(sessionID);
            answer.setValue(value);
            Backendless.Data.of(BK_SURVEY_ANSWERS.class).save(answer, new AsyncCallback<BK_SURVEY_ANSWERS>() {
                @Override
                public void handleResponse(BK_SURVEY_ANSWERS result) {
                    if (completion != null)
                        completion.onDone();
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (completion != null)
                        completion.onDoneWithError("Generic Error");
                }
            });

        } catch (Exception ex) {
            if (completion != null)
                completion.onDoneWithError("Generic Error");
        }
    }

}
