/*
 * Keeps the survey being taken in one shared instance: its ID, user, pages and the user's cached
 * answers. openSurvey must run first, because it sets the survey ID and user that getUserID and
 * every network call read; it then loads the pages and starts the pager screen. updateSurveyData
 * refreshes the answer cache that getQuestionAnswer searches, while answerToQuestion,
 * getAllAnswersForQuestion and getAllUser go to the network adapter and pass the result to the
 * caller's listener. Each listener may be null, in which case the request still runs and its
 * result is dropped.
 */
package com.meldazo.osteorheumatology.module_survey.Data;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_survey.Constants.MySurveyConstants;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPage;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyUser;
import com.meldazo.osteorheumatology.module_survey.Network.MySurveyNetworkManager;
import com.meldazo.osteorheumatology.module_survey.UI.MySurveyPager;

public class MySurveyManager {

    /**
     * Created on the first getInstance call and never reset here, so every caller shares the
     * survey state below.
     */
    private static MySurveyManager instance = null;

    // current infos
    private MySurveyPage[] _pages;
    /**
     * Null until the first openSurvey, then an empty array until a successful updateSurveyData
     * replaces it.
     */
    private MySurveyAnswerUser[] _myAnswers;
    /**
     * Set by openSurvey; getUserID, updateSurveyData and answerToQuestion read UserID from it, so
     * they need openSurvey to have run.
     */
    private MySurveyUser _myUser;
    /**
     * Passed as the survey argument of every adapter call below.
     */
    private String _surveyID;


    // -------------------
    //  SINGLETON
    // -------------------

    private MySurveyManager (){}
    public static MySurveyManager getInstance() {
        if (instance == null) {
            instance = new MySurveyManager();
        }
        return instance;
    }

    // -------------------
    //  Managament
    // -------------------

    public MySurveyAnswerUser getQuestionAnswer(String questionID){

        // Linear search that returns the first cached answer whose QuestionID equals questionID.
        // It returns null when nothing is cached, questionID is null or nothing matches. Example:
        // with answers for q1 and q2 cached, asking for q2 returns the second; asking for q3
        // returns null.
        if (_myAnswers == null) {
            return null;
        }

        for (int i = 0; i < _myAnswers.length; i++) {
            MySurveyAnswerUser answ = _myAnswers[i];
            if (questionID != null && questionID.equals(answ.QuestionID))
                return answ;
        }

        return null;
    }

    // -------------------
    //  getters
    // -------------------

    public String getUserID(){ return _myUser.UserID; }

    /**
     * These return the cached arrays themselves; pages stay null until a page load succeeds.
     */
    public MySurveyPage[] getPages() { return _pages; }
    public MySurveyAnswerUser[] getAnswers() { return _myAnswers; }

    // -------------------
    //  MANAGEMENT
    // -------------------

    public void openSurvey(Context context, String surveyID, MySurveyUser userContainer) {
        // The ID and user are stored, and the answers emptied, before the pages load, so later
        // calls use them even if loading the pages fails.
        _surveyID = surveyID;
        _myUser = userContainer;
        _myAnswers = new MySurveyAnswerUser[0];
        MySurveyDataManager.getPagesForSurvey(surveyID, new CompletionListenerWithDataAndError<MySurveyPage[], String>() {
            @Override
            public void onDone(MySurveyPage[] data) {
                // The pager is started only after the pages arrive. An error leaves _pages as it
                // was, opens nothing and says so.
                _pages = data;
                openSurvey(context, surveyID);
            }
            @Override
            public void onDoneWithError(MySurveyPage[] data, String error) {
                Toast.makeText(context, context.getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only starts MySurveyPager. The intent carries no extras and surveyID is unused, so whatever
     * the pager shows must come from somewhere other than this intent.
     */
    public void openSurvey(Context context, String surveyID) {
        Intent intent = new Intent(context, MySurveyPager.class);
        context.startActivity(intent);
    }

    public void updateSurveyData(final CompletionListener completion) {
        // The answers are replaced only when the response comes (openSurvey empties them for a new
        // survey), so the pager's page count does not drop while the fetch runs.
        // Called for its side effect: the first call creates the adapter, which stays null until
        // then.
        MySurveyNetworkManager.getInstance();
        MySurveyNetworkManager.adapter.getAnswersForSurvey(_surveyID, _myUser.UserID, new CompletionListenerWithDataAndError<MySurveyAnswerUser[], String>() {
            @Override
            public void onDone(MySurveyAnswerUser[] data) {
                // The adapter's array replaces the cache as it is; if it is null,
                // getQuestionAnswer returns null for every question.
                _myAnswers = data;
                if (completion != null) completion.onDone();
            }

            @Override
            public void onDoneWithError(MySurveyAnswerUser[] data, String error) {
                // On error the previous cache is kept.
                if (completion != null) completion.onDoneWithError(error);
            }
        });
    }

    public void answerToQuestion(String questionID, String value, final CompletionListener completion) {
        MySurveyNetworkManager.getInstance();
        // Every answer is sent with the same constant session ID. The local cache is not updated,
        // so getQuestionAnswer sees the new value only after updateSurveyData runs again.
        MySurveyNetworkManager.adapter.answerForSurvey(_surveyID, questionID, value, _myUser.UserID, MySurveyConstants.STANDARD_SESSION_ID, new CompletionListener() {
            @Override
            public void onDone() {
                if (completion != null) completion.onDone();
            }

            @Override
            public void onDoneWithError(String error) {
                if (completion != null) completion.onDoneWithError(error);
            }
        });
    }

    /**
     * Asks for every stored answer to one question of the current survey, with no user filter, and
     * passes the data and error on unchanged.
     */
    public void getAllAnswersForQuestion(String questionID, final CompletionListenerWithDataAndError<MySurveyAnswerUser[], String> completion) {

        MySurveyNetworkManager.getInstance();
        MySurveyNetworkManager.adapter.getAllAnswersForSurvey(_surveyID, questionID, new CompletionListenerWithDataAndError<MySurveyAnswerUser[], String>() {
            @Override
            public void onDone(MySurveyAnswerUser[] data) {
                if (completion != null) completion.onDone(data);
            }

            @Override
            public void onDoneWithError(MySurveyAnswerUser[] data, String error) {
                if (completion != null) completion.onDoneWithError(data, error);
            }
        });

    }

    /**
     * Lists the users of the current survey; only the survey ID set by openSurvey is needed.
     */
    public void getAllUser(final CompletionListenerWithDataAndError<MySurveyUser[], String> completion){
        MySurveyNetworkManager.getInstance();
        MySurveyNetworkManager.adapter.getAllUsersForSurvey(_surveyID, new CompletionListenerWithDataAndError<MySurveyUser[], String>() {
            @Override
            public void onDone(MySurveyUser[] data) {
                if (completion != null) completion.onDone(data);
            }

            @Override
            public void onDoneWithError(MySurveyUser[] data, String error) {
                if (completion != null) completion.onDoneWithError(data, error);
            }
        });
    }

}
