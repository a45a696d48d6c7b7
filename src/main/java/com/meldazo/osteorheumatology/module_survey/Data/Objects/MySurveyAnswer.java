/*
 * One answer choice of a question: an ID and its text.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyAnswer {

    public String answerID;
    public String answerText;

}
