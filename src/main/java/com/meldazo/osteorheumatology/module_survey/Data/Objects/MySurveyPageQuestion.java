/*
 * Question page with an ID, title, text and a list of answer choices; it reports the plain
 * question type.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyPageQuestion extends MySurveyPage {

    public String questionID;

    public String questionTitle;
    public String questionText;

    public MySurveyAnswer[] questionAnswers;

    public MySurveyPageQuestion() {
        super();
    }

    @Override
    public java.lang.String getPageType() {
        return PAGE_TYPE_QUESTION;
    }
}
