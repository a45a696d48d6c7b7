package com.meldazo.osteorheumatology.module_instaquestions.Constants;

/**
 * Global constants for the InstaQuestions system.
 */
public class MyIQConstants {

    /**
     * These values are stored on the server, so changing one breaks matching for existing rows.
     */
    public static final String QUESTION_TYPE_OPEN_ANSWER = "OPEN_ANSWER"; // A question that needs as input an open answer from the user.

    public static final String QUESTION_TYPE_SINGLE_ANSWER = "SINGLE_ANSWER"; // A question that needs a single answer from the user, selected from an existing list of answers.

    /**
     * The stored value ends in _SIMPLE and does not match the constant's name.
     */
    public static final String QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER = "SINGLE_ANSWER_SIMPLE"; // A question that needs a single answer from the user, selected from an existing list of answers (Televoter system applied).

    public static final String QUESTION_TYPE_MULTI_ANSWER = "MULTI_ANSWER"; // A question that can receive multiple answers from the user.

    public static final String QUESTION_TYPE_MULTI_ANSWER_TELEVOTER = "MULTI_ANSWER_SIMPLE"; // A question that can receive multiple answers from the user (Televoter system applied).

    public static final String QUESTION_STATUS_IDLE = "IDLE";

    /**
     * Matched as an exact string in the getCurrentOpenQuestion where clause.
     */
    public static final String QUESTION_STATUS_OPEN = "OPEN"; // Question is available for responses.

    public static final String QUESTION_STATUS_CLOSED_NO_RESULTS = "CLOSED_NO_RESULTS"; // Question was closed without results.

    public static final String QUESTION_STATUS_CLOSED_WITH_RESULTS = "CLOSED_WITH_RESULTS"; // Question was closed, keeping its results.

    public static final String QUESTION_STATUS_DELETED = "DELETED"; // Question was deleted, but is not removed from the DB.

    /**
     * Ten answer codes, in step with the Answer_01 to Answer_10 columns read in
     * getQuestionFromMap.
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
    public static final String QUESTION_ANSWER_SEPARATOR = ",";
}
