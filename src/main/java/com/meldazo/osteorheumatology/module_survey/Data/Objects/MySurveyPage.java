/*
 * Base type of a survey page. Each subclass overrides getPageType to return one of the four type
 * strings; a plain instance reports the image type.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyPage {

    public static final String PAGE_TYPE_IMAGE = "PAGE_TYPE_IMAGE";
    public static final String PAGE_TYPE_QUESTION_MULTI = "PAGE_TYPE_QUESTION_MULTI";
    public static final String PAGE_TYPE_QUESTION = "PAGE_TYPE_QUESTION";
    public static final String PAGE_TYPE_QUESTION_OPEN = "PAGE_TYPE_QUESTION_OPEN";

    public String pageID;


    public MySurveyPage(){}

    public String getPageType(){
            return PAGE_TYPE_IMAGE;
    }

}
