/*
 * Declares an empty class that carries no fields, data or behaviour.
 */
package com.meldazo.osteorheumatology.module_survey.Notifications;

public class NotificationSurveyUpdated {
}
