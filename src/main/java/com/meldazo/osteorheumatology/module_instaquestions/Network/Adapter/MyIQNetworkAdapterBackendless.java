/*
 * Implements the InstaQuestions network operations against Backendless data tables, and reports
 * every outcome through a CompletionListenerWithDataAndError whose error side always carries null
 * data and the fixed text "Generic Error". Reads use the map-based store for BK_INSTA_QUESTIONS or
 * BK_INSTA_ANSWER, and getQuestionFromMap or getAnswerFromMap turns each returned row into a model
 * object, while writes use the class-based store. List reads page through results with one shared
 * query builder and a callback that reissues itself, so rows accumulate across requests. Open,
 * close and delete set a status constant on the given question and go through saveQuestion.
 * answerQuestion first looks up this device's existing answer through getMyAnswersForQuestion
 * before creating one.
 */
package com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQConstants;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQSystem;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_ANSWER;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkAdapter;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * My network communication between the InstaQuestions system and the Backendless server.
 */
public class MyIQNetworkAdapterBackendless extends MyIQNetworkAdapter {

    /**
     * Maximum rows asked for in each find call. The paging methods keep requesting until a page
     * comes back empty, so a table of N rows costs ceil(N/99)+1 requests, and an empty table costs
     * one.
     */
    private static final int PAGE_SIZE = 99;

    ////////////////////////////////////////////////////////////////
    // QUESTIONS

    /**
     * Get ALL questions from the system.
     */
    @Override
    public void getAllQuestions(final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS[], String> completion) {

        // The catch only sees errors raised while building and issuing the request. Server faults
        // arrive later in handleFault instead.
        try {

            // The map-based store is addressed by table name, so rows come back as List<Map> and
            // must be converted by getQuestionFromMap.
            final IDataStore questionStore = Backendless.Data.of("BK_INSTA_QUESTIONS");
            final List<BK_INSTA_QUESTIONS> _list = new ArrayList<>();
            // Every follow-up page request reuses this one builder, and prepareNextPage advances
            // its offset. A new builder per page would restart at the first page.
            final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
            dataQueryBuilder.setPageSize(PAGE_SIZE);

            questionStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {
                    // Rows are appended in the order the pages arrive, so _list holds all earlier
                    // pages by the time the final empty page is returned.
                    for (Map item : response) {
                        BK_INSTA_QUESTIONS question = getQuestionFromMap(item);
                        _list.add(question);
                    }

                    // Check if a next page exists
                    if (response.size() > 0) {
                        // A next page exists, retrieve the next page
                        dataQueryBuilder.prepareNextPage();
                        // Reissuing the find with this same callback keeps appending to _list. The
                        // chain ends only on a page with zero rows: 150 rows give pages of 99, 51
                        // and then 0, which triggers the completion.
                        questionStore.find(dataQueryBuilder, this);
                    } else {
                        // Copies the accumulated rows into an array for the listener. An empty
                        // table yields a zero-length array, not null.
                        BK_INSTA_QUESTIONS[] list = new BK_INSTA_QUESTIONS[_list.size()];
                        for (int i = 0; i < _list.size(); i++) {
                            list[i] = _list.get(i);
                        }
                        // A null completion is accepted, and the collected questions are then
                        // simply discarded.
                        if (null != completion) {
                            completion.onDone(list);
                        }
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    // A fault on any page ends the whole load. Rows gathered from earlier pages
                    // are dropped, and the listener gets null with the fixed text.
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Get a specific question from the system.
     */
    @Override
    public void getQuestion(String questionId, final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        try {

            final IDataStore questionStore = Backendless.Data.of("BK_INSTA_QUESTIONS");
            final List<BK_INSTA_QUESTIONS> _list = new ArrayList<>();
            final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
            dataQueryBuilder.setPageSize(PAGE_SIZE);
            // Escape quotes so the id cannot alter the where clause
            String safeQuestionId = questionId == null ? null : questionId.replace("'", "''");
            // The escaped id is embedded in the where clause. A null id turns into the literal
            // text null inside the quotes, so it matches nothing rather than throwing.
            String queryGetQuestion = " objectId = '" + safeQuestionId + "' ";
            dataQueryBuilder.setWhereClause(queryGetQuestion);

            // A single request with no paging, so at most one page of 99 rows is examined.
            questionStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {

                    BK_INSTA_QUESTIONS question = null;

                    // If several rows match, the last one wins. With no match, question stays null
                    // and onDone receives null rather than an error.
                    for (Map item : response) {
                        question = getQuestionFromMap(item);
                    }

                    if (null != completion) {
                        completion.onDone(question);
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Get the current active OPEN question.
     */
    @Override
    public void getCurrentOpenQuestion(final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        try {

            final IDataStore questionStore = Backendless.Data.of("BK_INSTA_QUESTIONS");
            final List<BK_INSTA_QUESTIONS> _list = new ArrayList<>();
            final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
            dataQueryBuilder.setPageSize(PAGE_SIZE);
            // Filters on the OPEN status constant, so only rows whose Status column equals "OPEN"
            // come back.
            String queryGetQuestion = " Status = '" + MyIQConstants.QUESTION_STATUS_OPEN + "' ";
            dataQueryBuilder.setWhereClause(queryGetQuestion);

            questionStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {

                    BK_INSTA_QUESTIONS question = null;

                    // When more than one question is open, the last row of the first page is the
                    // one reported. When none is open, onDone gets null, so callers must treat
                    // null as "nothing open".
                    for (Map item : response) {
                        question = getQuestionFromMap(item);
                    }

                    if (null != completion) {
                        completion.onDone(question);
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Save a question to the system.
     */
    @Override
    public void saveQuestion(final BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        try {
            // The class-based store maps the question's properties onto the BK_INSTA_QUESTIONS
            // table. onDone receives the object handed to handleResponse, not the argument, so
            // callers should use that result to see server-set fields.
            Backendless.Data.of(BK_INSTA_QUESTIONS.class ).save( question , new AsyncCallback<BK_INSTA_QUESTIONS>(){
                @Override
                public void handleResponse( BK_INSTA_QUESTIONS thisQuestion ) {
                    if (null != completion) {
                        completion.onDone(thisQuestion);
                    }
                }

                @Override
                public void handleFault( BackendlessFault fault ) {
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    // ANSWERS

    /**
     * Get ALL answers for a specific question.
     */
    @Override
    public void getAllAnswersForQuestion(BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_ANSWER[], String> completion) {

        try {

            final IDataStore answerStore = Backendless.Data.of("BK_INSTA_ANSWER");
            final List<BK_INSTA_ANSWER> _list = new ArrayList<>();
            final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
            dataQueryBuilder.setPageSize(PAGE_SIZE);
            // Matches answers by the question's objectId. A null question throws a
            // NullPointerException here, which the catch reports as the generic error.
            String queryGetAnswers = " QuestionID = '" + question.getObjectId() + "' ";
            dataQueryBuilder.setWhereClause(queryGetAnswers);

            answerStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {
                    for (Map item : response) {
                        BK_INSTA_ANSWER answer = getAnswerFromMap(item);
                        _list.add(answer);
                    }

                    // Check if a next page exists
                    if (response.size() > 0) {
                        // A next page exists, retrieve the next page
                        dataQueryBuilder.prepareNextPage();
                        // Same self-reissuing paging as getAllQuestions. Answers accumulate in
                        // _list until an empty page arrives.
                        answerStore.find(dataQueryBuilder, this);
                    } else {
                        // No more pages
                        BK_INSTA_ANSWER[] list = new BK_INSTA_ANSWER[_list.size()];
                        for (int i = 0; i < _list.size(); i++) {
                            list[i] = _list.get(i);
                        }
                        if (null != completion) {
                            completion.onDone(list);
                        }
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (null != completion) {
                        // A fault on any page discards answers already collected from earlier
                        // pages.
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Get specific answer for a specific question from a specific user.
     */
    @Override
    public void getMyAnswersForQuestion(BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String> completion) {

        try {

            final IDataStore answerStore = Backendless.Data.of("BK_INSTA_ANSWER");
            final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
            dataQueryBuilder.setPageSize(PAGE_SIZE);
            // Restricts the search to this device by adding MyIQSystem.getUUID() to the question
            // id. That call creates and stores a device id the first time it runs.
            String queryGetAnswer = " QuestionID = '" + question.getObjectId() + "' AND UserID = '" + MyIQSystem.getUUID() + "' ";
            dataQueryBuilder.setWhereClause(queryGetAnswer);

            answerStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
                @Override
                public void handleResponse(List<Map> response) {

                    BK_INSTA_ANSWER answer = null;

                    // With no stored answer the result is null, which answerQuestion reads as "not
                    // answered yet". With several matching rows, the last one is returned.
                    for (Map item : response) {
                        answer = getAnswerFromMap(item);
                    }

                    if (null != completion) {
                        completion.onDone(answer);
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });

        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    /**
     * Answering a question with a specific user
     */
    @Override
    public void answerQuestion(final BK_INSTA_QUESTIONS question, final String answerValue, final CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String> completion) {

        try {

            // The lookup runs first, and the save happens only inside its callback, so the two
            // server calls are strictly ordered.
            getMyAnswersForQuestion(question, new CompletionListenerWithDataAndError<BK_INSTA_ANSWER, String>() {
                @Override
                public void onDone(BK_INSTA_ANSWER bk_insta_answer) {
                    // No answer yet for this question: create a new one, otherwise return the existing one.
                    if (null == bk_insta_answer) {
                        // The new row links to the question by objectId and to the device by the
                        // same UUID the lookup used, so a later getMyAnswersForQuestion finds it.
                        BK_INSTA_ANSWER newAnswer = new BK_INSTA_ANSWER();
                        newAnswer.setUserID(MyIQSystem.getUUID());
                        newAnswer.setAnswerValue(answerValue);
                        newAnswer.setQuestionID(question.getObjectId());

                        Backendless.Data.of( BK_INSTA_ANSWER.class ).save( newAnswer , new AsyncCallback<BK_INSTA_ANSWER>(){
                            @Override
                            public void handleResponse( BK_INSTA_ANSWER response ) {
                                if (null != completion) {
                                    completion.onDone(response);
                                }
                            }

                            @Override
                            public void handleFault( BackendlessFault fault ) {
                                if (null != completion) {
                                    completion.onDoneWithError(null, "Generic Error");
                                }
                            }
                        });
                    } else {
                        if (null != completion) {
                            // An existing answer is returned as stored, and answerValue is not
                            // applied to it. A second call with a different value leaves the first
                            // answer in place.
                            completion.onDone(bk_insta_answer);
                        }
                    }
                }

                @Override
                public void onDoneWithError(BK_INSTA_ANSWER bk_insta_answer, String s) {
                    if (null != completion) {
                        completion.onDoneWithError(null, "Generic Error");
                    }
                }
            });
        } catch (Exception e) {
            if (null != completion) {
                completion.onDoneWithError(null, "Generic Error");
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    // SYSTEM

    /**
     * Opening a question so it is available for the users to answer it.
     */
    @Override
    public void openQuestion(final BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        // Update the Status of this question...
        question.setStatus(MyIQConstants.QUESTION_STATUS_OPEN);
        // The status is set on the caller's own object before saving. If the save fails, that
        // object still holds OPEN locally while the server keeps the old status.
        saveQuestion(question, completion);
    }

    /**
     * Closing a specific question
     */
    @Override
    public void closeQuestion(final BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        // Update the Status to CLOSED of this question, but keep results.
        question.setStatus(MyIQConstants.QUESTION_STATUS_CLOSED_WITH_RESULTS);
        // The same local-change-then-save pattern as openQuestion, using the CLOSED_WITH_RESULTS
        // status.
        saveQuestion(question, completion);
    }

    /**
     * Deleting a question but keeping it in the Database.
     */
    @Override
    public void deleteQuestion(final BK_INSTA_QUESTIONS question, final CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String> completion) {

        // Update the Status to DELETED of this question, but keep results.
        question.setStatus(MyIQConstants.QUESTION_STATUS_DELETED);
        // No row is removed. The question keeps its answers, which live in BK_INSTA_ANSWER and are
        // not touched here.
        saveQuestion(question, completion);
    }

    ////////////////////////////////////////////////////////////////
    // PRIVATE METHODS FOR THIS CLASS

    private BK_INSTA_QUESTIONS getQuestionFromMap(final Map map) {

        // The keys must match the Backendless column names exactly, including case, for a field to
        // be filled.
        String objectId = MyUtils.getMapString(map, "objectId");
        Date created = MyUtils.getMapDate(map, "created");
        Date updated = MyUtils.getMapDate(map, "updated");
        String Description = MyUtils.getMapString(map, "Description");
        String Question = MyUtils.getMapString(map, "Question");
        String Status = MyUtils.getMapString(map, "Status");
        String Type = MyUtils.getMapString(map, "Type");
        String Answer_01 = MyUtils.getMapString(map, "Answer_01");
        String Answer_02 = MyUtils.getMapString(map, "Answer_02");
        String Answer_03 = MyUtils.getMapString(map, "Answer_03");
        String Answer_04 = MyUtils.getMapString(map, "Answer_04");
        String Answer_05 = MyUtils.getMapString(map, "Answer_05");
        String Answer_06 = MyUtils.getMapString(map, "Answer_06");
        String Answer_07 = MyUtils.getMapString(map, "Answer_07");
        String Answer_08 = MyUtils.getMapString(map, "Answer_08");
        String Answer_09 = MyUtils.getMapString(map, "Answer_09");
        String Answer_10 = MyUtils.getMapString(map, "Answer_10");
        // MaxAnswers is read as a Long and may be null.
        Long MaxAnswers = MyUtils.getMapNumber(map, "MaxAnswers");

        BK_INSTA_QUESTIONS question = new BK_INSTA_QUESTIONS();
        question.setObjectId(objectId);
        question.setCreated(created);
        question.setUpdated(updated);
        question.setDescription(Description);
        question.setQuestion(Question);

        // MaxAnswers is copied only when present, so a missing value leaves the field as a new
        // BK_INSTA_QUESTIONS starts it. intValue keeps only the low 32 bits, so values beyond the
        // int range wrap.
        if (null != MaxAnswers) {
            question.setMaxAnswers(MaxAnswers.intValue());
        }

        question.setStatus(Status);
        question.setType(Type);
        question.setAnswer_01(Answer_01);
        question.setAnswer_02(Answer_02);
        question.setAnswer_03(Answer_03);
        question.setAnswer_04(Answer_04);
        question.setAnswer_05(Answer_05);
        question.setAnswer_06(Answer_06);
        question.setAnswer_07(Answer_07);
        question.setAnswer_08(Answer_08);
        question.setAnswer_09(Answer_09);
        question.setAnswer_10(Answer_10);

        return question;
    }

    /**
     * Builds an answer from a row map using only the objectId, AnswerValue, QuestionID and UserID
     * columns.
     */
    private BK_INSTA_ANSWER getAnswerFromMap(final Map map) {

        String objectId = MyUtils.getMapString(map, "objectId");
        String answerValue = MyUtils.getMapString(map, "AnswerValue");
        String questionId = MyUtils.getMapString(map, "QuestionID");
        String userID = MyUtils.getMapString(map, "UserID");

        BK_INSTA_ANSWER answer = new BK_INSTA_ANSWER();
        answer.setObjectId(objectId);
        answer.setAnswerValue(answerValue);
        answer.setQuestionID(questionId);
        answer.setUserID(userID);

        return answer;
    }
}
