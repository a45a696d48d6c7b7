/*
 * Keeps every field of MySurveyPageQuestion and differs only by reporting the multi type.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyPageQuestionMulti extends MySurveyPageQuestion {

    public MySurveyPageQuestionMulti() {
        super();
    }

    @Override
    public java.lang.String getPageType() {
        return PAGE_TYPE_QUESTION_MULTI;
    }

}
