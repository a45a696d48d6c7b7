/*
 * Holds the survey module's fixed string values: survey identifiers, one event name, question-type
 * labels, answer letters with a separator, and session states with a default session id. Every
 * member is a public static final String, so nothing here holds state or needs an order of calls.
 */
package com.meldazo.osteorheumatology.module_survey.Constants;

public class MySurveyConstants {


    /***************************************************************************************/
    /*********************************SURVEYS******************************************/
    /***************************************************************************************/
    public static final String SURVEY_01 = "SURVEY_01";
    /**
     * Each survey identifier's value is the same text as its constant name.
     */
    public static final String SURVEY_02 = "SURVEY_02";
    public static final String SURVEY_03 = "SURVEY_03";


    /***************************************************************************************/
    /*********************************EVENTS******************************************/
    /***************************************************************************************/
    public static final String EVENT_QUESTION_ANSWERED_COMPLETED = "EVENT_QUESTION_ANSWERED_COMPLETED";


    /***************************************************************************************/
    /*********************************CONSTANTS******************************************/
    /***************************************************************************************/
    public static final String QUESTION_TYPE_SINGLE_ANSWER = "SINGLE_ANSWER";
    /**
     * Question-type values omit the QUESTION_TYPE_ prefix, so stored or compared text is
     * "MULTI_ANSWER", not the constant name.
     */
    public static final String QUESTION_TYPE_MULTI_ANSWER = "MULTI_ANSWER";
    public static final String QUESTION_TYPE_OPEN_ANSWER = "OPEN_ANSWER";
    /**
     * The answer constants map the two-digit suffix to consecutive uppercase letters: 01 is "A",
     * 05 is "E", 10 is "J".
     */
    public static final String QUESTION_ANSWER_01 = "A";
    public static final String QUESTION_ANSWER_02 = "B";
    public static final String QUESTION_ANSWER_03 = "C";
    public static final String QUESTION_ANSWER_04 = "D";
    public static final String QUESTION_ANSWER_05 = "E";
    public static final String QUESTION_ANSWER_06 = "F";
    public static final String QUESTION_ANSWER_07 = "G";
    public static final String QUESTION_ANSWER_08 = "H";
    public static final String QUESTION_ANSWER_09 = "I";
    public static final String QUESTION_ANSWER_10 = "J";
    /**
     * The separator is a single comma with no surrounding space.
     */
    public static final String QUESTION_ANSWER_SEPARATOR = ",";


    /***************************************************************************************/
    /*********************************CONSTANTS******************************************/
    /***************************************************************************************/
    public static final String SESSION_OPEN = "OPEN";
    public static final String SESSION_CLOSED = "CLOSED";
    /**
     * The default session id is one fixed string, unlike the OPEN and CLOSED state values above
     * it.
     */
    public static final String STANDARD_SESSION_ID = "Session_Default";

}
