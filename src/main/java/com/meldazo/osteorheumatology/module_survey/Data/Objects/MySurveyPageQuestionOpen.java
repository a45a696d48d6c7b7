/*
 * Question page with an ID, title and text but no answer list, since it extends MySurveyPage
 * directly; it reports the open type.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyPageQuestionOpen extends MySurveyPage {

    public String questionID;

    public String questionTitle;
    public String questionText;

    public MySurveyPageQuestionOpen() {
        super();
    }

    @Override
    public java.lang.String getPageType() {
        return PAGE_TYPE_QUESTION_OPEN;
    }
}
