/*
 * A survey participant: name, surname, user ID and survey ID.
 */
package com.meldazo.osteorheumatology.module_survey.Data.Objects;

public class MySurveyUser {

    public String Name;
    public String Surname;
    public String UserID;
    public String SurveyID;

}
