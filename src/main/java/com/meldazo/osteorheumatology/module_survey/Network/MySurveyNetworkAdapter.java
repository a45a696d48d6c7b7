/*
 * Declares the calls a survey backend must provide: listing surveys, checking access to one and
 * opening it, registering, and reading users, questions and answers. None returns a value; each
 * reports its outcome through the completion listener passed as its last argument.
 * MySurveyNetworkManager creates the implementation in use, and MySurveyManager calls the user and
 * answer methods.
 */
package com.meldazo.osteorheumatology.module_survey.Network;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyAnswerUser;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyUser;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY;
import com.meldazo.osteorheumatology.module_survey.Network.Adapter.Backendless.BK_SURVEY_QUESTION;

public abstract class MySurveyNetworkAdapter {

    public abstract void getAllSurveyWithCompletion(CompletionListenerWithDataAndError<BK_SURVEY[], String> completion);

    // check if current user is allowed to open survey
    public abstract void canOpenSurvey(String surveyID, CompletionListener completion);
    public abstract void openSurvey(String surveyID, CompletionListener completion);

    // Registration
    public abstract void registerForSurvey(String surveyID, String name, String surname, CompletionListenerWithDataAndError<String, String> completion);
    public abstract void getMyRegistrationForSurvey(String surveyID, CompletionListenerWithDataAndError<String[], String> completion);


    // get Users and Questions
    public abstract void getAllUsersForSurvey(String surveyID, CompletionListenerWithDataAndError<MySurveyUser[], String> completion);
    public abstract void getAllQuestionsForSurvey(String surveyID, CompletionListenerWithDataAndError<BK_SURVEY_QUESTION[], String> completion);

    // get/set Answer
    public abstract void answerForSurvey(String surveyID, String questionID, String answer, String userID, String sessionID, CompletionListener completion);
    /**
     * Answers of one user in one survey; MySurveyManager caches these and searches them by
     * question.
     */
    public abstract void getAnswersForSurvey(String surveyID, String userID, CompletionListenerWithDataAndError<MySurveyAnswerUser[], String> completion);
    /**
     * Answers of every user to one question, with no user filter, as getAllAnswersForQuestion in
     * MySurveyManager asks for.
     */
    public abstract void getAllAnswersForSurvey(String surveyID, String QuestionID, CompletionListenerWithDataAndError<MySurveyAnswerUser[], String> completion);


}
