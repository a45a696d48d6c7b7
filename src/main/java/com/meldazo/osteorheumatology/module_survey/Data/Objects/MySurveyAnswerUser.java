/*
 * One stored answer: the value a user gave to a question in a survey session.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyAnswerUser {

    public String SessionID;
    public String SurveyID;
    public String UserID;
    public String Value;
    public String QuestionID;

}
